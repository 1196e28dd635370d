/*
 * Presents either a WebDAV resource or a local DocumentFile through one shape. Whenever both are
 * set, the WebDAV resource wins.
 */
package cn.valtatra.reader.model

import androidx.documentfile.provider.DocumentFile
import com.github.sardine.DavResource

data class Document(
    val name: String,
    val extension: String,
    val resource: DavResource? = null,
    val file: DocumentFile? = null
) {
    /**
     * Set once at construction and changeable later, while uri is recomputed on each read and
     * ignores such changes.
     */
    var id: String = resource?.href?.toString() ?: file?.uri?.toString() ?: ""

    val modified: Long
        get() = resource?.modified?.time ?: file?.lastModified() ?: 0

    val size: String
        get() = (resource?.contentLength ?: file?.length()).let {
            // Divides by 1000 below 1024000 but by 1024000 above, with Long division: 1500 gives
            // "1K", and 2048000 gives "2.0M".
            if (it == null) {
                ""
            } else if (it < 1000) {
                "${it}B"
            } else if (it < 1024000) {
                "${it / 1000}K"
            } else {
                "%.1fM".format(it / 1024000f)
            }
        }

    val uri: String
        get() = resource?.href?.toString() ?: file?.uri?.toString().orEmpty()
}

/*
 * Document wraps a DocumentFile for list display. It derives extension, icon, base name,
 * modification time and size text from it, and diffs rows by the file's URI.
 */
package cn.valtatra.reader.entity.bean

import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import java.text.SimpleDateFormat
import java.util.Locale

class Document(val file: DocumentFile) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Document> = object : DiffUtil.ItemCallback<Document>() {
            override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean {
                return oldItem.file.uri == newItem.file.uri
            }

            // Contents compare only the URI, so a size or time change under the same URI is not
            // redrawn.
            override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean {
                return oldItem.file.uri == newItem.file.uri
            }
        }
    }

    /**
     * If the name has no dot, the whole name is returned, and a null name gives an empty string.
     */
    fun getExtension() = file.name?.substringAfterLast(".") ?: ""

    /**
     * The match is case-sensitive, so EPUB maps to the unknown icon, while azw and azw3 share one
     * icon.
     */
    fun getExtensionResId() = when (getExtension()) {
        "azw" -> R.drawable.ic_azw
        "txt" -> R.drawable.ic_txt
        "azw3" -> R.drawable.ic_azw
        "epub" -> R.drawable.ic_epub
        "mobi" -> R.drawable.ic_mobi
        else -> R.drawable.ic_unknown
    }

    fun getFilename() = file.name?.substringBeforeLast(".") ?: ""

    fun getLastModified() = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(file.lastModified())

    /**
     * The divisor is 1024000, e.g. 2048000 bytes shows as 2.00MB, formatted in the default locale.
     */
    fun getSize() = String.format("%.2fMB", (file.length() / 1024000f))

}

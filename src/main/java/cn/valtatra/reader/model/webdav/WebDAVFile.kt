/*
 * Represents one entry of a WebDAV listing, built from a Sardine DavResource by prefixing the
 * server host to its href, and can be parcelled or serialized. Identity rests on path alone:
 * equals, hashCode and the diff callback's item check all compare only path, while the content
 * check compares every field. The derived properties turn size and time into a display line and
 * map the file extension to a drawable.
 */
package cn.valtatra.reader.model.webdav

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import com.github.sardine.DavResource
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WebDAVFile(
    val filename: String,
    val path: String,
    val href: String,
    val size: Long,
    val isDirectory: Boolean,
    val modified: Long,
) : Parcelable {

    /**
     * Directories show only the time; files show size, a full-width space, then the time, e.g.
     * size 2048000 gives 2048000 / 1024000 = "2.00MB".
     */
    val description: String
        get() {
            val format = "yyyy/MM/dd HH:mm"
            return if (isDirectory)
                SimpleDateFormat(format, Locale.CHINESE)
                    .format(modified) ?: ""
            else
                String.format(
                    "%s　%s",
                    String.format("%.2fMB", size / 1024000f),
                    SimpleDateFormat(format, Locale.CHINESE)
                        .format(modified)
                )
        }

    /**
     * A null displayName falls back to name, and the modification date is stored as epoch
     * milliseconds.
     */
    constructor(host: String, resource: DavResource) : this(
        resource.displayName ?: resource.name,
        resource.path,
        host + resource.href,
        resource.contentLength.toLong(),
        resource.isDirectory,
        resource.modified.time,
    )

    /**
     * Returns the text after the last dot, or empty when there is none, so "a.tar.gz" gives "gz".
     */
    val extension: String
        get() = if (isDirectory) "directory" else filename.substringAfterLast(".", "")

    /**
     * The match is case-sensitive, so "EPUB" gets the generic icon.
     */
    val extensionResId: Int
        get() = when (extension) {
            "directory" -> R.drawable.ic_bookshelf_directory
            "epub" -> R.drawable.ic_bookshelf_epub
            "azw3", "azw" -> R.drawable.ic_bookshelf_azw
            "mobi" -> R.drawable.ic_bookshelf_mobi
            "txt" -> R.drawable.ic_bookshelf_txt
            else -> R.drawable.ic_bookshelf_other
        }

    /**
     * Two entries with the same path but different size or time are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? WebDAVFile)?.path == path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WebDAVFile>() {
            override fun areItemsTheSame(oldItem: WebDAVFile, newItem: WebDAVFile): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(oldItem: WebDAVFile, newItem: WebDAVFile): Boolean {
                // Because equals compares path only, the shown fields are compared one by one.
                return oldItem.path == newItem.path &&
                    oldItem.filename == newItem.filename &&
                    oldItem.href == newItem.href &&
                    oldItem.size == newItem.size &&
                    oldItem.isDirectory == newItem.isDirectory &&
                    oldItem.modified == newItem.modified
            }
        }
    }
}

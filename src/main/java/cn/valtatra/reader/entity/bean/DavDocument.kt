/*
 * Wraps a WebDAV resource as a list item, deriving its icon, name, date, parent path and size from
 * the resource. isRoot swaps the directory icon and hides the name.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import com.github.sardine.DavResource
import java.text.SimpleDateFormat
import java.util.Locale

data class DavDocument(val resource: DavResource, val isRoot: Boolean) {
    /**
     * Text after the last dot of the name; a name with no dot gives "" and shows the unknown icon.
     */
    val extension = if (resource.isDirectory) "directory" else resource.name.substringAfterLast(".", "")
    val extensionResId = when (extension) {
        "azw", "azw3" -> R.drawable.ic_ebook_azw
        "txt" -> R.drawable.ic_ebook_txt
        "epub" -> R.drawable.ic_ebook_epub
        "mobi" -> R.drawable.ic_ebook_mobi
        "directory" -> if (isRoot) R.drawable.ic_folder_back else R.drawable.ic_folder
        else -> R.drawable.ic_ebook_unknown
    }

    /**
     * The root entry has no name, and files lose only their last extension: "a.b.txt" gives "a.b".
     */
    val displayName =
        if (isRoot) null
        else if (resource.isDirectory) resource.name
        else resource.name.substringBeforeLast(".")

    /**
     * Formatted anew on each read in the device's default locale.
     */
    val modified get() = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(resource.modified) ?: ""

    /**
     * The trailing slash is dropped first, so "/books/sci/" gives "/books/" and "/a" gives "/".
     */
    val parentPath get() = resource.path.removeSuffix("/").substringBeforeLast("/", "") + "/"
    /**
     * Divides bytes by 1.024E6, so 2048000 bytes shows "2.00MB".
     */
    val size get() = "%.2fMB".format(resource.contentLength / 1.024E6f)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DavDocument>() {
            override fun areItemsTheSame(oldItem: DavDocument, newItem: DavDocument) =
                    oldItem.resource.path == newItem.resource.path

            // Only the display name is compared, so changes in size or date alone count as
            // unchanged.
            override fun areContentsTheSame(oldItem: DavDocument, newItem: DavDocument) =
                    oldItem.displayName == newItem.displayName
        }
    }
}

/*
 * Room entity for a folder URI saved under a numeric category, from which it derives a display
 * path and a folder name.
 */
package cn.valtatra.reader.entity

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import java.io.File

@Entity(tableName = "folder", primaryKeys = ["uri", "category"])
data class Folder(val uri: String, val category: Int) {

    /**
     * Strips "/tree/primary:" from the URI path. For example, "/tree/primary:Books/Novels" becomes
     * "Books/Novels". A URI with no path gives "".
     */
    val path
        get() = Uri.parse(uri).path?.replace("/tree/primary:", "") ?: ""

    /**
     * The last segment of path, such as "Novels".
     */
    val name
        get() = File(path).name ?: ""

    companion object {
        const val CATEGORY_BOOKS = 0x1

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Folder>() {
            override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean {
                // Both checks look only at uri, so a change in category alone is not seen as a
                // change.
                return oldItem.uri == newItem.uri
            }

            override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean {
                return oldItem.uri == newItem.uri
            }
        }

        /**
         * A blank folder with an empty uri in the books category.
         */
        fun create(): Folder {
            return Folder("", CATEGORY_BOOKS)
        }
    }
}

/*
 * Models one entry of a Baidu cloud storage file listing, decoded from JSON under the service's
 * field names and passed between Android components as a Parcelable. Identity rests on fs_id
 * alone: equals, hashCode and the diff callback's item check compare only id. The content check
 * compares the fields a row shows, so a list adapter rebinds changed rows. Derived properties turn
 * the raw dir flag, byte size and seconds timestamp into a row's subtitle and icon.
 */
package cn.valtatra.reader.model.baidu

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BaiduFile(
    @SerialName("fs_id") val id: Long,
    @SerialName("server_filename") val filename: String? = null,
    val path: String,
    val size: Long,
    @SerialName("dlink") val url: String? = null,
    @SerialName("isdir") val dir: Int,
    @SerialName("server_mtime") val updatedAt: Long,
    @SerialName("server_ctime") val createdAt: Long,
) : Parcelable {

    /**
     * Two entries with the same id are equal even if name or size differ; hashCode below uses the
     * same id to stay consistent.
     */
    override fun equals(other: Any?) = if (other is BaiduFile) other.id == id else super.equals(other)

    override fun hashCode() = id.hashCode()

    val description: String
        get() = if (dir == 1) {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE)
            // server_mtime is in seconds, so it is scaled to milliseconds before formatting.
            dateFormat.format(updatedAt * 1000) ?: ""
        } else {
            // For example, 2048000 bytes divided by 1024000 gives "2.00MB".
            val sizeStr = String.format("%.2fMB", size / 1024000f)
            val timeStr = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(updatedAt * 1000)
            String.format("%s　%s", sizeStr, timeStr)
        }

    val extension: String
        get() = if (dir == 1) "directory" else (filename ?: "").substringAfterLast(".", "")

    val extensionResId: Int
        /**
         * Matching is case-sensitive, so "EPUB" falls through to the unknown icon.
         */
        @DrawableRes get() = when(extension) {
            "directory" -> R.drawable.ic_dir
            "epub" -> R.drawable.ic_epub
            "azw" -> R.drawable.ic_azw
            "azw3" -> R.drawable.ic_azw
            "txt" -> R.drawable.ic_txt
            "mobi" -> R.drawable.ic_mobi
            else -> R.drawable.ic_unknow
        }

    companion object {
        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<BaiduFile>() {
            override fun areItemsTheSame(oldItem: BaiduFile, newItem: BaiduFile) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BaiduFile, newItem: BaiduFile) = oldItem.filename == newItem.filename && oldItem.path == newItem.path &&
                oldItem.size == newItem.size && oldItem.updatedAt == newItem.updatedAt && oldItem.dir == newItem.dir
        }

        /**
         * A synthetic directory with id 0 and path "/", stamped with the current time in seconds.
         */
        fun buildRoot() = BaiduFile(0L, "根目录", "/", 0L, null, 1, System.currentTimeMillis() / 1000, System.currentTimeMillis() / 1000)
    }
}

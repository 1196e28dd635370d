/*
 * Models one file or directory entry that Gson reads from JSON fields such as fs_id and
 * server_filename. It also supplies what a RecyclerView list needs: an icon per extension, a
 * size-and-date description and a DiffUtil callback. equals, hashCode and areItemsTheSame treat
 * the id alone as identity, while areContentsTheSame compares the displayed fields. buildRoot
 * makes a synthetic root directory at path "/".
 */
package cn.valtatra.reader.entity.bean

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

data class BaiduFile(
    @SerializedName("fs_id")
    val id: Long,
    @SerializedName("server_filename")
    val filename: String,
    val path: String,
    val size: Long,
    @SerializedName("dlink")
    val url: String?,
    @SerializedName("isdir")
    val dir: Int,
    @SerializedName("server_mtime")
    val updatedAt: Long,
    @SerializedName("server_ctime")
    val createdAt: Long
) {

    override fun equals(other: Any?): Boolean {
        // A non-BaiduFile reaches Any's reference equality and so is never equal.
        return if (other is BaiduFile) other.id == this.id else super.equals(other)
    }

    override fun hashCode() = id.hashCode()

    /**
     * dir == 1 marks a directory. Otherwise the extension is the text after the last dot, matched
     * case-sensitively: "a.b.epub" gives "epub", and a name without a dot gives "".
     */
    val extension get() = if (dir == 1) "directory" else filename.substringAfterLast(".", "")

    @DrawableRes
    fun getExtensionResId() = when (extension) {
        "directory" -> R.drawable.baidu_file_dir
        // 电子书
        "azw", "azw3" -> R.drawable.baidu_file_azw
        "txt" -> R.drawable.baidu_file_txt
        "epub" -> R.drawable.baidu_file_epub
        "mobi" -> R.drawable.baidu_file_mobi
        else -> R.drawable.baidu_file_other
    }

    @SuppressLint("SimpleDateFormat")
    fun getDescription(): String {
        return if (dir == 1) {
            // The server times are in seconds, so they are multiplied by 1000 to get the
            // milliseconds that format expects.
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(updatedAt * 1000) ?: ""
        } else {
            // The size is divided by 1024000, so 2048000 bytes shows as "2.00MB"; the separator on
            // the next lines is a full-width space.
            val size = String.format("%.2fMB", size / 1024000f)
            val dateTime =
                SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(updatedAt * 1000)
            String.format("%s　%s", size, dateTime)
        }
    }

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaiduFile>() {

            override fun areItemsTheSame(oldItem: BaiduFile, newItem: BaiduFile) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BaiduFile, newItem: BaiduFile) =
                oldItem.filename == newItem.filename && oldItem.path == newItem.path &&
                    oldItem.size == newItem.size && oldItem.updatedAt == newItem.updatedAt &&
                    oldItem.dir == newItem.dir

        }

        /**
         * The root has id 0, no download link, dir 1, and both timestamps set to the current time
         * in seconds.
         */
        fun buildRoot() = BaiduFile(
            0,
            "百度网盘",
            "/",
            0,
            null,
            1,
            System.currentTimeMillis() / 1000,
            System.currentTimeMillis() / 1000
        )

    }

}

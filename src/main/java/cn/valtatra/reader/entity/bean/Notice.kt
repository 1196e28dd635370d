/*
 * Describes a notice from JSON, which may carry an invitation with a book, a read record and an
 * optional score. It also formats its creation time and supplies a RecyclerView diff callback.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

data class Notice(
    val id: Long,
    val type: Int,
    @SerializedName("noticeContent") val content: String,
    val extra: Invitation,
    val createTime: Long
) {
    data class Invitation(
        val title: String,
        @SerializedName("msg") val content: String,
        var score: Score?,
        val book: BookInfo,
        @SerializedName("readRecord") val record: ReadRecord
    )

    // 用户评分
    data class Score(
        val score: Int,
        val discussion: String,
    )

    /**
     * The formatter treats createTime as epoch milliseconds in the default time zone and is
     * created on each read; 0 gives 1970/01/01 in UTC.
     */
    val date: String
        get() = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(createTime)

    companion object {
        // These are the known values of type.
        const val TYPE_NOTICE = 2
        const val TYPE_INVITATION = 3

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notice>() {

            override fun areItemsTheSame(
                oldItem: Notice,
                newItem: Notice
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Notice,
                newItem: Notice
            ): Boolean {
                // Data class equality compares every constructor property, including the whole
                // extra invitation.
                return oldItem == newItem
            }

        }
    }
}

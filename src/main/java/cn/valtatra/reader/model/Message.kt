/*
 * Holds a notice that Gson maps from noticeTitle, noticeContent and createTime. For DiffUtil, two
 * notices are the same item when their time and type match, and data-class equality decides
 * whether the content changed.
 */
package cn.valtatra.reader.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

data class Message(
    @SerializedName("noticeTitle") val type: String,
    @SerializedName("noticeContent") val content: String,
    @SerializedName("createTime") val time: Long,
) {
    /**
     * Formats epoch milliseconds as year/month/day in the default locale and time zone, building a
     * new formatter on each call.
     */
    val date: String
        get() = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(time)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Message> = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message) = oldItem.time == newItem.time && oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: Message, newItem: Message) = oldItem == newItem
        }
    }
}

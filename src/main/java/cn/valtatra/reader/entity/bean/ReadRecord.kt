/*
 * Describes one reading session of a book, parcelable so Android components can pass it, and
 * formats it as total time, chapter percentage and endTime labels. DIFF_CALLBACK compares only ids
 * for both identity and content.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

@Parcelize
data class ReadRecord(
    val id: Long,
    val book: BookInfo?,
    val count: Int,
    val title: String,
    val progress: Int,
    val speed: Int,
    val index: Int,
    val chapterCount: Int,
    val startTime: Date,
    val endTime: Date?,
    val mtime: Date
): Parcelable {

    /**
     * count is seconds: 5400 gives 累计1小时30分钟, 7200 gives 累计2小时.
     */
    val minutes get() = if (count < 3600) "累计%d分钟".format(count / 60)
                        else if ((count / 60) % 60 == 0) "累计%d小时".format(count / 60 / 60)
                        else "累计%d小时%d分钟".format(count / 60 / 60, count / 60 % 60)
    /**
     * Divides index by the last chapter index, kept at least 1, and caps at 100: index 4 of 9
     * chapters gives 50%.
     */
    val percentage: String get() = "%d%%".format(min((index.toFloat() / max(chapterCount - 1, 1) * 100).toInt(), 100))
    val time: String get() = "$minutes　$title"
    /**
     * Both labels throw if endTime is null.
     */
    val year: String get() = SimpleDateFormat("yyyy", Locale.CHINESE).format(endTime!!)
    val month: String get() = SimpleDateFormat("MMM. d", Locale.ENGLISH).format(endTime!!)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReadRecord>() {
            override fun areItemsTheSame(oldItem: ReadRecord, newItem: ReadRecord) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ReadRecord, newItem: ReadRecord) =
                oldItem.id == newItem.id
        }
    }
}

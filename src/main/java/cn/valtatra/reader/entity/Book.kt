/*
 * Stores one account's book, keyed by id plus uid, as a Room row that is deleted with its Account;
 * it is also Parcelable and Serializable. Reading position (current, total, progress), duration
 * (time, in seconds) and speed feed the derived percentage, duration and summary text used for
 * display. synchronize and syncFromBackup merge remote data into the same mutable fields.
 * DIFF_CALLBACK compares only the fields a list row shows.
 */
package cn.valtatra.reader.entity

import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import cn.valtatra.reader.entity.bean.BookBackup
import cn.valtatra.reader.entity.bean.BookInfo
import app.ui.setSpans
import kotlin.math.max
import kotlin.math.min
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Entity(
    tableName = "book",
    primaryKeys = ["id", "uid"],
    indices = [Index("uid")],
    foreignKeys = [ForeignKey(
        entity = Account::class,
        parentColumns = ["uid"],
        childColumns = ["uid"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class Book(
    var id: String, var uid: Long, var name: String, var author: String, var cover: String,
    var summary: String = "", var link: String = "",  // 简介 | 链接
    var category: String = "", var state: Int = 0, var source: String = "",  // 分类 | 状态 | 来源
    var tag: String = "", var update: String = "", var latest: String = "",  // 标签 | 上次更新章节 | 最近更新章节
    var total: Int = 0, var current: Int = 0, var progress: Int = 0, var chapter: String = "",  // 累计章节数 | 当前章节序号 | 当前章节进度 | 当前章节名
    var time: Long = 0, var word: Long = 0, var speed: Float = 0F, var updated: Long = System.currentTimeMillis(),  // 累计阅读时间 | 累计阅读字数 | 平均阅读速度 | 更新时间
    var finished: Long = 0, var created: Long = System.currentTimeMillis(), var sign: String = ""  // 完读时间 | 创建时间 | 同步标识
) : Parcelable {

    /**
     * Progress is current divided by total minus one, with the divisor at least 1, capped at 100:
     * total 11 and current 5 gives 5/10*100 = 50.
     */
    val percentageInt get() =
        min(100F, current.div(max(total - 1, 1).toFloat()) * 100F).toInt()

    val speedInt get() = speed.toInt()

    val percentage get() = SpannableStringBuilder().apply {
        // One decimal place is kept, so current 1 of total 4 gives 1/3*100, shown as "33.3".
        append(String.format("%.1f", min(100F, current.div(max(total - 1, 1).toFloat()) * 100F)))
        setSpans(arrayOf(RelativeSizeSpan(1.1538461f))).append("%")
    }

    /**
     * time is split into hours (time/3600) and leftover minutes, so 3725 gives "1h 2min"; only the
     * numbers get the larger size.
     */
    val minutes get() = SpannableStringBuilder().apply {
        append("${time / 60 / 60}h ").setSpan(RelativeSizeSpan(1.1538461f), 0,
            "${time / 60 / 60}".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The span start is counted back from the end past "min" and the digits just appended.
        append("${time / 60 % 60}min").setSpan(RelativeSizeSpan(1.1538461f), length - "min".length -
                "${time / 60 % 60}".length, length - "min".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun defaultAuthor() = if (author.isNotBlank()) author else "佚名"

    val infoSummary get() = SpannableStringBuilder().apply {
        append(defaultAuthor())
        // A trial-read book shows no progress.
        if (isNotTryToRead) {
            val percentage = percentageInt  // 阅读进度不足1%向下取整为0%的情形需要特殊处理
            val format = if (percentage > 0) "$percentage%" else "1%"
            append("\u2000已读${format}")
        }
        // Under 60 seconds no duration or speed is shown, and zero leftover minutes are omitted,
        // so 7200 gives "用时2小时".
        if (time >= 60) {
            append("\u2000用时")
            if (time >= 60 * 60) {
                append("${time / 60 / 60}小时")
            }
            if (time / 60 % 60 != 0L) {
                append("${time / 60 % 60}分钟")
            }
            append("\n平均${speedInt}字每分钟")
        }
    }

    /**
     * The difference between total and state is capped at 99, so total 150 and state 30 gives 99.
     */
    val updatedCount get() = min(total - state, 99)

    /**
     * Any id that does not parse as a Long counts as local.
     */
    val isLocal get() = id.toLongOrNull() == null

    val isTryToRead get() = created == 0L  // 试读标记： 创建时间为零

    val isNotTryToRead get() = created > 0

    /**
     * A blank sign or the pending-upload marker both mean the book is not in the cloud.
     */
    val isCloud get() = sign.isNotBlank() && sign != "waiting for upload"

    val isSupportBinding get() = isLocal && state >= 0

    val isSupportUpload get() = !isLocal && !isCloud

    val allowMarkReadCompleted get() = id.toLongOrNull() != null &&
            (state == 0 || update.isBlank())

    /**
     * True only for state from 2 up to total minus one.
     */
    val hasUpdated get() = state in 2 until total

    /**
     * Overwrites identity and metadata only, leaving reading progress and statistics as they are;
     * a null introduction becomes empty.
     */
    fun synchronize(info: BookInfo) {
        id = info.id
        name = info.name
        author = info.author
        cover = info.cover
        summary = info.introduction ?: ""
        state = info.status
        source = info.source
    }

    // 从云端备份同步，书籍 id 不一致时返回 false
    fun syncFromBackup(backup: BookBackup): Boolean {
        if (backup.book.id != id) return false

        name = backup.book.name
        author = backup.book.author
        summary = backup.book.introduction ?: ""
        category = backup.book.tag

        // A local state of 2 or more is never overwritten from the backup.
        if (state < 2 && backup.book.status != state) {
            state = backup.book.status
        }

        if (backup.readRecord != null) {
            // Time and total only grow, and the chapter position only moves forward: a local
            // current of 10 is kept against a backup index of 8.
            time = max(time, backup.readRecord.count.toLong())

            total = max(total, backup.readRecord.chapterCount)
            if (backup.readRecord.index > current) {
                chapter = backup.readRecord.title
                current = backup.readRecord.index
                progress = backup.readRecord.progress
            }
            if (backup.readRecord.speed != 0) {
                speed = backup.readRecord.speed.toFloat()
            }
            // Start and end times are replaced outright, and a missing end time resets finished to
            // 0.
            created = backup.readRecord.startTime.time
            finished = backup.readRecord.endTime?.time ?: 0L
            // Word count is rebuilt from speed per minute times minutes read: speed 300 and time
            // 600 gives 3000.
            word = (speed * time / 60).toLong()  // 注意： toLong() 向0取整 12.54=>12 -12.5=>-12
        }

        return true
    }

    /**
     * Fields that Book does not hold are passed as empty strings or zero.
     */
    fun toBookInfo() = BookInfo(id, name, author, cover, link, category, state, summary, source, "", "", "", 0F, 0)

    companion object {
        // 仅比较列表展示所需的字段
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Book>() {
            // Rows match on id alone, whatever their uid.
            override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
                return oldItem.name == newItem.name && oldItem.cover == newItem.cover &&
                        oldItem.updated == newItem.updated && oldItem.total == newItem.total &&
                        oldItem.current == newItem.current && oldItem.state == newItem.state
            }
        }
    }

    /**
     * Joins uid and id with a hyphen: uid 7 and id "123" give "7-123".
     */
    val ossKey get() = String.format("%d-%s", uid, id)
}

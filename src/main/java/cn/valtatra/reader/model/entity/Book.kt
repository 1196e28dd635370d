/*
 * Holds one user's book as a Room row, keyed by both id and uid and deleted along with its owning
 * User row, which also serializes with kotlinx and parcels by hand. Computed properties turn the
 * stored counters (current, total, state, time, speed, created, sign) into status flags and
 * display text. synchronize and syncFromBackup merge remote data into the mutable fields in place.
 * The companion supplies the Parcelable creator, which must read fields in exactly the order
 * writeToParcel writes them, and a DiffUtil callback for list updates.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import cn.valtatra.reader.entity.bean.BookBackup
import cn.valtatra.reader.entity.bean.BookInfo
import kotlinx.serialization.Serializable
import app.ui.setSpans
import kotlin.math.max
import kotlin.math.min

/**
 * The composite key lets the same book id appear once per user, and the cascade removes a user's
 * books when the User row is deleted.
 */
@Entity(
    tableName = "book",
    primaryKeys = ["id", "uid"],
    foreignKeys = [
        ForeignKey(
            entity = User::class,
            parentColumns = arrayOf("uid"),
            childColumns = arrayOf("uid"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["uid"])]
)
@Serializable
data class Book(
    var id: String, var uid: Long, var name: String, var author: String, var cover: String, var summary: String = "",
    var link: String = "", var category: String = "", var state: Int = 0,
    var source: String = "", var tag: String = "", @ColumnInfo(name = "begin_link", defaultValue = "") var beginLink: String = "", var updateLink: String = "",
    var latest: String = "", var total: Int = 0, var current: Int = 0, var progress: Int = 0,
    var chapter: String = "", var time: Long = 0, var word: Long = 0, var speed: Float = 0f,
    var updated: Long = System.currentTimeMillis(), var finished: Long = 0,
    var created: Long = System.currentTimeMillis(), var sign: String = ""
): Parcelable {
    // Cloud books have numeric ids; anything else is a local book
    val isLocal: Boolean
        get() = id.toLongOrNull() == null

    // Only books with numeric ids and state 0 qualify.
    val allowMarkReadCompleted: Boolean
        get() = id.toLongOrNull() != null && state == 0

    // A sign of "waiting for upload" means the upload has not finished yet
    val isCloud: Boolean
        get() = !sign.isBlank() && sign != "waiting for upload"

    /**
     * A book is only being tried out while created == 0
     */
    val isTryToRead: Boolean
        get() = created == 0L

    // This is not the exact negation of isTryToRead, because a negative created value satisfies
    // neither property.
    val isNotTryToRead: Boolean
        get() = created > 0L

    // Upload is offered for numeric-id books whose sign is blank or still equals the waiting
    // marker.
    val isSupportUpload: Boolean
        get() = !isLocal && !isCloud

    // Binding applies only to books with non-numeric ids and a non-negative state.
    val isSupportBinding: Boolean
        get() = isLocal && state >= 0

    // current is divided by total minus one (floored at 1), scaled to 100 and capped there. For
    // example, current 49 and total 100 give 49.49, shown as "49.5". The span is set before the
    // percent sign is appended.
    val percentage: SpannableStringBuilder
        get() = SpannableStringBuilder(
            String.format("%.1f", min(current / max(total.toFloat() - 1, 1f) * 100, 100f))
        ).apply { setSpans(arrayOf(RelativeSizeSpan(1.1538461f))).append("%") }

    // This uses the same formula, truncated. A total of 0 or 1 makes the divisor 1, so current 1
    // already yields 100.
    val percentageInt: Int
        get() = min(current / max(total.toFloat() - 1, 1f) * 100, 100f).toInt()

    val speedInt: Int
        get() = speed.toInt()

    // Reading time (stored in seconds) as "Xh Ymin" with enlarged numbers
    val minutes: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            // For example, time 3725 gives hours 1 and mins 2, so the text is "1h 2min".
            val hours = time / 60 / 60
            val mins = time / 60 % 60
            builder.append("${hours}h ")
            // This span covers only the hour digits at the start.
            builder.setSpan(RelativeSizeSpan(1.1538461f), 0, hours.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append("${mins}min")
            // The span ends three characters before the end, skipping "min", so it covers just the
            // minute digits.
            builder.setSpan(
                RelativeSizeSpan(1.1538461f), builder.length - 3 - mins.toString().length,
                builder.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return builder
        }

    val infoSummary: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            builder.append(defaultAuthor())
            // The read percentage appears only once created is positive, and it never shows below
            // 1.
            if (isNotTryToRead) {
                builder.append("\u2000已读${max(percentageInt, 1)}%")
            }
            // Under 60 seconds, neither the time nor the speed line is added.
            if (time >= 60L) {
                builder.append("\u2000用时")
                // The hour part needs strictly more than 3600 seconds, and the minute part is
                // skipped when the remainder is zero. For example, 5400 gives 1 hour and 30
                // minutes.
                if (time > 3600L) {
                    builder.append("${time / 3600}小时")
                }
                if (time / 60 % 60 != 0L) {
                    builder.append("${time / 60 % 60}分钟")
                }
                builder.append("\n平均${speedInt}字每分钟")
            }
            return builder
        }

    // For example, uid 7 and id "123" produce "7-123".
    val ossKey: String
        get() = String.format("%d-%s", uid, id)

    // For example, total 300 and state 10 give 99, while total 60 and state 10 give 50.
    val updatedCount: Int
        get() = min(total - state, 99)

    // This is true only when state is at least 2 and below total.
    val hasUpdated: Boolean
        get() = state in 2 until total

    fun defaultAuthor() = if (!author.isBlank()) author else "佚名"

    // The BookInfo fields that Book does not store are filled with empty strings, 0f and 0.
    fun toBookInfo(): BookInfo = BookInfo(
        id, name, author, cover, link, category, state, summary, source, "", "", "", 0f, 0
    )

    // This overwrites id as well, which is part of the primary key.
    fun synchronize(info: BookInfo) {
        id = info.id; name = info.name; author = info.author; cover = info.cover
        summary = info.introduction.orEmpty(); state = info.status; source = info.source
    }

    /**
     * Takes the book details and reading record from a cloud backup of the same book.
     * Returns false when the backup belongs to another book.
     */
    fun syncFromBackup(backup: BookBackup): Boolean {
        // This compares ids only; uid is not checked.
        if (backup.book.id != id) return false;

        name = backup.book.name
        author = backup.book.author
        summary = backup.book.introduction.orEmpty()
        category = backup.book.tag
        // State is taken from the backup only while the local state is below 2.
        if (state < 2 && backup.book.status != state)
            state = backup.book.status

        backup.readRecord?.also {
            // Time and total keep the larger value, and the chapter position only moves forward.
            time = max(time, it.count.toLong())
            total = max(total, it.chapterCount)
            if (it.index > current) {
                chapter = it.title
                current = it.index
                progress = it.progress
            }
            // A zero speed in the record keeps the existing speed.
            if (it.speed != 0) {
                speed = it.speed.toFloat()
            }

            // created and finished are overwritten unconditionally, and a missing endTime resets
            // finished to 0.
            created = it.startTime.time
            finished = it.endTime?.time ?: 0
            // speed is multiplied by time converted to minutes. For example, speed 300 and time
            // 600 give 3000.
            word = (speed * time / 60f).toLong()
        }
        return true
    }

    override fun describeContents(): Int = 0

    // The write order must match the read order in CREATOR.createFromParcel.
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(author)
        parcel.writeString(cover)
        parcel.writeString(summary)
        parcel.writeString(link)
        parcel.writeString(category)
        parcel.writeInt(state)
        parcel.writeString(source)
        parcel.writeString(tag)
        parcel.writeString(beginLink)
        parcel.writeString(updateLink)
        parcel.writeString(latest)
        parcel.writeInt(total)
        parcel.writeInt(current)
        parcel.writeInt(progress)
        parcel.writeString(chapter)
        parcel.writeLong(time)
        parcel.writeLong(word)
        parcel.writeFloat(speed)
        parcel.writeLong(updated)
        parcel.writeLong(finished)
        parcel.writeLong(created)
        parcel.writeString(sign)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Book> = object : Parcelable.Creator<Book> {
            override fun createFromParcel(parcel: Parcel): Book {
                // Each !! throws if a null string was written.
                return Book(
                    parcel.readString()!!, parcel.readLong(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                    parcel.readLong(), parcel.readLong(), parcel.readFloat(), parcel.readLong(),
                    parcel.readLong(), parcel.readLong(), parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Book?> {
                return arrayOfNulls(size)
            }
        }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<Book> = object : DiffUtil.ItemCallback<Book>() {
            // Identity is decided by id alone, ignoring uid.
            override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
                return oldItem.id == newItem.id
            }

            // Only these six fields are compared, so changes to author, progress or other fields
            // do not trigger a rebind.
            override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
                return oldItem.name == newItem.name && oldItem.cover == newItem.cover && oldItem.updated == newItem.updated
                        && oldItem.total == newItem.total && oldItem.current == newItem.current && oldItem.state == newItem.state
            }
        }
    }
}

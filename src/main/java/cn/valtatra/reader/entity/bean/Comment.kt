/*
 * Represents a user's book comment with a score, text, optional book, read and user data, and a
 * creation date. Each score is sorted into one of three bands (9 or more, 3 or less, or in
 * between), which picks a label string, a theme colour attribute and an icon. Its parcel format
 * writes a 0/1 presence flag before each nullable object, and the reader must take that flag
 * before the object. The companion also provides a header placeholder and list-diff rules.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Comment(
    val id: Long,
    var score: Int,
    var discussion: String,
    var book: BookInfo?,
    val read: ReadRecord?,
    var user: UserInfo?,
    @SerializedName("ctime") val createdAt: Date,
) : Parcelable {

    @get:StringRes
    val scoreStringResId
        get() = when {
            // The same thresholds appear in scoreTint and scoreSmallIcon: a score of 5 gets the
            // normal label, tint and star icon.
            score >= 9 -> R.string.comment_rate_high
            score <= 3 -> R.string.comment_rate_low
            else -> R.string.comment_rate_normal
        }

    @get:AttrRes
    val scoreTint
        get() = when {
            score >= 9 -> androidx.appcompat.R.attr.colorPrimary
            score <= 3 -> R.attr.colorWarn
            else -> R.attr.colorAccent
        }

    @get:DrawableRes
    val scoreSmallIcon
        get() = when {
            score >= 9 -> R.drawable.ic_feed_heart
            score <= 3 -> R.drawable.ic_feed_warn
            else -> R.drawable.ic_feed_star
        }

    /**
     * Formats the creation time as year/month/day, for example "2023/04/07".
     */
    val created get() = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(createdAt)

    /**
     * Turns every run of one or more newlines into exactly one blank line, so "a\n\n\nb" becomes
     * "a\n\nb".
     */
    val readabilityComment get() = "\n+".toPattern().matcher(discussion).replaceAll("\n\n")

    /**
     * Renders the HTML first, then replaces each newline run with a U+2000 space, which keeps the
     * text on one line.
     */
    val compressedComment
        get() = "\n+".toPattern().matcher(HtmlCompat.fromHtml(discussion, HtmlCompat.FROM_HTML_MODE_LEGACY)).replaceAll("\u2000")

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(score)
        out.writeString(discussion)
        // The presence flag 0 or 1 comes before each optional object, so createFromParcel knows
        // whether that object's data follows.
        if (book == null) out.writeInt(0) else {
            out.writeInt(1)
            book?.writeToParcel(out, flags)
        }
        if (read == null) out.writeInt(0) else {
            out.writeInt(1)
            read.writeToParcel(out, flags)
        }
        if (user == null) out.writeInt(0) else {
            out.writeInt(1)
            user?.writeToParcel(out, flags)
        }
        out.writeSerializable(createdAt)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Used as the id of a placeholder comment and given as a Long (-2147483648) by empty().
         */
        val HEADER = Int.MIN_VALUE

        fun empty() = Comment(HEADER.toLong(), 0, "", null, null, null, Date())

        val DIFF_CALLBACK: DiffUtil.ItemCallback<Comment> = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id
            // Only score and discussion are compared, so changes to book, user or read data alone
            // do not rebind a row.
            override fun areContentsTheSame(oldItem: Comment, newItem: Comment) =
                oldItem.score == newItem.score && oldItem.discussion == newItem.discussion
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            // Reads fields in the exact order writeToParcel wrote them, with each presence flag
            // read just before its object.
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcelableCreator<BookInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ReadRecord>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date,
                )
            }

            override fun newArray(i: Int): Array<Comment?> {
                return arrayOfNulls(i)
            }
        }
    }
}

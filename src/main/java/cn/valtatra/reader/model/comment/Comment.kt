/*
 * Models a reader's comment on a book and derives the values a list shows for it. The score falls
 * into three tiers (9 or more, 3 or less, and the rest), and each tier picks a theme color
 * attribute, a small icon and a label string. Hand-written Parcelable writing and reading must
 * keep the same field order. DIFF_CALLBACK matches list items by id.
 */
package cn.valtatra.reader.model.comment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.entity.bean.UserInfo
import cn.valtatra.reader.model.book.BasicSummary
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Comment(
    val id: Long,

    var score: Int,

    var discussion: String,

    var book: BasicSummary?,

    val read: ReadRecord?,

    var user: UserInfo?,

    @SerializedName(value = "ctime")
    val createdAt: Date,
) : Parcelable {
    // Collapses line breaks into an en quad so the comment fits on one line
    val compressedComment: String
        get() = HtmlCompat.fromHtml(
            discussion.trim(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).replace("\n+".toRegex(), "\u2000")

    /**
     * Returns a theme attribute id, not a color, so callers resolve it against the current theme;
     * a score of 9 gives colorPrimary, 3 gives colorWarning and 5 gives colorImportant.
     */
    @get:AttrRes
    val scoreTint: Int
        get() = if (score >= 9) {
            R.attr.colorPrimary
        } else if (score <= 3) {
            R.attr.colorWarning
        } else {
            R.attr.colorImportant
        }

    @get:DrawableRes
    val scoreSmallIcon: Int
        get() = if (score >= 9) {
            R.drawable.yellow_star
        } else if (score <= 3) {
            R.drawable.red_heart
        } else {
            R.drawable.green_flower
        }

    @get:StringRes
    val scoreStringResId: Int
        get() = if (score >= 9) {
            R.string.general_je_top
        } else if (score <= 3) {
            R.string.general_je_need_to_refine
        } else {
            R.string.general_je_not_bad
        }

    /**
     * Builds a new formatter on each read and renders year/month/day with zero-padded month and
     * day.
     */
    val created: String
        get() = SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(createdAt)

    /**
     * Every run of line breaks becomes exactly one blank line, so a single newline and three
     * newlines both turn into two.
     */
    val readabilityComment: String
        get() = discussion.replace("\n+".toRegex(), "\n\n")

    override fun describeContents() = 0
    /**
     * For each nullable object a 0 marks null and a 1 means its data follows. book and user need
     * !! because Kotlin cannot smart cast mutable properties, while read is a val.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(score)
        out.writeString(discussion)
        if (book == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            book!!.writeToParcel(out, flags)
        }
        if (read == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            read.writeToParcel(out, flags)
        }
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            user!!.writeToParcel(out, flags)
        }
        out.writeSerializable(createdAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            // Reads in exactly the order writeToParcel wrote; readString()!! relies on discussion
            // having been written non-null.
            override fun createFromParcel(input: Parcel) = Comment(
                input.readLong(),
                input.readInt(),
                input.readString()!!,
                if (input.readInt() == 0) null else BasicSummary.CREATOR.createFromParcel(input),
                if (input.readInt() == 0) null else ReadRecord.CREATOR.createFromParcel(input),
                if (input.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(input),
                input.readSerializable() as Date,
            )

            override fun newArray(size: Int) = arrayOfNulls<Comment>(size)
        }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<Comment> = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldComment: Comment, newComment: Comment) = oldComment.id == newComment.id

            // Only score and text count as content, so a change to book, user, read record or date
            // alone does not redraw the row.
            override fun areContentsTheSame(oldComment: Comment, newComment: Comment) =
                oldComment.score == newComment.score && oldComment.discussion == newComment.discussion
        }
    }
}

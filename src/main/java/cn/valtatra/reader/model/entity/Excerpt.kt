/*
 * Stores a passage a user has excerpted from a book chapter as a Room row, together with book
 * details, the user's comment and a colour. A row is deleted when its user is deleted. The same
 * object also passes between Android components as a Parcelable, feeds list diffs through
 * DIFF_CALLBACK and converts to a bookmark content entry.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.ui.compactText
import cn.valtatra.reader.entity.bean.Bookmark

/**
 * The primary key includes the passage text, so one user's identical passage in the same chapter
 * of the same book is a single row, and id is not part of that key.
 */
@Entity(
    tableName = "excerpt",
    primaryKeys = ["bookId", "uid", "chapter", "content"],
    foreignKeys = [ForeignKey(
        entity = User::class,
        childColumns = ["uid"],
        parentColumns = ["uid"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("uid")]
)
data class Excerpt(
    val bookId: String,
    var uid: Long,
    var bookName: String,
    var author: String,
    var cover: String,
    val chapter: String,
    val content: String,
    var comment: String,
    var color: Int,
    val chapterIndex: Int,
    val contentIndex: Int,
    var id: Long = 0L
) : Parcelable {
    fun getContentTrim(): String {
        // Removes every full-width space character anywhere in the text, then trims the ends.
        return content.replace("　", "").trim()
    }

    // Whether the given chapter name matches this excerpt's chapter, exactly or by one of its words
    fun similar(name: String): Boolean {
        // An exact match is checked first, then the compacted forms of both names are compared.
        if (name == chapter || name.compactText() == chapter.compactText()) return true
        // Otherwise any word of the chapter found inside name counts, e.g. chapter "Part 3 Rain"
        // gives words Part, 3 and Rain, so the name "Rain falls" matches.
        query.forEach { s -> if (name.contains(s)) return true }
        return false
    }

    /**
     * Recomputed on every access; an empty chapter yields one empty word, which every name
     * contains.
     */
    val query: List<String> get() = chapter.split(Regex("\\s+")).distinct()

    /**
     * The write order must match the read order in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeLong(uid)
        parcel.writeString(bookName)
        parcel.writeString(author)
        parcel.writeString(cover)
        parcel.writeString(chapter)
        parcel.writeString(content)
        parcel.writeString(comment)
        parcel.writeInt(color)
        parcel.writeInt(chapterIndex)
        parcel.writeInt(contentIndex)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Excerpt>() {
            // Identity uses full equality, so editing any field counts as a different item.
            override fun areItemsTheSame(oldItem: Excerpt, newItem: Excerpt) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Excerpt, newItem: Excerpt) = oldItem == newItem
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Excerpt> = object : Parcelable.Creator<Excerpt> {
            override fun createFromParcel(parcel: Parcel): Excerpt {
                // Reads fields in the order writeToParcel wrote them, and each !! throws if a null
                // string is read.
                return Excerpt(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Excerpt?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toBookmarkContent(): Bookmark.Content {
        return Bookmark.Content(contentIndex, content, comment)
    }
}

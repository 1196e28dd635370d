/*
 * Holds the full description of one book, built either from a BasicSummary plus a parsed
 * BookDetail or from a stored Book, and passed between components as a Parcel. Derived getters
 * turn status, tag, score, words and source into display values. catalog and isWant are kept
 * outside the parcel, so they are lost whenever an instance goes through one.
 */
package cn.valtatra.reader.model.book

import android.os.Parcel
import android.os.Parcelable

import cn.valtatra.reader.model.entity.Book
import cn.valtatra.transcode.entity.BookDetail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import app.ui.SourceIcons

class BookDetails(
    var id: String,
    val name: String,
    val author: String,
    var cover: String,
    var link: String,

    var tag: String = "",
    var status: Int = -1,
    var introduction: String? = "",
    var source: String = "",
    var words: String = "",
    var lastUpdate: String = "",
    var lastChapter: String = "",
    var score: Float = 0F,
    @SerializedName("readUserNum") var reading: Int = 0,
    var coverHash: String? = "",

) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes. introduction and coverHash are read without a
     * non-null assertion because they are nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
    )

    @Expose(deserialize = false, serialize = false)
    var catalog: String? = null

    // 是否已经添加到想读
    @Expose(deserialize = false, serialize = false)
    var isWant: Boolean? = null

    val categories: List<String>
        get() {
            // Status 0 gives "完结". Any other status shows lastUpdate, or "连载" when lastUpdate is
            // blank.
            val categories = listOf(
                if (status == 0) "完结" else lastUpdate.ifBlank { "连载" }
            )
            // The tag is split on spaces and hyphens, and blanks and pieces equal to the name or
            // author are dropped. For example, tag "Epic-Fantasy X" with name "X" yields Epic and
            // Fantasy.
            val tags = tag.split(" ", "-").filter {
                it.isNotBlank() && it != name && it != author
            }
            return categories + tags
        }

    // 评分
    val scoreString: String
        get() = String.format("%d%%", minOf((score * 10).toInt(), 99))

    // 万字
    val wordsInt: Long
        get() = (words.toLongOrNull() ?: 0L) / 10000

    // 书源名称
    val sourceResId: Int
        get() = SourceIcons.getSourceIcon(source)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(author)
        parcel.writeString(cover)
        parcel.writeString(link)
        parcel.writeString(tag)
        parcel.writeInt(status)
        parcel.writeString(introduction)
        parcel.writeString(source)
        parcel.writeString(words)
        parcel.writeString(lastUpdate)
        parcel.writeString(lastChapter)
        parcel.writeFloat(score)
        parcel.writeInt(reading)
        parcel.writeString(coverHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetails> = object : Parcelable.Creator<BookDetails> {
            override fun createFromParcel(parcel: Parcel): BookDetails {
                return BookDetails(parcel)
            }

            override fun newArray(size: Int): Array<BookDetails?> {
                return arrayOfNulls(size)
            }
        }

        fun create(basic: BasicSummary, detail: BookDetail): BookDetails {
            return BookDetails(
                basic.id,
                basic.name,
                basic.author,
                basic.cover,
                basic.link,
                detail.category,
                status = if (detail.status.contains("完") || detail.status == "false") {
                    0
                } else 1,
                detail.summary,
                basic.source,
                detail.words,
                detail.update,
                detail.lastChapter
            ).also {
                it.catalog = detail.catalog
            }
        }

        fun create(book: Book): BookDetails {
            // Copies only id, name, author, cover, link, category, state, summary and source from
            // the stored Book. words, update, chapter and score keep their defaults.
            return BookDetails(
                book.id,
                book.name,
                book.author,
                book.cover,
                book.link,
                book.category,
                book.state,
                book.summary,
                book.source
            )
        }
    }
}

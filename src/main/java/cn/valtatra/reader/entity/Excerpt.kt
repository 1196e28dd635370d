/*
 * Room entity for a saved passage of book text, tied to an Account row and deleted along with it.
 * Its key is book, account, chapter and content together. Besides storage, it checks whether a
 * chapter name matches its own chapter and turns into a bookmark content entry.
 */
package cn.valtatra.reader.entity

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.ui.compactText
import cn.valtatra.reader.entity.bean.Bookmark
import kotlinx.parcelize.Parcelize

/**
 * 小抄
 */
@Parcelize
@Suppress("ArrayInDataClass")
@Entity(
        tableName = "excerpt", primaryKeys = ["bookId", "uid", "chapter", "content"],
        foreignKeys = [ForeignKey(
                entity = Account::class,
                parentColumns = arrayOf("uid"),
                childColumns = arrayOf("uid"),
                onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["uid"])])
/**
 * Because the key has four columns, the same passage saved again in the same chapter for the same
 * book and account is a conflicting row. The id field is not part of that key.
 */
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
        val contentIndex: Int, var id: Long = 0) : Parcelable {

    fun getContentTrim(): String {
        // Removes every full-width space anywhere in the content, then trims the ends, so indented
        // text compares without its padding.
        return content.replace("　", "").trim()
    }

    fun getQuery(): List<String> {
        // Splits the chapter on runs of whitespace. For example, "第一章 开端" gives the tokens "第一章"
        // and "开端".
        return chapter.split("\\s+".toRegex())
    }

    // Returns true on an exact match, on equal compactText forms, or when the name contains any
    // token from getQuery. With chapter "第一章 开端", the name "第一章" matches through its token.
    fun similar(name: String): Boolean {
        if (name == chapter || name.compactText() == chapter.compactText()) {
            return true
        }
        for (item in getQuery()) {
            if (name.contains(item)) {
                return true
            }
        }
        return false
    }

    fun toBookmarkContent(): Bookmark.Content {
        return Bookmark.Content(contentIndex, content, comment)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Excerpt>() {
            // Both checks use full data class equality, so any changed field makes DiffUtil treat
            // the row as a different item.
            override fun areItemsTheSame(oldItem: Excerpt, newItem: Excerpt): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Excerpt, newItem: Excerpt): Boolean {
                return oldItem == newItem
            }
        }
    }
}

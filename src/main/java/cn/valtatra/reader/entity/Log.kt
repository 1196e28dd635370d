/*
 * Room entity for one reading record: book, chapter index, progress, counts, speed and timestamp.
 * It is tied to an Account row and deleted along with it. toString renders the fields as &-joined
 * key=value pairs, and equals and hashCode cover all ten fields.
 */
package cn.valtatra.reader.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * 日志
 */
@Entity(
        tableName = "log", primaryKeys = ["timestamp"],
        foreignKeys = [ForeignKey(
                entity = Account::class,
                parentColumns = arrayOf("uid"),
                childColumns = arrayOf("uid"),
                onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["uid"])])
/**
 * The key is timestamp alone, so two records with the same timestamp conflict even when they
 * belong to different accounts or books.
 */
data class Log(
        val bookId: String,
        val uid: Long,
        val index: Int,
        val progress: Int,
        val title: String,
        val count: Int,
        val speed: Int,
        val chapterCount: Int,
        val timestamp: Long, var valid: String) {

    // Keys appear in alphabetical order and valid is left out. For example:
    // "bookId=b&chapterCount=3&count=10&index=1&progress=50&speed=2&timestamp=9&title=t&uid=7".
    override fun toString(): String {
        return "bookId=$bookId&chapterCount=$chapterCount&count=$count&index=$index&progress=$progress"
                .plus("&speed=$speed&timestamp=${this.timestamp}")
                .plus("&title=${title}&uid=$uid")
    }

    // Compares every field, valid included, so two logs that differ only in valid are not equal
    // even though toString prints them the same.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Log) return false
        if (bookId != other.bookId) return false
        if (uid != other.uid) return false
        if (index != other.index) return false
        if (progress != other.progress) return false
        if (title != other.title) return false
        if (count != other.count) return false
        if (speed != other.speed) return false
        if (chapterCount != other.chapterCount) return false
        if (timestamp != other.timestamp) return false
        if (valid != other.valid) return false

        return true
    }

    // Folds the same ten fields in the same order with the multiplier 31, so logs that are equal
    // always share a hash.
    override fun hashCode(): Int {
        var result = bookId.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + chapterCount.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + valid.hashCode()
        return result
    }


}

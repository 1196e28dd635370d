/*
 * Room queries over the excerpt table, each read scoped to one user id.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.valtatra.reader.entity.bean.ExcerptBook

@Dao
interface ExcerptDao {
    /**
     * A row with the same bookId, uid, chapter and content replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg excerpts: Excerpt)

    @Delete
    fun delete(excerpt: Excerpt)

    /**
     * Returns passages in reading order, by chapter and then by position.
     */
    @Query("SELECT * FROM excerpt WHERE uid=:uid AND bookId=:bookId ORDER BY chapterIndex, contentIndex")
    fun getExcerpts(uid: Long, bookId: String): List<Excerpt>

    /**
     * Counts all of the user's excerpt rows across every book.
     */
    @Query("SELECT COUNT(bookId) FROM excerpt WHERE uid=:uid")
    fun getExcerptCount(uid: Long): Int

    /**
     * Rows are grouped by book, so each row's count covers only that book's excerpts.
     */
    @Query("SELECT DISTINCT bookId AS id, bookName AS name, author, cover, COUNT(bookId) AS count FROM excerpt WHERE uid=:uid GROUP BY bookId")
    fun getExcerptBooks(uid: Long): List<ExcerptBook>
}

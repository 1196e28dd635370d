/*
 * Room data access for the record table. Each query filters by uid, so one user's records never
 * mix with another's.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecordDao {
    @Insert
    fun insert(vararg records: Record)

    @Update
    fun update(vararg records: Record)

    @Delete
    fun delete(vararg records: Record)

    /**
     * Returns 0 when the user has no record for the book.
     */
    @Query("SELECT COUNT(*) FROM record WHERE uid=:uid AND bookId=:bookId")
    fun countById(uid: Long, bookId: String): Int

    @Query("SELECT * FROM record WHERE uid=:uid" +
            " AND bookId=:bookId" +
            " AND chapterNumber=:chapterNumber" +
            " AND chapterTitle=:chapterTitle" +
            " ORDER BY timestamp DESC LIMIT 1")
    fun loadByChapter(uid: Long, bookId: String, chapterNumber: Int, chapterTitle: String): Record?

    @Query("SELECT * FROM record WHERE uid=:uid ORDER BY timestamp LIMIT 30")
    fun loadAll(uid: Long): List<Record>
}

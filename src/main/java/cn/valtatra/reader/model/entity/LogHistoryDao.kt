/*
 * Room access to the history table, with reads and clearing scoped by user id and by updatedAt.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface LogHistoryDao {
    /**
     * Most recently updated first, emitting again whenever the table changes.
     */
    @Query("SELECT * FROM history WHERE uid=:uid ORDER BY updatedAt DESC")
    fun loadAll(uid: Long): Flow<List<LogHistory>>

    /**
     * Matches only entries updated at or after time, and returns null if none do.
     */
    @Query("SELECT * FROM history WHERE uid=:uid AND book=:book AND author=:author AND updatedAt>=:time")
    fun get(uid: Long, book: String, author: String, time: Long): LogHistory?

    @Insert
    fun insert(vararg histories: LogHistory)

    /**
     * Rows are matched by their createdAt and uid key.
     */
    @Update
    fun update(vararg histories: LogHistory)

    @Delete
    fun delete(vararg histories: LogHistory)

    /**
     * Removes the user's entries last updated before time.
     */
    @Query("DELETE FROM history WHERE uid=:uid AND updatedAt < :time")
    fun clear(uid: Long, time: Long)
}

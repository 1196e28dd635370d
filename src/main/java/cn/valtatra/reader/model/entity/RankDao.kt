/*
 * Room access to one user's rank rows. getRanks and loadAll run the same query, oldest updated
 * first. loadAll returns a Flow that emits again whenever the table changes. has turns the row
 * count into a Boolean, so any match gives true.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RankDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rank: Rank)

    @Update
    fun update(rank: Rank)

    @Delete
    fun delete(rank: Rank)

    @Query("SELECT * FROM rank WHERE uid=:uid ORDER BY updated")
    fun getRanks(uid: Long): List<Rank>

    @Query("SELECT * FROM rank WHERE uid=:uid ORDER BY updated")
    fun loadAll(uid: Long): Flow<List<Rank>>

    @Query("SELECT COUNT(*) FROM rank WHERE uid=:uid AND url=:url AND title=:title LIMIT 1")
    fun has(uid: Long, url: String, title: String): Boolean

    @Query("SELECT COUNT(*) FROM rank WHERE uid=:uid")
    fun getRankCount(uid: Long): Int
}

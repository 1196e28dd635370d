/*
 * Room access to purify rules. An insert overwrites any row with the same keyword, url and uid.
 * Reads and counts filter on both uid and url.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PurifyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg purify: Purify)

    @Delete
    fun delete(vararg purify: Purify)

    @Query("SELECT COUNT(*) FROM purify WHERE uid=:uid AND url=:url")
    fun count(uid: Long, url: String): Int

    @Query("SELECT * FROM purify WHERE uid=:uid AND url=:url")
    fun getByUrl(uid: Long, url: String): List<Purify>
}

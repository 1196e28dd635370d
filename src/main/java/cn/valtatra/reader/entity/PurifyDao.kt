/*
 * Room DAO that returns every purify row, with no uid filter.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PurifyDao {

    @Query("SELECT * FROM purify")
    fun loadAll(): List<Purify>
}

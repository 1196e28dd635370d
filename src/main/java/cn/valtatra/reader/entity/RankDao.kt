/*
 * Room DAO that returns every rank row, with no uid filter.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface RankDao {

    @Query("SELECT * FROM rank")
    fun loadAll(): List<Rank>
}

/*
 * Room DAO that reads every stored source row, across all accounts.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface PolymericSourceDao {

    @Query("SELECT * FROM polymeric")
    fun loadAll(): List<PolymericSource>
}

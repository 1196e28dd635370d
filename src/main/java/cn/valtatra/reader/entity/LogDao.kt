/*
 * Room access to the log table, reading every row in one list.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LogDao {

    @Query("SELECT * FROM log")
    fun loadAll(): List<Log>
}

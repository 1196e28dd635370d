/*
 * Room access that loads every row of the third table as a mutable list.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ThirdAccountDao {

    @Query("SELECT * FROM third")
    fun loadAll(): MutableList<ThirdAccount>
}

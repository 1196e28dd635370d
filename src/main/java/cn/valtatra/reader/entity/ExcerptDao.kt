/*
 * Room access to the excerpt table, reading every row in one list.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ExcerptDao {

    @Query("SELECT * FROM excerpt")
    fun loadAll(): List<Excerpt>
}

/*
 * Room access to the book table, returning every row unfiltered.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookDao {
    @Query("SELECT * FROM book")
    fun loadAll(): List<Book>
}

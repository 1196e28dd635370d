/*
 * Room access to the theme table; loadAll returns rows for every account.
 */
package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ThemeDao {

    @Query("SELECT * FROM theme")
    fun loadAll(): List<Theme>
}

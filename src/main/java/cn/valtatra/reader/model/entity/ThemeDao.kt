/*
 * Room access for the theme table, keyed per user: every query filters by uid, and the list
 * queries return dark or light themes newest first by time. Insert, update and delete match rows
 * by the entity's own key.
 */
package cn.valtatra.reader.model.entity

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ThemeDao {
    /**
     * REPLACE overwrites an existing row with the same key instead of failing, so saving an edited
     * theme through insert is allowed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg objects: Theme)

    @Update
    fun update(vararg objects: Theme)

    /**
     * Parameter order is uid then id, the reverse of has().
     */
    @Query("SELECT * FROM theme WHERE id=:id AND uid=:uid LIMIT 1")
    fun getById(uid: Long, id: Long): Theme?

    @Query("SELECT * FROM theme WHERE dark=:dark AND uid=:uid ORDER BY time DESC")
    fun getAll(uid: Long, dark: Boolean): List<Theme>

    /**
     * Same query as getAll, but the LiveData re-emits whenever the theme table changes.
     */
    @Query("SELECT * FROM theme WHERE dark=:dark AND uid=:uid ORDER BY time DESC")
    fun getAllLive(uid: Long, dark: Boolean): LiveData<List<Theme>>

    @Query("SELECT * FROM theme WHERE uid=:uid ORDER BY time DESC")
    fun getAllThemes(uid: Long): List<Theme>

    @Delete
    fun delete(vararg objects: Theme)

    /**
     * Room maps the integer count to Boolean, nonzero being true. LIMIT 1 only limits the single
     * aggregate row, not the count.
     */
    @Query("SELECT COUNT(id) FROM theme WHERE id=:id AND uid=:uid LIMIT 1")
    fun has(id: Long, uid: Long): Boolean

    @Query("SELECT COUNT(id) FROM theme WHERE uid=:uid LIMIT 1")
    fun isNotEmpty(uid: Long): Boolean
}

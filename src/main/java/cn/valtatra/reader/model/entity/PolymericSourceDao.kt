/*
 * Reads and writes polymeric rows for one user at a time, since every query filters by uid.
 * loadAll returns a Flow that emits again when the table changes, while the other calls return
 * their results directly. Writes and deletes locate rows by the url and uid key.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PolymericSourceDao {

    @Query("SELECT * FROM polymeric WHERE uid=:uid")
    fun loadAll(uid: Long): Flow<List<PolymericSource>>

    @Query("SELECT * FROM polymeric WHERE uid=:uid")
    fun getAll(uid: Long): List<PolymericSource>

    /**
     * The boolean flags are stored as integers, so rankable=1 selects the enabled rows.
     */
    @Query("SELECT * FROM polymeric WHERE uid=:uid AND rankable=1")
    fun getAllRankable(uid: Long): List<PolymericSource>

    @Query("SELECT * FROM polymeric WHERE uid=:uid AND searchable=1")
    fun getAllSearchable(uid: Long): List<PolymericSource>

    /**
     * A row with the same url and uid is replaced in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(source: PolymericSource)

    /**
     * Returns null when this user has no source with that url.
     */
    @Query("SELECT * FROM polymeric WHERE uid=:uid AND url=:url LIMIT 1")
    fun get(uid: Long, url: String): PolymericSource?

    @Query("SELECT COUNT(url) FROM polymeric WHERE uid=:uid AND url=:url LIMIT 1")
    fun contains(uid: Long, url: String): Boolean

    /**
     * Rows are matched by their url and uid key, and sources with no matching row are skipped.
     */
    @Delete
    fun delete(vararg sources: PolymericSource)

    @Update
    fun update(source: PolymericSource)
}

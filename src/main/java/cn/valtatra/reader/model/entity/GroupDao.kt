/*
 * Room access to book groups: insert, update, delete by name or all, and reads scoped by user.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {
    /**
     * Returns the new row id; an insert with an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(group: Group): Long

    @Update
    fun update(vararg groups: Group)

    /**
     * Has no uid condition, so groups with this name are removed for every user.
     */
    @Query("DELETE FROM book_group WHERE name=:groupName")
    fun delete(groupName: String)

    /**
     * Empties the whole table, for all users.
     */
    @Query("DELETE FROM book_group")
    fun delete()

    /**
     * The Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM book_group WHERE uid=:uid")
    fun loadAll(uid: Long): Flow<List<Group>>

    /**
     * Returns null when no group matches.
     */
    @Query("SELECT * FROM book_group WHERE uid=:uid AND name=:groupName")
    fun load(uid: Long, groupName: String): Group?
}

/*
 * Room access for the user table, where the current user is whichever row has the largest
 * updatedTime. Flow queries re-emit when the table changes. The plain ones run synchronously and
 * belong off the main thread.
 */
package cn.valtatra.reader.model.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Query("SELECT * FROM user WHERE uid=:uid LIMIT 1")
    fun load(uid: Long): Flow<User?>

    /**
     * One-shot counterpart of load for callers that need the row immediately.
     */
    @Query("SELECT * FROM user WHERE uid=:uid LIMIT 1")
    fun get(uid: Long): User?

    @Query("SELECT uid FROM user ORDER BY updatedTime DESC LIMIT 1")
    fun loadCurrentUID(): Long?

    @Query("SELECT * FROM user ORDER BY updatedTime DESC LIMIT 1")
    fun loadLastLogon(): Flow<User?>

    /**
     * Same query as loadLastLogon and loadLatestLogin, returned once instead of as a Flow.
     */
    @Query("SELECT * FROM user ORDER BY updatedTime DESC LIMIT 1")
    fun getLastLogon(): User?

    @Query("DELETE FROM user WHERE uid=:uid")
    fun clear(uid: Long)

    /**
     * A count of zero maps to false, so this is true once any user row exists.
     */
    @Query("SELECT COUNT(uid) FROM user")
    fun isNotEmpty(): Boolean

    @Query("SELECT * FROM user ORDER BY updatedTime DESC LIMIT 1")
    fun loadLatestLogin(): Flow<User?>

    @Query("SELECT COUNT(uid) FROM user WHERE uid=:uid LIMIT 1")
    fun exist(uid: Long): Boolean

    /**
     * True only if the row was updated after the timeout instant, e.g. updatedTime 1000 with
     * timeout 500 gives true, timeout 1500 gives false.
     */
    @Query("SELECT COUNT(uid) FROM user WHERE uid=:uid AND updatedTime > :timeout LIMIT 1")
    fun keep(uid: Long, timeout: Long): Boolean

    /**
     * REPLACE overwrites the row with the same uid, so a User saved with the default updatedTime
     * becomes the latest logon.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(user: User)

    /**
     * Matches by uid and changes nothing when no such row exists.
     */
    @Update
    fun update(user: User)

    @Query("SELECT * FROM user ORDER BY updatedTime DESC")
    fun loadAll(): Flow<List<User>>
}

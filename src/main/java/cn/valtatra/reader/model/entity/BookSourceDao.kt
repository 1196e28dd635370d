/*
 * Room data access for the book_source table, with most queries scoped to one uid and list queries
 * sorted by status, then frequency descending, then id.
 */
package cn.valtatra.reader.model.entity

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface BookSourceDao {

  /**
   * REPLACE overwrites any row with the same url and uid, so inserting a source already stored for
   * that user replaces it.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(vararg bookSource: BookSource)

  @Update
  fun update(bookSource: BookSource)

  @Delete
  fun delete(vararg bookSource: BookSource)

  @Query("SELECT * FROM book_source WHERE uid=:uid ORDER BY status, frequency DESC, id")
  fun loadAll(uid: Long): Flow<List<BookSource>>

  @Query("SELECT * FROM book_source WHERE uid=:uid AND status=0 ORDER BY frequency DESC, id")
  fun getByFrequency(uid: Long): List<BookSource>

  /**
   * Unlike getByFrequency, this keeps rows of every status.
   */
  @Query("SELECT * FROM book_source WHERE uid=:uid ORDER BY status, frequency DESC, id")
  fun getLiveByFrequency(uid: Long): LiveData<List<BookSource>>

  @Query("SELECT COUNT(*) FROM book_source WHERE uid=:uid")
  fun count(uid: Long): Int

  @Query("SELECT COUNT(id) FROM book_source WHERE uid=:uid AND url=:url LIMIT 1")
  fun contains(uid: Long, url: String): Boolean

  /**
   * True only when a row exists whose stored version is at least the given one: stored 203 against
   * 204 gives false, and against 203 gives true.
   */
  @Query("SELECT COUNT(id) FROM book_source WHERE uid=:uid AND url=:url AND version>=:version LIMIT 1")
  fun isLastVersion(uid: Long, url: String, version: Int): Boolean

  @Query("SELECT * FROM book_source WHERE uid=:uid AND url=:url LIMIT 1")
  fun getByUrl(uid: Long, url: String): BookSource?

  @Query("SELECT * FROM book_source WHERE uid=-1 AND url=:url LIMIT 1")
  fun getByUrl(url: String): BookSource?

  @Query("DELETE FROM book_source WHERE owner=:repository")
  fun deleteByRepository(repository: String)

  @Query("SELECT COUNT(*) FROM book_source WHERE uid=:uid LIMIT 1")
  fun isNotEmpty(uid: Long): Boolean
}

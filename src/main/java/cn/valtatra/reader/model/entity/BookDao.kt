/*
 * Room data access for the book table, where every query is scoped to one uid. Flow and LiveData
 * methods re-emit when the table changes, while the plain-return methods run one blocking query,
 * which Room refuses on the main thread unless the database allows it.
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
interface BookDao {

  /**
   * REPLACE deletes any row clashing on a unique key before inserting, and the returned Long is
   * the new row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(book: Book): Long

  /**
   * Rows are matched by primary key, and a book with no matching row is skipped without error.
   */
  @Update
  fun update(vararg book: Book)

  @Query("SELECT * FROM book WHERE uid=:uid ORDER BY updated DESC")
  fun loadAll(uid: Long): Flow<List<Book>>

  @Query("SELECT * FROM book WHERE uid=:uid ORDER BY updated DESC")
  fun getAllBookNotLive(uid: Long): List<Book>

  @Query("SELECT DISTINCT tag FROM book WHERE uid=:uid ORDER BY tag")
  fun getAllTag(uid: Long): List<String>

  @Delete
  fun delete(vararg book: Book)

  @Query("DELETE FROM book WHERE uid=:uid AND id=:id")
  fun deleteById(uid: Long, id: String)

  @Query("SELECT * FROM book WHERE uid=:uid AND id=:id LIMIT 1")
  fun getById(uid: Long, id: String): LiveData<Book>

  @Query("SELECT * FROM book WHERE uid=:uid AND id=:id LIMIT 1")
  fun getByIdNullable(uid: Long, id: String): Book?

  @Query("SELECT COUNT(uid) FROM book WHERE uid=:uid LIMIT 1")
  fun isNotEmpty(uid: Long): Boolean

  @Query("SELECT COUNT(id) FROM book WHERE uid=:uid AND tag=:tag")
  fun count(uid: Long, tag: String): Int

  /**
   * Renames a tag on every matching book of the user, so if newTag is already in use the two
   * groups merge.
   */
  @Query("UPDATE book SET tag=:newTag WHERE uid=:uid AND tag=:oldTag")
  fun updateGroup(uid: Long, oldTag: String, newTag: String)

  /**
   * Leaves out books whose updateLink is empty or NULL, since a comparison with NULL is not true,
   * and books whose state is 0.
   */
  @Query("SELECT * FROM book WHERE uid=:uid AND updateLink!='' AND state != 0")
  fun getNeedUpdateBooks(uid: Long): List<Book>

  @Query("SELECT * FROM book WHERE uid=:uid AND tag =:group AND updateLink!='' AND state != 0")
  fun getNeedUpdateBooks(uid: Long, group: String): List<Book>

  /**
   * Room maps a count above zero to true, and LIMIT 1 caps the single aggregate row, not the
   * counted books.
   */
  @Query("SELECT COUNT(*) FROM book WHERE uid=:uid LIMIT 1")
  fun has(uid: Long): Boolean

  @Query("SELECT COUNT(*) FROM book WHERE uid=:uid AND id=:id LIMIT 1")
  fun contains(uid: Long, id: String): Boolean

  @Query("SELECT DISTINCT tag FROM book WHERE uid=:uid ORDER BY tag DESC")
  fun loadAllGroup(uid: Long): List<String>

  @Query("SELECT DISTINCT tag FROM book WHERE uid=:uid ORDER BY tag DESC")
  fun loadAllGroups(uid: Long): Flow<List<String>>

  @Query("SELECT * FROM book WHERE uid=:uid AND tag=:group ORDER BY updated DESC")
  fun loadByGroup(uid: Long, group: String): Flow<List<Book>>

  @Query("SELECT * FROM book WHERE uid=:uid ORDER BY updated DESC")
  fun getUserBooks(uid: Long): List<Book>

  @Query("SELECT * FROM book WHERE uid=:uid AND tag=:tag")
  fun getBookByTagNotLive(uid: Long, tag: String): List<Book>
}

/*
 * Room access to folders. An insert replaces any row with the same uri and category. Reads by
 * category return LiveData that emits again when the table changes.
 */
package cn.valtatra.reader.entity

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FolderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(folder: Folder)

    @Delete
    fun delete(folder: Folder)

    @Query("SELECT * from folder WHERE category=:category")
    fun getByCategory(category: Int): LiveData<List<Folder>>
}

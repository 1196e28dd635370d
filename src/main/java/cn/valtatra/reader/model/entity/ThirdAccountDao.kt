package cn.valtatra.reader.model.entity

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ThirdAccountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: ThirdAccount)

    @Update
    fun update(account: ThirdAccount)

    @Delete
    fun delete(account: ThirdAccount)

    @Query("SELECT * FROM third WHERE uid=:uid AND category=:category LIMIT 1")
    fun getByCategory(uid: Long, category: Int): LiveData<ThirdAccount?>

    @Query("SELECT * FROM third WHERE uid=:uid AND category=:category LIMIT 1")
    fun loadByCategory(uid: Long, category: Int): ThirdAccount?

    @Query("SELECT * FROM third WHERE uid=:uid AND category=:category")
    fun getAllByCategory(uid: Long, category: Int): LiveData<List<ThirdAccount>>

    @Query("SELECT * FROM third WHERE uid=:uid AND category=:category AND server=:server LIMIT 1")
    fun getByUrl(uid: Long, category: Int, server: String): ThirdAccount?

    @Query("SELECT COUNT(*) FROM third WHERE uid=:uid AND account=:account")
    fun contains(uid: Long, account: String): Boolean

    @Query("DELETE FROM third WHERE uid=:uid AND category=:category")
    fun deleteByCategory(uid: Long, category: Int)
}

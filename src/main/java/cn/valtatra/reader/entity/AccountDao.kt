package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

/**
 * 用户数据访问接口
 * */
@Dao
interface AccountDao {

    /**
     * 获取所有用户
     *
     * @return `List[Account]` 用户信息列表
     * */
    @Query("SELECT * FROM user ORDER BY updatedTime")
    fun loadAll(): List<Account>

    /**
     * 清空数据表
     * */
    @Query("DELETE FROM user")
    fun clearAll()
}

package cn.valtatra.reader.entity

import androidx.room.Dao
import androidx.room.Query

/**
 * 书籍源数据访问接口
 * */
@Dao
interface BookSourceDao {

    /**
     * 获取所有书籍源
     *
     * @return `List[BookSource]` 书籍源列表
     * */
    @Query("SELECT * FROM book_source")
    fun loadAll(): List<BookSource>
}

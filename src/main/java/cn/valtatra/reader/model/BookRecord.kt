package cn.valtatra.reader.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 书籍阅读记录
 */
@Entity
data class BookRecord (val bookId: String, val chapter: Int, val date: Long = System.currentTimeMillis(),
                       @PrimaryKey(true) val id: Long = 0L)

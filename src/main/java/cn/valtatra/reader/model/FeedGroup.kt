package cn.valtatra.reader.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id on insert when it is 0, so new groups leave it unset.
 */
@Entity
data class FeedGroup(
    var name: String,
    var date: Long = System.currentTimeMillis(),
    var bookshelf: Long = 0, // 书架
    @PrimaryKey(true)
    val id: Long = 0,
)

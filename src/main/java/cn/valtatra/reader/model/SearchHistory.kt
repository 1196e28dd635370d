/*
 * Room entity storing each search keyword once, keyed by key, with its time.
 */
package cn.valtatra.reader.model

import androidx.room.Entity

@Entity(tableName = "search", primaryKeys = ["key"])
data class SearchHistory(
    val key: String, // 搜索关键字
    val date: Long = System.currentTimeMillis(), // 搜索时间
)

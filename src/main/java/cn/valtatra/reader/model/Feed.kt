/*
 * Room table row for a feed, where an id of 0 on insert lets Room generate the key.
 */
package cn.valtatra.reader.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Feed(
    var link: String,
    var name: String,
    var group: Long = 0,
    var summary: String? = null,
    var date: Long = 0,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
)

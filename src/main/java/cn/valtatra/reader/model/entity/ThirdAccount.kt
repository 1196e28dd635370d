package cn.valtatra.reader.model.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * An account on another service, kept per user: category 0 WebDAV (account, password, server),
 * 1 a book-source repository (account is its URL), 2 a Baidu token (password is its expiry),
 * 9 the values a book source stores for a host (server is the host, password a JSON object).
 */
@Entity(
    tableName = "third", primaryKeys = ["account", "server", "category", "uid"],
    foreignKeys = [ForeignKey(entity = User::class, parentColumns = ["uid"], childColumns = ["uid"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["uid"])]
)
data class ThirdAccount(
    var account: String,
    var password: String,
    var server: String,
    var category: Int,
    var uid: Long
)

/*
 * Stores a text-replacement rule in a Room table, scoped to a user and a URL, and tells
 * RecyclerView lists how to compare rules. Rows are keyed by keyword, url and uid. Deleting the
 * owning User row also deletes that user's rules.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 净化规则
 * @property keyword 要净化的关键词（正则表达式 或 明文）
 * @property url 规则所属的 URL
 * @property replacement 替换内容
 * @property isRegex 显示该规则是否是正则表达式
 */
@Parcelize
@Serializable
@Entity(tableName = "purify", primaryKeys = ["keyword", "url", "uid"], indices = [Index("uid")], foreignKeys = [
    ForeignKey(entity = User::class, parentColumns = ["uid"], childColumns = ["uid"], onDelete = ForeignKey.CASCADE)
])
/**
 * keyword is serialized as "key" and replacement as "replace". JSON uses those names, while the
 * Room columns keep the property names.
 */
data class Purify(@SerialName("key") val keyword: String,
                  val url: String = "",
                  @SerialName("replace") val replacement: String,
                  val isRegex: Boolean,
                  val uid: Long = 0L) : Parcelable {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Purify>() {
            // Also compares isRegex, although the table key does not include it. Two rules that
            // differ only in isRegex count as different list items.
            override fun areItemsTheSame(oldItem: Purify, newItem: Purify) =
                oldItem.keyword == newItem.keyword && oldItem.isRegex == newItem.isRegex
                        && oldItem.url == newItem.url && oldItem.uid == newItem.uid

            // Every other field is already part of the identity check, so only replacement can
            // mark a changed item.
            override fun areContentsTheSame(oldItem: Purify, newItem: Purify) =
                oldItem.replacement == newItem.replacement
        }
    }
}

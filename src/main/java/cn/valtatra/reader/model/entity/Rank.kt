/*
 * Stores one rank entry per user in a Room table keyed by url, title and uid. Deleting the owning
 * User also deletes its entries. category may hold KeyValue JSON, which the getters parse on each
 * call, falling back when it does not parse.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import cn.valtatra.transcode.entity.KeyValue
import com.google.gson.GsonBuilder
import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "rank",
    primaryKeys = ["url", "title", "uid"],
    indices = [Index("uid")],
    foreignKeys = [ForeignKey(entity = User::class, parentColumns = ["uid"], childColumns = ["uid"], onDelete = ForeignKey.CASCADE)]
)
@Parcelize
data class Rank(
    var uid: Long,
    val name: String,
    val url: String,
    val title: String,
    var category: String,
    var updated: Long = System.currentTimeMillis()
) : Parcelable {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Rank>() {
            // Matches the table's primary key columns.
            override fun areItemsTheSame(oldItem: Rank, newItem: Rank) = oldItem.url == newItem.url
                    && oldItem.title == newItem.title && oldItem.uid == newItem.uid
            // Changes to name or updated alone do not mark the item as changed.
            override fun areContentsTheSame(oldItem: Rank, newItem: Rank) = oldItem.category == newItem.category
        }
    }

    /**
     * Builds a new Gson on every call. If category is not valid KeyValue JSON, or it parses to
     * null, Gson or the !! throws. The raw category string is then returned as the key.
     */
    fun getCategoryKey() = try {
        val keyValue = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            .fromJson<KeyValue>(category, KeyValue::class.java)!!
        keyValue.key
    } catch (e: Exception) {
        category
    }

    /**
     * Parses like getCategoryKey, but returns null when parsing fails.
     */
    fun getCategoryName() = try {
        val keyValue = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            .fromJson<KeyValue>(category, KeyValue::class.java)!!
        keyValue.value
    } catch (e: Exception) {
        null
    }
}

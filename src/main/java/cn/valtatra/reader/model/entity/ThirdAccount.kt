package cn.valtatra.reader.model.entity

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.parcelize.Parcelize

/**
 * An account on another service, kept per user: category 0 WebDAV (account, password, server),
 * 1 a book-source repository (account is its URL), 2 a Baidu token (password is its expiry),
 * 9 the values a book source stores for a host (server is the host, password a JSON object).
 */
@Parcelize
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
) : Parcelable {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ThirdAccount> = object : DiffUtil.ItemCallback<ThirdAccount>() {
            // An account is one row of its key: account, server and category.
            override fun areItemsTheSame(oldItem: ThirdAccount, newItem: ThirdAccount): Boolean =
                oldItem.account == newItem.account && oldItem.server == newItem.server && oldItem.category == newItem.category

            override fun areContentsTheSame(oldItem: ThirdAccount, newItem: ThirdAccount): Boolean = oldItem == newItem
        }
    }
}

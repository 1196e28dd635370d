/*
 * Room entity for a stored user, whose profile lives as JSON text in data and is parsed once, when
 * the object is built, into a UserProfile. The companion supplies an anonymous placeholder and a
 * DiffUtil callback that matches list items by uid and compares their stored columns.
 */
package cn.valtatra.reader.model.entity

import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import cn.valtatra.reader.model.user.UserProfile
import com.google.gson.GsonBuilder

@Entity(tableName = "user", primaryKeys = ["uid"])
data class User(
        val uid: Long,
        var data: String,
        @ColumnInfo(name = "jwt", defaultValue = "") var jwt: String,
        @ColumnInfo(name = "token", defaultValue = "") var token: String,
        var updatedTime: Long = System.currentTimeMillis(),
) {
        // Parsed from the stored JSON; falls back to a fresh profile when parsing fails
        @Ignore
        private val profile: UserProfile = try {
                // Gson returns null for empty input, and !! turns that into an exception, so the
                // catch also covers a blank data column.
                GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create().fromJson(data, UserProfile::class.java)!!
        } catch (e: Exception) {
                // The fallback keeps this row's uid so the profile still matches its user.
                UserProfile.create(uid)
        }

        fun getProfile() = profile

        companion object {
                /**
                 * A getter, so every access builds a new anonymous User rather than sharing one
                 * instance.
                 */
                val ANONYMOUS: User
                        get() = UserProfile.create().toUser()

                val DIFF_CALLBACK: DiffUtil.ItemCallback<User> = object : DiffUtil.ItemCallback<User>() {
                        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                                return oldItem.uid == newItem.uid
                        }

                        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                                // Data-class equality covers only the constructor properties (uid,
                                // data, jwt, token, updatedTime), not the parsed profile.
                                return oldItem == newItem
                        }
                }
        }
}

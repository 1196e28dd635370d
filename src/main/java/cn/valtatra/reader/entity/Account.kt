/*
 * Room row for a user that keeps the profile as a JSON string, parses it into a User, and provides
 * a DiffUtil callback for lists.
 */
package cn.valtatra.reader.entity

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.GsonBuilder

/**
 * 用户实体信息预览
 *
 * @property uid 用户ID
 * @property data 用户数据
 * @property updatedTime 更新时间
 * */
@Entity(tableName = "user", primaryKeys = ["uid"])
data class Account(
    val uid: Long, var data: String, var updatedTime: Long = System.currentTimeMillis()
) {
    /**
     * Parsed once at construction, so later changes to the var data do not refresh it. Any parse
     * failure falls back to User.create(uid), including a null result that trips the !!.
     */
    @Ignore
    val user: User = try {
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            .fromJson(data, User::class.java)!!
    } catch(e: Exception) {
        User.create(uid)
    }

    companion object {
        /**
         * 计算差异
         * */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Account>() {
            override fun areItemsTheSame(oldItem: Account, newItem: Account): Boolean {
                return oldItem.uid == newItem.uid
            }

            override fun areContentsTheSame(oldItem: Account, newItem: Account): Boolean {
                return oldItem == newItem
            }
        }
    }
}

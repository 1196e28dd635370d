/*
 * Holds the account fields Gson reads from a user-info response, mapping snake_case JSON names to
 * shorter property names.
 */
package cn.valtatra.reader.entity.bean

import com.google.gson.annotations.SerializedName

data class BaiduUser(
    @SerializedName("baidu_name")
    val account: String,
    @SerializedName("netdisk_name")
    val nickname: String,
    // 用户头像地址
    @SerializedName("avatar_url")
    val avatar: String,
    // 会员类型
    @SerializedName("vip_type")
    val type: Int
)

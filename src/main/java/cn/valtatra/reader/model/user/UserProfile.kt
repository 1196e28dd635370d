/*
 * Holds a user's account data, read from JSON through the Gson field names, with medals stored
 * through the Medal Room converters. Computed getters turn the raw counters into display text or
 * an icon id. toUser wraps the whole profile, serialized by toJson2, in a User entity.
 */
package cn.valtatra.reader.model.user

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

import androidx.recyclerview.widget.DiffUtil
import androidx.room.TypeConverters

import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.model.entity.User

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

import app.ui.SourceIcons
import app.ui.toJson2

@TypeConverters(Medal.Companion.Converters::class)
data class UserProfile(
    val uid: Long,
    @SerializedName("username") val name: String,
    val mobile: String,
    val level: Int,
    val type: Int,
    var exp: Int,
    @SerializedName("readMin") var total: Int,
    @SerializedName("headPicUrl") val avatar: String?,
    @SerializedName("deathTime") val vip: Long, // vip timestamp
    var coin: Int,
    var medals: List<Medal>?,
    @SerializedName("time") var today: Int,
    var hasSign: Boolean,
    val discount: Int,
    @SerializedName("nextMax") val max: Int,
    val liveYear: Boolean = false,
    val developer: Int,
    val bookReads: Int,
    val medalSum: Int,
    var signOn: Int,
    var signTotal: Int,
    val usedSpaced: Int,
    val limitSpace: Int,
    var noticeLast: Long,
    @SerializedName("discussCount") var noteSum: Int,
    @SerializedName("attnCount") val follow: Int,
    @SerializedName("attdCount") var fans: Int,
    var thirdTypes: String,
    var signReward: String = ""
) {
    companion object {
        /**
         * Builds a placeholder profile with zero, empty or false values. The default uid of 0
         * makes isAnonymous return true.
         */
        fun create(uid: Long = 0) = UserProfile(
            uid, "", "", 0, 0, 0, 0, "",
            0, 0, null, 0, false, 0, 0, false, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, ""
        )

        /**
         * Compares items by uid for identity, and by data-class equality across every constructor
         * property for content.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserProfile>() {
            override fun areItemsTheSame(oldItem: UserProfile, newItem: UserProfile): Boolean {
                return oldItem.uid == newItem.uid
            }

            override fun areContentsTheSame(oldItem: UserProfile, newItem: UserProfile): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun isAnonymous(): Boolean {
        return uid <= 0
    }

    fun isBindingMobile(): Boolean {
        return !mobile.isBlank()
    }

    /**
     * Plain substring test on thirdTypes, so a value such as "12" reports both QQ and WeChat as
     * bound.
     */
    fun isBindingQQ(): Boolean = thirdTypes.contains("1")

    fun isBindingWeChat(): Boolean = thirdTypes.contains("2")

    /**
     * Only types 1 and 2 look up an icon, using level as the array index; all other types yield 0.
     */
    val levelResId: Int
        get() = if (isVipType()) SourceIcons.getLevelIcons()[level] else 0

    /**
     * Integer division truncates, so usedSpaced 2560 shows as 2.
     */
    val space: String // MB
        get() = String.format("%d/%dMB", (usedSpaced / 1024), (limitSpace / 1024))

    val timeTotal: SpannableStringBuilder
        get() = SpannableStringBuilder("${total / 60} 小时 ${total % 60} 分钟").also {
            // For total 125, the text is "2 小时 5 分钟". This span doubles "2", from 0 up to the
            // space before 小; the next span covers "5", between "时 " and " 分".
            it.setSpan(RelativeSizeSpan(2.0f), 0, it.indexOf("小") - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            it.setSpan(RelativeSizeSpan(2.0f), it.indexOf("时") + 2, it.indexOf("分") - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    val vipDate: String
        get() = if (type == 2 || developer != 0) {
            "特殊通行证"
        } else if (type == 1) {
            // vip is in seconds and is scaled to milliseconds before formatting.
            SimpleDateFormat("yyyy年M月d日", Locale.CHINESE).format(vip * 1000L)
        } else {
            "请开发者喝一杯茶饮"
        }

    fun toUser(): User {
        return User(uid, toJson2(), "", "")
    }

    /**
     * Types 1 and 2 count as VIP, matching the vipDate branches.
     */
    fun isVipType() = type in 1..2

}

/*
 * Holds a reader account profile read from JSON through Gson, with the serialized names mapping
 * server keys onto shorter property names, and a Room type converter for the medal list. Computed
 * getters turn raw counters into display text: storage use, reading time with enlarged digits, VIP
 * expiry and a level icon. The companion object builds placeholder users and supplies list
 * diffing.
 */
package cn.valtatra.reader.entity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.DiffUtil
import androidx.room.TypeConverters
import app.ui.SourceIcons
import cn.valtatra.reader.entity.bean.Medal
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

@TypeConverters(Medal.Companion.Converters::class)
data class User(
    val uid: Long,
    @SerializedName("username") val name: String,
    val mobile: String,
    val level: Int,
    val type: Int,
    var exp: Int,
    @SerializedName("readMin") var total: Int,
    @SerializedName("headPicUrl") val avatar: String?,
    @SerializedName("deathTime") val vip: Long,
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

    /**
     * Integer division truncates, so usedSpaced 3072 and limitSpace 10240 give "已用3/10MB", and any
     * value under 1024 shows 0.
     */
    val space: String
        get() = String.format("已用%d/%dMB", usedSpaced / 1024, limitSpace / 1024)

    val timeTotal: SpannableStringBuilder
        get() = SpannableStringBuilder("${total / 60} 小时 ${total % 60} 分钟").apply {
            // For total 125 the text is "2 小时 5 分钟";
            // the -1 and +2 skip the spaces, so only "2" and "5" are doubled.
            setSpan(RelativeSizeSpan(2f), 0, indexOf("小") - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(2f), indexOf("时") + 2, indexOf("分") - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    // vip holds the expiry time in seconds
    val vipDate: String
        get() = when {
            // SimpleDateFormat.format reads a Number as milliseconds, so the stored seconds are
            // multiplied by 1000 first.
            type == 1 && developer == 0 -> {
                SimpleDateFormat("有效期至yyyy年M月d日", Locale.CHINESE).format(vip * 1000)
            }
            // Reached only when type is 1 and developer is nonzero.
            type == 1 -> {
                "特殊通行证"
            }
            else -> {
                "请开发者喝一杯茶饮"
            }
        }

    val levelResId: Int
        get() = when {
            // level is used directly as an index, so it must fall within SourceIcons.levelIcons; 0
            // means no icon.
            isVipType() -> SourceIcons.levelIcons[level]
            else -> 0
        }

    fun isAnonymous(): Boolean {
        // Covers uid 0, the default from create, as well as negative ids.
        return uid <= 0
    }

    fun isBindingMobile(): Boolean {
        return mobile.isNotBlank()
    }

    fun isBindingQQ(): Boolean {
        // A substring test, so thirdTypes "1,2" reports both QQ and WeChat as bound.
        return "1" in thirdTypes
    }

    fun isBindingWeChat(): Boolean {
        return "2" in thirdTypes
    }

    fun isVipType(): Boolean {
        return type == 1
    }

    companion object {

        /**
         * Every count is zero, every string empty and medals null, so the default result is
         * anonymous.
         */
        fun create(uid: Long = 0): User {
            return User(uid, "", "", 0, 0, 0, 0, "", 0, 0, null, 0, false, 0, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "")
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.uid == newItem.uid
            }

            // Data-class equality compares only the constructor properties, including signReward,
            // and not the computed getters.
            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }
        }
    }
}

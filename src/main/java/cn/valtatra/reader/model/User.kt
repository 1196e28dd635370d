/*
 * Holds a user profile that Gson fills from JSON, where @SerializedName maps each JSON key onto a
 * differently named property. It also derives display strings and counts from those fields. Two
 * members compare against or show values kept in AppSettings.
 */
package cn.valtatra.reader.model

import com.google.gson.annotations.SerializedName
import f.b.a.h.AppSettings
import java.text.SimpleDateFormat
import java.util.Locale

data class User(
    var id: String,
    val uid: Long,
    @SerializedName("username")
    val name: String,
    val level: Int,
    var exp: Int,
    @SerializedName("readMin")
    var total: Int,
    val usedSpaced: Int,
    val limitSpace: Int,
    val gender: Int,
    @SerializedName("headPicUrl")
    val avatar: String?,
    @SerializedName("deathTime")
    val vip: Long,
    val deployType: Int,
    var coin: Int,
    val thirdType: Int?,
    var medals: List<Medal>?,
    @SerializedName("time")
    var today: Int,
    var hasSign: Boolean,
    val discount: Int,
    @SerializedName("nextMax")
    val max: Int,
    val liveYear: Boolean,
    val developer: Int,
    val bookReads: Int,
    val medalSum: Int,
    var signOn: Int,
    var signTotal: Int,
    var noticeLast: Long,
    @SerializedName("etSum")
    val extractSum: Int,
    @SerializedName("attnCount")
    val follow: Int,
    @SerializedName("attdCount")
    var fans: Int,
    var attention: Boolean,
    @SerializedName("openPrivacy")
    var privacy: Boolean,
    val configs: List<Map<String, String>>
) {
    /**
     * Divides the remaining space by 1024 and shows one decimal, e.g. limit 20480 and used 4096
     * give "16.0MB".
     */
    val freeSpace: String
        get() = "%.1fMB".format((limitSpace - usedSpaced) / 1024f)

    fun getSignState(): String {
        return if (this.hasSign) {
            "%s".format(AppSettings.get(AppSettings.Key.SIGN, ""))
        } else {
            // An unsigned user with 30 or more minutes today may sign in. Otherwise the remaining
            // minutes show, at least 1, e.g. today 12 shows 18.
            if (this.today >= 30) {
                "点击签到"
            } else {
                "需阅读%d分钟".format((30 - this.today).coerceAtLeast(1))
            }
        }
    }

    val summary: String
        get() = "累计阅读 $total 分钟"

    val todayExp: Int
        get() = if (today <= 360) {
            today.coerceAtLeast(0)
        } else {
            (today.coerceAtMost(600) - 360) / 2 + 360
        }

    /**
     * vip is multiplied by 1000 because the date formatter takes milliseconds.
     */
    val vipDays: String
        get() = if (developer == 0) SimpleDateFormat(
            "至yyyy年M月d日",
            Locale.CHINESE
        ).format(vip * 1000L)
        else "特殊通行证"

    /**
     * True only when noticeLast is strictly newer than the stored time, which defaults to 0.
     */
    fun hasNewMessage() = noticeLast > AppSettings.get(AppSettings.Key.NOTICE_LATEST_TIME, 0L)
    val isConfigSettingSync: Boolean
        get() {
            // Returns true at the first map whose value is exactly "true". An empty list yields
            // false.
            configs.forEach {
                if (it.containsKey("configSettingSync") && it["configSettingSync"] == "true") {
                    return true
                }
            }
            return false
        }
}

/*
 * Holds one user's row in a ranking list, filled by Gson, and turns its counters into display
 * titles and drawable ids. Three separate tiers are computed on every read: one from consecutive
 * sign-in days, one from medal count and one from seven-day reading time. Each tier's name getter
 * and resource getter must keep the same thresholds, or a label will not match its icon.
 */
package cn.valtatra.reader.model

import cn.valtatra.reader.R
import com.google.gson.annotations.SerializedName

data class UserRank(
    val userId: Long,
    val no: Int,
    val nickname: String,
    @SerializedName("headPicUrl")
    val avatar: String?,
    val level: Int,
    @SerializedName("medalIcons")
    val medals: List<String>?,
    val signTotal: Int, // 签到所有天数
    val signOn: Int, // 连续签到天数
    val readTimeIn7Days: Int, // 最近7天阅读时间
    @SerializedName("vyear")
    val year: Long?,
) {
    /**
     * Branches are tested from the highest threshold down, and the first match wins. For signOn =
     * 100, the 365 and 180 tests fail and the 90-day title is chosen. Below 7 days the fallback
     * title applies.
     */
    val levelName: String
        get() = when {
            signOn >= 365 -> "有志者事竟成" // 365天/1年
            signOn >= 180 -> "水滴石穿"  // 180天/半年
            signOn >= 90 -> "持之以恒"  // 90天/3个月
            signOn >= 60 -> "锲而不舍"  // 60天/2个月
            signOn >= 30 -> "坚持不懈"  // 30天/1个月
            signOn >= 15 -> "渐入佳境"  // 15天/半个月
            signOn >= 7 -> "初出茅庐"  // 7天/1周
            else -> "前功尽弃"
        }

    val levelResId: Int
        get() = when {
            signOn >= 365 -> R.drawable.ic_sign_level_year  // 365天/1年
            signOn >= 180 -> R.drawable.ic_sign_level_half_year  // 180天/半年
            signOn >= 90 -> R.drawable.ic_sign_level_3month  // 90天/3个月
            signOn >= 60 -> R.drawable.ic_sign_level_2month  // 60天/2个月
            signOn >= 30 -> R.drawable.ic_sign_level_month  // 30天/1个月
            signOn >= 15 -> R.drawable.ic_sign_level_half_month  // 15天/半个月
            signOn >= 7 -> R.drawable.ic_sign_level_week  // 7天/1周
            else -> R.drawable.ic_sign_level_basic
        }

    /**
     * A null medal list counts as zero because the elvis operator binds tighter than >=. For
     * example, twelve medals fail the 20 and 15 tests and land on the 10 tier.
     */
    val medalName: String
        get() = when {
            medals?.size ?: 0 >= 20 -> "臻品典藏家"
            medals?.size ?: 0 >= 15 -> "典藏家"
            medals?.size ?: 0 >= 10 -> "大收藏家"
            medals?.size ?: 0 >= 5 -> "收藏家"
            else -> "鉴赏家"
        }

    val medalResId: Int
        get() = when {
            (medals?.size ?: 0 >= 20) -> R.drawable.ic_user_level_4
            (medals?.size ?: 0 >= 15) -> R.drawable.ic_user_level_3
            (medals?.size ?: 0 >= 10) -> R.drawable.ic_user_level_2
            (medals?.size ?: 0 >= 5) -> R.drawable.ic_user_level_1
            else -> R.drawable.ic_user_level_0
        }

    /**
     * Only ranks 1 to 3 get a badge. Every other rank yields 0, which is not a valid resource id.
     */
    val noIconResId: Int
        get() = when (no) {
            1 -> R.drawable.ic_rank_flower
            2 -> R.drawable.ic_rank_feather
            3 -> R.drawable.ic_rank_kite
            else -> 0
        }

    /**
     * With readTimeIn7Days = 4500, the 7000, 6000 and 5000 tests fail and the 4000 tier is chosen.
     */
    val readTimeIn7DaysName: String
        get() = when {
            readTimeIn7Days >= 7000 -> "大魔导师"
            readTimeIn7Days >= 6000 -> "魔导师"
            readTimeIn7Days >= 5000 -> "大魔法师"
            readTimeIn7Days >= 4000 -> "魔法师"
            else -> "魔法学徒"
        }

    val readTimeIn7DaysResId: Int
        get() = when {
            readTimeIn7Days >= 7000 -> R.drawable.ic_v_moli_5
            readTimeIn7Days >= 6000 -> R.drawable.ic_v_moli_4
            readTimeIn7Days >= 5000 -> R.drawable.ic_v_moli_3
            readTimeIn7Days >= 4000 -> R.drawable.ic_v_moli_2
            else -> R.drawable.ic_v_moli_1
        }

    /**
     * Returns either a drawable id or the avatar string, so the result is typed Any?. A null or
     * blank URL falls back to the default account icon.
     */
    fun safeAvatar(): Any? {
        if (avatar.isNullOrBlank())
            return R.drawable.ic_account_circle
        return avatar
    }
}

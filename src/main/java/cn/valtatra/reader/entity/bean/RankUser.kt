/*
 * Holds one ranking entry parsed by Gson, with three JSON fields renamed, and derives what its
 * list row shows. DIFF_CALLBACK matches rows by userId and redraws a row when any field differs.
 */
package cn.valtatra.reader.entity.bean

import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import com.google.gson.annotations.SerializedName
import app.ui.SourceIcons

data class RankUser(
    val userId: Long,
    val no: Int,
    val nickname: String,
    @SerializedName("headPicUrl")
    val avatar: String?,
    val level: Int,
    @SerializedName("medalIcons")
    val medals: List<String>?,
    val signTotal: Int,
    val signOn: Int,
    val readTimeIn7Days: Int,
    @SerializedName("vyear")
    val year: Long?,
    val userType: Int
) {
    /**
     * Only userType 1 gets a level icon, looked up by level; any other type yields 0.
     */
    val levelResId: Int get() = if (userType == 1) SourceIcons.levelIcons[level] else 0
    val noIconResId: Int
        get() = when (no) {
            1 -> R.drawable.ic_one
            2 -> R.drawable.ic_two
            3 -> R.drawable.ic_three
            else -> 0
        }
    val remark: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            // Shows the first nonzero stat: recent reading minutes (125 becomes 2 hours 5
            // minutes), else sign-in days, else the medal count, with null medals counted as 0.
            if (readTimeIn7Days > 0)
                builder.append("最近阅读 ${readTimeIn7Days / 60} 小时 ${readTimeIn7Days % 60} 分钟")
            else if (signTotal > 0)
                builder.append("签到 $signTotal 天 / 连续签到 $signOn 天")
            else builder.append("已收集 ${medals?.size ?: 0} 枚勋章")
            return builder
        }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankUser>() {
            override fun areItemsTheSame(oldItem: RankUser, newItem: RankUser) =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: RankUser, newItem: RankUser) =
                oldItem == newItem
        }
    }
}

/*
 * Describes a prize pool for a DiffUtil-driven list. It formats the start time, read as epoch
 * milliseconds in the default time zone, into hour-level period and opening labels. It also parses
 * the prize JSON into a medal and picks an icon from it.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Locale

/** 奖池 **/
data class Pool(val id: Long, val title: String,
                val rule: String, val prize: String, val size: Int, val progress: Int,
                val startTime: Long, val username: String?) {

    /** 几期 **/
    fun getDate() = SimpleDateFormat("第yyyyMMddHH期", Locale.getDefault()).format(startTime)

    /** 起始时间 **/
    fun getStart() = SimpleDateFormat("限时开启：yyyy/MM/dd HH:mm", Locale.getDefault()).format(startTime)

    /** 从奖品 JSON 解析出的勋章 **/
    fun getMedal(): PrizeMedal {
        // A new Gson is built on each call, and the !! throws if parsing yields null.
        return GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            .fromJson(prize, PrizeMedal::class.java)!!
    }

    /**
     * Checks the raw prize text for the substring, not a parsed field.
     */
    fun getIcon() = if (prize.contains("monster")) R.drawable.ic_pool else R.drawable.ic_box

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pool>() {
            override fun areItemsTheSame(oldItem: Pool, newItem: Pool) = oldItem.id == newItem.id

            // Only progress is compared, so an item whose other fields change but whose progress
            // stays the same is not redrawn.
            override fun areContentsTheSame(oldItem: Pool, newItem: Pool) = oldItem.progress == newItem.progress
        }

    }
}

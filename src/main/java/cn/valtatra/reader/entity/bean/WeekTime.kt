/*
 * One week's statistics, a date string with its daily DayTime list, plus a DiffUtil callback for
 * list adapters.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil

/**
 * 一周数据统计
 */
data class WeekTime(
    val date: String,
    val data: List<DayTime>
) {

    companion object {

        /** Diff Callback */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WeekTime>() {

            override fun areItemsTheSame(oldItem: WeekTime, newItem: WeekTime): Boolean {
                return oldItem.date == newItem.date
            }

            // The date string identifies the week, while contents use data-class equality over
            // both date and data.
            override fun areContentsTheSame(oldItem: WeekTime, newItem: WeekTime): Boolean {
                return oldItem == newItem
            }
        }
    }
}

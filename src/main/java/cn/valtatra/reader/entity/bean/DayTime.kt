/*
 * DayTime is a time value for one day with a display label. In the diff callback, rows match by
 * day string and only time decides whether contents changed.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil

data class DayTime(var day: String, val time: Int, val label: String) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DayTime> = object : DiffUtil.ItemCallback<DayTime>() {
            override fun areItemsTheSame(oldItem: DayTime, newItem: DayTime): Boolean {
                return oldItem.day == newItem.day
            }

            // The label is not compared, so a change only to the label keeps the old rendering.
            override fun areContentsTheSame(oldItem: DayTime, newItem: DayTime): Boolean {
                return oldItem.time == newItem.time
            }
        }
    }

}

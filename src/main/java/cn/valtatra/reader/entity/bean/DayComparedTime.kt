/*
 * DayComparedTime pairs a labelled time with an old value for comparison. The diff callback keys
 * rows by label and detects changes through time alone.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil

data class DayComparedTime(val time: Int, val old: Int, val label: String) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DayComparedTime> = object : DiffUtil.ItemCallback<DayComparedTime>() {
            override fun areItemsTheSame(oldItem: DayComparedTime, newItem: DayComparedTime): Boolean {
                return oldItem.label == newItem.label
            }

            // The old value is ignored here, so a change only to old does not refresh the row.
            override fun areContentsTheSame(oldItem: DayComparedTime, newItem: DayComparedTime): Boolean {
                return oldItem.time == newItem.time
            }
        }
    }

}

/*
 * Describes a page-flip mode by type code, label and icon, with factories for two modes and a diff
 * callback keyed on type.
 */
package cn.valtatra.reader.entity.bean

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R

data class Flip(val type: Int, val name: String, @DrawableRes val icon: Int) {
    companion object {
        const val REEL = 7
        const val TRANSITION = 0

        fun reel() = Flip(REEL, "卷轴", R.drawable.ic_reel)
        fun transition() = Flip(TRANSITION, "平移", R.drawable.ic_transition)

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Flip>() {
            override fun areItemsTheSame(oldItem: Flip, newItem: Flip) =
                    oldItem.type == newItem.type

            // Data-class equality compares type, name and icon together.
            override fun areContentsTheSame(oldItem: Flip, newItem: Flip) =
                    oldItem == newItem
        }
    }
}

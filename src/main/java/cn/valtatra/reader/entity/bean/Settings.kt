/*
 * Describes one settings row by string resource ids for key and subject, plus mutable enabled and
 * groupEnd flags. DIFF_CALLBACK identifies rows by key and compares all four fields for content.
 */
package cn.valtatra.reader.entity.bean

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil

data class Settings(
    @StringRes val key: Int,
    @StringRes val subject: Int,
    var enabled: Boolean,
    var groupEnd: Boolean = false
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Settings>() {
            override fun areItemsTheSame(oldItem: Settings, newItem: Settings) =
                oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: Settings, newItem: Settings) =
                oldItem == newItem
        }
    }
}

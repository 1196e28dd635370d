/*
 * Describes a menu entry from an icon, a title resource id and a text, with a RecyclerView diff
 * callback.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil

data class MenuItem(
    val icon: Int,
    val titleResId: Int,
    val content: String
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MenuItem>() {
            override fun areItemsTheSame(
                oldItem: MenuItem,
                newItem: MenuItem
            ): Boolean {
                // Items are matched by icon, so two entries with the same icon count as one item.
                return oldItem.icon == newItem.icon
            }

            override fun areContentsTheSame(
                oldItem: MenuItem,
                newItem: MenuItem
            ): Boolean {
                // Only content is compared, not the title.
                return oldItem.content == newItem.content
            }

        }
    }


}

/*
 * One quick-settings row keyed by a reader property, with a name resource, value text and optional
 * numeric range, plus a RecyclerView diff callback.
 */
package cn.valtatra.reader.model.reader

import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.db.serializer.ReaderProperty

data class QuickSettings(val key: ReaderProperty, @StringRes val name: Int, val value: String,
                         val min: Float = 0F, val max: Float = 0F, val current: Float = 0F) {

  companion object {

    val DIFF_CALLBACK: DiffUtil.ItemCallback<QuickSettings> = object : DiffUtil.ItemCallback<QuickSettings>() {
      override fun areItemsTheSame(oldItem: QuickSettings, newItem: QuickSettings): Boolean {
        return oldItem.key == newItem.key
      }

      override fun areContentsTheSame(oldItem: QuickSettings, newItem: QuickSettings): Boolean {
        // Only the value string is compared, so a change in min, max or current alone counts as
        // unchanged.
        return oldItem.value == newItem.value
      }
    }
  }
}

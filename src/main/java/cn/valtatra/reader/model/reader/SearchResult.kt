/*
 * A dictionary lookup result for a searched subject. Its type selects the icon and title, and its
 * diff callback matches results by type and compares their content.
 */
package cn.valtatra.reader.model.reader

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R

class SearchResult(val type: Int, val subject: String, val content: String = "") {

  @get:DrawableRes
  val icon: Int
    get() = when(type) {
      TYPE_BING_DICT -> R.drawable.ic_search_bing
      else -> R.drawable.ic_search_baidu
    }

  @get:StringRes
  val title: Int
    get() = when(type) {
      TYPE_BING_DICT -> R.string.read_search_bing_dict
      else -> R.string.read_search_baidu_dict
    }

  companion object {

    const val TYPE_BAIDU_DICT = 1
    const val TYPE_BING_DICT = 2

    val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchResult> = object : DiffUtil.ItemCallback<SearchResult>() {
      override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
        // This allows one row per type, so a new result of the same type updates that row in
        // place.
        return oldItem.type == newItem.type
      }

      override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
        return oldItem.content == newItem.content
      }
    }
  }
}

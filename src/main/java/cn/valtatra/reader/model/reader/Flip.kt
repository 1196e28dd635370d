/*
 * Page-turning modes for a RecyclerView list: two factory modes plus a diff callback for list
 * updates.
 */
package cn.valtatra.reader.model.reader

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R

data class Flip(val type: Int, val name: String, val icon: Int) {

  companion object {

    val DIFF_CALLBACK: DiffUtil.ItemCallback<Flip> = object: DiffUtil.ItemCallback<Flip>() {

      override fun areItemsTheSame(oldItem: Flip, newItem: Flip): Boolean {
        // Identity is the type alone, so name or icon changes show up as content changes through
        // data-class equality.
        return oldItem.type == newItem.type
      }

      override fun areContentsTheSame(oldItem: Flip, newItem: Flip): Boolean {
        return oldItem == newItem
      }
    }

    fun horizontal(): Flip = Flip(0, "平移", R.drawable.ic_reader_transverse)

    fun vertical(): Flip = Flip(1, "卷轴", R.drawable.ic_reader_pagination)
  }
}

/*
 * Pairs a polymeric source with an expanded flag and defines Rank entries with a follow flag. Both
 * types supply DiffUtil callbacks that key identity on a string (source url, rank title) and
 * compare contents with data-class equality.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import app.ui.SourceIcons
import cn.valtatra.reader.model.entity.PolymericSource

/** 聚合源的排行榜 **/
data class PolymericRank(val polymeric: PolymericSource ,var expanded: Boolean = false) {
    /**
     * Looked up from the source url on each access rather than stored.
     */
    val icon get() = SourceIcons.getSourceIcon(polymeric.url)

    /** 排行榜的数据 **/
    data class Rank(val title: String, val categories: List<String>?) {
        /** 已关注 **/
        var isFollowed: Boolean = false

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Rank>() {
                override fun areItemsTheSame(oldItem: Rank, newItem: Rank) = oldItem.title == newItem.title

                // isFollowed sits outside the constructor, so it is not part of equality, and a
                // change to it alone still reports equal contents.
                override fun areContentsTheSame(oldItem: Rank, newItem: Rank) = oldItem == newItem
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PolymericRank>() {
            override fun areItemsTheSame(oldItem: PolymericRank, newItem: PolymericRank): Boolean {
                return oldItem.polymeric.url == newItem.polymeric.url
            }

            override fun areContentsTheSame(oldItem: PolymericRank, newItem: PolymericRank): Boolean {
                return oldItem == newItem
            }

        }
    }
}

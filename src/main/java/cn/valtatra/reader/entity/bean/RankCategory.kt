/*
 * Models a ranking source as a named URL with its ranks and an expanded flag. Each rank has a
 * title and optional category tags that are joined for display. The icon is looked up from the
 * URL. Both levels supply diff callbacks: outer items match by URL and inner ones by title.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import app.ui.SourceIcons

data class RankCategory(
    val name: String,
    val url: String,
    val rank: List<Rank>,
    var expanded: Boolean = false,
) {
    val icon: Int get() = SourceIcons.getSourceIcon(this.url)

    data class Rank(
        val title: String,
        val categories: List<String>?,
    ) {
        // Declared outside the constructor, so data-class equality and the diff contents check
        // ignore it.
        var isFollowed: Boolean = false

        val categoriesString: String
            get() {
                if (this.categories == null)
                    return ""

                // An empty list or one blank entry gives "" rather than a lone separator, and it
                // also keeps the trim below from running on an empty builder.
                if (this.categories.size <= 1 && this.categories.all { it.isBlank() })
                    return ""

                return StringBuilder().also {
                    categories.forEach { c -> it.append("$c · ") }
                    // Trims the final " · ", so ["A","B"] gives "A · B".
                    it.delete(it.length - 3, it.length)
                }.toString()
            }

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankCategory.Rank>() {
                override fun areItemsTheSame(oldItem: RankCategory.Rank, newItem: RankCategory.Rank): Boolean =
                    oldItem.title == newItem.title

                override fun areContentsTheSame(oldItem: RankCategory.Rank, newItem: RankCategory.Rank): Boolean =
                    oldItem == newItem
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankCategory>() {
            override fun areItemsTheSame(oldItem: RankCategory, newItem: RankCategory): Boolean =
                oldItem.url == newItem.url

            // Equality includes expanded and the whole rank list.
            override fun areContentsTheSame(oldItem: RankCategory, newItem: RankCategory): Boolean =
                oldItem == newItem
        }
    }
}

/*
 * Pairs a rank with the books listed under it and an optional source, and supplies the DiffUtil
 * callback that matches and rebinds these rows in a list.
 */
package cn.valtatra.reader.model.browser

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank

data class RankBooks(
  val rank: Rank,
  val books: List<BookInfo>,
  val source: PolymericSource? = null
) {
  companion object {
    fun header(): RankBooks {
      // Builds a row with no books and no source, around a rank holding -1 and blank text fields.
      return RankBooks(Rank(-1, "", "", "", ""), emptyList())
    }

    val DIFF_CALLBACK = object: DiffUtil.ItemCallback<RankBooks>() {
      override fun areItemsTheSame(
        oldItem: RankBooks,
        newItem: RankBooks
      ): Boolean {
        // Identity rests only on the rank's url, title and category, so a rank whose books change
        // stays the same row and moves on to the contents check.
        return oldItem.rank.url == newItem.rank.url &&
            oldItem.rank.title == newItem.rank.title &&
            oldItem.rank.category == newItem.rank.category
      }

      override fun areContentsTheSame(
        oldItem: RankBooks,
        newItem: RankBooks
      ): Boolean {
        // The book lists are compared element by element, so a row with different books is
        // rebound.
        return oldItem.books == newItem.books
      }
    }
  }
}

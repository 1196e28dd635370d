/*
 * Binds paged WantBook items into rows that show a date header only on the first row of each local
 * day. Each row compares its own day with the previous item's day, both computed in the
 * formatter's time zone. When the header shows, the cover's top margin grows by half its bottom
 * margin.
 */
package app.bookshelf2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui3.BindingPagingAdapter
import cn.valtatra.reader.databinding.BookWantItemLayoutBinding
import cn.valtatra.reader.entity.bean.WantBook
import java.text.SimpleDateFormat
import java.util.Locale

class WantBookAdapter(
    private val onItemClick: (WantBook) -> Unit,
) : BindingPagingAdapter<WantBook, BookWantItemLayoutBinding>(
    WantBook.DIFF_CALLBACK) {
    private val dateFormat = SimpleDateFormat("M月d日,  yy年", Locale.CHINESE)

    /**
     * Shifts epoch millis by the zone offset at that instant, then floor-divides by one day's
     * millis. floorDiv keeps times before the epoch on the correct day.
     */
    private fun localDay(time: Long): Long =
        Math.floorDiv(time + dateFormat.timeZone.getOffset(time), 86400000L)

    override fun bindItem(binding: BookWantItemLayoutBinding, position: Int) {
        val want = getItem(position) ?: return

        if (position == 0) {
            binding.dateText.visibility = View.VISIBLE
            binding.topLine.visibility = View.GONE
        } else {
            // If the previous item isn't loaded, this row's own time is used, so the header stays
            // hidden.
            val previous = getItem(position - 1)?.date?.time ?: want.date.time
            // Days are compared in the same time zone that the date text is formatted in.
            binding.dateText.isVisible = localDay(want.date.time) != localDay(previous)
            binding.topLine.isVisible = binding.dateText.isVisible
        }

        binding.want = want
        binding.dateText.text = dateFormat.format(want.date)
        val params = binding.bookCoverImage.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is derived from bottomMargin rather than the current top margin, so
        // rebinding a recycled view doesn't add the extra twice. A bottom margin of 16 gives a top
        // of 24 with a header and 16 without.
        params.setMargins(params.marginStart, params.bottomMargin + if (binding.dateText.isVisible) params.bottomMargin / 2 else 0, params.marginStart, params.bottomMargin)
        binding.bookCoverImage.layoutParams = params

        binding.root.setOnClickListener { onItemClick(want) }
    }
}

/*
 * Shows Book items either as grid cells or as list rows, chosen for every position from
 * preferences.layout. onCreateViewHolder inflates the binding for the view type, and bindItem
 * sends each binding to the grid or list binder by its class. Both preferences and coverSize are
 * lateinit and must be assigned before any item is bound; isReady reports whether both are set. A
 * tap calls onItemClick with a null rectangle, while a long press passes the cover view's
 * rectangle.
 */
package app.bookshelf2

import android.content.res.Resources
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.CenteredImageSpan
import app.ui.setLayoutSize
import app.ui3.BindingListAdapter
import app.ui3.BindingViewHolder
import app.util.ext.getRectF
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookGridItemBinding
import cn.valtatra.reader.databinding.BookListItemBinding
import cn.valtatra.reader.model.BookshelfPreferences
import cn.valtatra.reader.model.entity.Book

class BookAdapter(
    private val onItemClick: (Book, RectF?) -> Unit,
) : BindingListAdapter<Book, ViewBinding>(Book.DIFF_CALLBACK)  {
    lateinit var preferences: BookshelfPreferences
    lateinit var coverSize: Size

    companion object {
        private const val VIEW_TYPE_GRID = 2
        private const val VIEW_TYPE_LIST = 4
    }


    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        // Any view type other than the grid type inflates a list row.
        return if (viewType == VIEW_TYPE_GRID) {
            BindingViewHolder(BookGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            BindingViewHolder(BookListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } as BindingViewHolder<ViewBinding>
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so changing the layout preference switches all
        // items at once.
        return if (preferences.layout == BookshelfPreferences.Layout.GRID) VIEW_TYPE_GRID else VIEW_TYPE_LIST
    }

    /**
     * A binding of neither class is left unbound.
     */
    override fun bindItem(binding: ViewBinding, data: Book, position: Int) {
        if (binding is BookGridItemBinding) return bindGridItem(binding, data)
        if (binding is BookListItemBinding) return bindListItem(binding, data)
    }

    private fun bindGridItem(binding: BookGridItemBinding, book: Book) {
        // One dp in whole pixels, truncated by toInt: at density 2.75 this gives 2.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, binding.root.resources.displayMetrics).toInt()

        val name = SpannableStringBuilder("${book.name}")
        if (book.isLocal) {
            // Two spaces are inserted but the span covers only the first, so the icon replaces
            // that one and the second space separates it from the name.
            name.insert(0, "  ")
            name.setSpan(CenteredImageSpan(binding.root.context, R.drawable.ic_book_type_local), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.book = book
        binding.nameView.isVisible = preferences.title != BookshelfPreferences.Display.HIDE
        binding.nameView.text = name

        val coverLayoutParams = binding.coverView.layoutParams
        coverLayoutParams.setLayoutSize(coverSize)
        binding.coverView.layoutParams = coverLayoutParams

        val itemLayoutParams = binding.root.layoutParams
        // The height is the cover height plus 28 dp of fixed spacing. With cover height 300 and dp
        // 3 this gives 384.
        itemLayoutParams.height = coverSize.height + dp * 28

        if (preferences.title != BookshelfPreferences.Display.HIDE) {
            // Room for two text lines plus 8 dp is added whatever the name's length. With a line
            // height of 40 and dp 3, the 384 above becomes 488.
            itemLayoutParams.height += binding.nameView.paint.fontMetricsInt.run { (bottom - top) * 2 + dp * 8 }
        }
        binding.root.layoutParams = itemLayoutParams

        binding.root.setOnClickListener { onItemClick(book, null) }
        binding.root.setOnLongClickListener { onItemClick(book, binding.coverView.getRectF()); true }
    }

    /**
     * Builds a progress part, then a chapter part prefixed with " · ", and uses the author only
     * when neither added anything. BRIEF progress at 42 with BRIEF chapter "Ch 3" yields "42% · Ch
     * 3".
     */
    private fun buildSubtitle(resources: Resources, book: Book): StringBuilder {
        val subtitle = StringBuilder("")

        if (preferences.progress == BookshelfPreferences.Display.BRIEF) {
            subtitle.append("${book.percentageInt}%")
        }
        if (preferences.progress == BookshelfPreferences.Display.COMPLEX) {
            // Reached when current is at or past the last index. Otherwise the remaining count is
            // total - current - 1: total 10 and current 6 give 3.
            if (book.current + 1 >= book.total)
                subtitle.append(resources.getString(
                    when (book.state) {
                        // State 0 selects the last-chapter text, and any other state selects the
                        // complete text.
                        0 -> R.string.reader_book_last
                        else -> R.string.reader_book_complete
                    }
                ))
            else
                subtitle.append(resources.getString(R.string.reader_book_remain, book.total - book.current - 1))
        }
        if (preferences.chapter != BookshelfPreferences.Display.HIDE) {
            // Blank chapter fields add nothing, so they can still let the author fallback apply.
            if (preferences.chapter == BookshelfPreferences.Display.BRIEF && !book.chapter.isBlank())
                subtitle.append(" · ${book.chapter}")
            if (preferences.chapter == BookshelfPreferences.Display.COMPLEX && !book.latest.isBlank())
                subtitle.append(" · ${book.latest}")
        }
        if (subtitle.isBlank()) // 添加作者信息
            subtitle.append("${book.author}")
        return subtitle
    }

    private fun bindListItem(binding: BookListItemBinding, book: Book) {
        val name = SpannableStringBuilder("${book.name}")
        if (book.isLocal) {
            name.insert(0, "  ")
            name.setSpan(CenteredImageSpan(binding.root.context, R.drawable.ic_book_type_local), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.book = book
        binding.titleText.text = name
        binding.authorText.text = buildSubtitle(binding.root.resources, book)

        binding.root.setOnClickListener { onItemClick(book, null) }
        binding.root.setOnLongClickListener { onItemClick(book, binding.coverView.getRectF()); true }
    }

    /**
     * Callers can check this before binding to avoid reading an unset lateinit property.
     */
    fun isReady() = this::preferences.isInitialized && this::coverSize.isInitialized
}

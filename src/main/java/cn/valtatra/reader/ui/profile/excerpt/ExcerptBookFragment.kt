/*
 * Shows a paged list of excerpt books from ExcerptViewModel and opens a book route when one is
 * tapped. onLifecycleLaunch collects pagingData with collectLatest, so each new PagingData
 * replaces the previous submission in the adapter. The adapter is created once per fragment and
 * survives view recreation. A data observer hides the loading bar when rows are inserted, and
 * onViewCreated shows the bar only while the adapter is empty.
 */
package cn.valtatra.reader.ui.profile.excerpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.entity.bean.ExcerptBook
import cn.valtatra.reader.viewmodel.ExcerptViewModel
import app.reader.core.databinding.BookWantBinding
import app.reader.core.databinding.ExcerptBookItemLayoutBinding
import app.reader.core.ui.profile.excerpt.BaseListFragment
import app.reader.core.ui.profile.excerpt.BookRoutes
import app.reader.core.util.navigate
import kotlinx.coroutines.flow.collectLatest

class ExcerptBookFragment: BaseListFragment() {
    private var binding: BookWantBinding? = null
    private var bookAdapter: ExcerptBookAdapter? = null
    private val viewModel: ExcerptViewModel by viewModels()

    /**
     * Throws if used outside the span from onCreateView to onDestroyView.
     */
    private val requireBinding
        get() = binding!!

    override suspend fun onLifecycleLaunch() {
        // The safe call means a PagingData that arrives before the adapter exists is not
        // submitted.
        viewModel.pagingData.collectLatest {
            bookAdapter?.submitData(it)
        }
    }

    private fun onExcerptBookClicked(book: ExcerptBook) {
        navigate(BookRoutes.toBookRoute(book))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookWantBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (bookAdapter == null) {
            bookAdapter = ExcerptBookAdapter(::onExcerptBookClicked)

            // Registered only once, together with the adapter. It uses binding?. because inserts
            // can arrive while no view exists.
            bookAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding?.loadingBar?.isVisible = false
                }
            })
        }

        requireBinding.toolbar.setupWithNavController(findNavController())
        // When the fragment returns from the back stack with, say, 20 books already loaded, the
        // bar stays hidden, since those rows will not be inserted again.
        requireBinding.loadingBar.isVisible = (bookAdapter?.itemCount ?: 0) == 0
        requireBinding.recycler.adapter = bookAdapter
    }


    /**
     * Paged adapter whose getItem can return null for placeholders that are not loaded yet.
     */
    class ExcerptBookAdapter(private val onClick: (ExcerptBook) -> Unit)
        : PagingDataAdapter<ExcerptBook, ExcerptBookViewHolder>(ExcerptBook.DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: ExcerptBookViewHolder, position: Int) {
            holder.bind(getItem(position), onClick)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExcerptBookViewHolder {
            return ExcerptBookViewHolder.create(parent)
        }
    }

    class ExcerptBookViewHolder(private val binding: ExcerptBookItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): ExcerptBookViewHolder {
                return ExcerptBookViewHolder(ExcerptBookItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        /**
         * A null book, such as a placeholder, binds empty and ignores taps.
         */
        fun bind(book: ExcerptBook?, onClick: (ExcerptBook) -> Unit) {
            binding.book = book
            binding.root.setOnClickListener {
                book?.let(onClick)
            }
        }
    }
}

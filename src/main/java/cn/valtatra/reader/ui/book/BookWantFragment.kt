/*
 * Shows a paged list of wanted books from BookInfoViewModel, and tapping a row opens the book info
 * route for that book. The adapter lives as long as the fragment, not the view: it is built once,
 * and onLifecycleLaunch feeds it the view model's paging flow only while it is empty.
 * collectLatest drops a PagingData once a newer one arrives. A load-state listener toggles the
 * progress indicator and the empty text; it is added in onViewCreated and removed in
 * onDestroyView, so each view has one listener.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.WantBook
import cn.valtatra.reader.viewmodel.BookInfoViewModel

import app.reader.core.databinding.BookWantBinding
import app.reader.core.databinding.BookWantItemLayoutBinding
import app.reader.core.ui.book.BaseListFragment
import app.reader.core.ui.bookinfo.BookInfoRoutes
import app.reader.core.util.dpToPx
import app.reader.core.util.navigate
import app.reader.core.util.setupRecycler

import kotlinx.coroutines.flow.collectLatest

/**
 * 求书列表
 *
 * @see BaseListFragment
 */
class BookWantFragment : BaseListFragment() {

    private var binding: BookWantBinding? = null
    private var adapter: WantBookAdapter? = null
    /**
     * Kept so the exact same lambda instance can be passed to removeLoadStateListener.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val viewModel by viewModels<BookInfoViewModel>()

    private fun requireBinding(): BookWantBinding = binding!!

    private class WantBookViewHolder(private val binding: BookWantItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Book is null for a paging placeholder, and then a click does nothing.
         */
        fun bind(book: WantBook?, onBookClicked: (WantBook) -> Unit) {
            binding.book = book
            binding.root.setOnClickListener { book?.let { onBookClicked(it) } }
        }

        companion object {
            fun create(parent: ViewGroup): WantBookViewHolder {
                val binding =
                    BookWantItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return WantBookViewHolder(binding)
            }
        }

    }

    private class WantBookAdapter(
        private val onBookClicked: (book: WantBook) -> Unit
    ) : PagingDataAdapter<WantBook, WantBookViewHolder>(WantBook.DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: WantBookViewHolder, position: Int) {
            holder.bind(getItem(position), onBookClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WantBookViewHolder {
            return WantBookViewHolder.create(parent)
        }

    }

    /**
     * 点击书籍
     */
    private fun onBookClicked(book: WantBook) = navigate(BookInfoRoutes.bookInfo(book.book))

    override suspend fun onLifecycleLaunch() {
        // If pages are already loaded, for example after the view is recreated, collection is
        // skipped and the existing list is kept.
        if ((adapter?.itemCount ?: 0) > 0) return
        viewModel.wantBooks().collectLatest { adapter?.submitData(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BookWantBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before the next onViewCreated adds a new one, so listeners don't stack on the
        // surviving adapter.
        loadStateListener?.let { adapter?.removeLoadStateListener(it) }
        loadStateListener = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 数据加载监听
        adapter ?: kotlin.run { adapter = WantBookAdapter(this::onBookClicked) }
        // Progress shows only during a refresh with no items, and the empty text only after the
        // refresh ends with no items. For example, NotLoading with 0 items shows the empty text,
        // while Loading with 5 items shows neither.
        loadStateListener = {
            binding?.progress?.isVisible =
                it.refresh is LoadState.Loading && adapter?.itemCount == 0
            binding?.emptyText?.isVisible = it.refresh !is LoadState.Loading
                    && adapter?.itemCount == 0
        }
        loadStateListener?.let { adapter?.addLoadStateListener(it) }

        // 设置工具栏
        requireBinding().toolbar.setupWithNavController(findNavController())

        // 设置列表数据
        requireBinding().recycler.apply {
            // Adds 10dp, converted to pixels, of top and bottom padding.
            setPadding(0, view.context.dpToPx(10), 0, view.context.dpToPx(10))
            // The qualifier is needed because inside apply, adapter means the RecyclerView's own
            // property.
            this.adapter = this@BookWantFragment.adapter
        }.setupRecycler()

        // 设置空列表提示
        requireBinding().emptyText.text = getString(R.string.book_want_desc)
    }
}

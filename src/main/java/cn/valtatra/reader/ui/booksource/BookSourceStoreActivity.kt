/*
 * Shows a paged list of book sources from a store and lets the user install or uninstall each one,
 * search by keyword and change the sort order. Data comes from BookSourceViewModel through
 * loadBookSources, which hands each result to the adapter. Search and sort first update the view
 * model, empty the adapter, then reload. Install state is read from the DAO on every bind, so
 * install and uninstall only need to rebind the touched row.
 */
package cn.valtatra.reader.ui.booksource

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.model.BookSource
import cn.valtatra.reader.module.RVLinearLayoutManager
import kotlinx.android.synthetic.main.activity_book_source_store.*
import kotlinx.android.synthetic.main.adapter_book_source.view.*
import shared.core.app.common.AppSettings
import shared.core.app.common.BaseListAdapter
import shared.core.app.common.ServiceLocator
import shared.core.app.decoration.DividerItemDecoration
import shared.core.app.ext.onTextChanged
import shared.core.app.ext.toast
import shared.core.app.ui.base.BaseActivity
import shared.core.app.ui.base.MessageDialog
import shared.core.app.ui.base.SortDialog
import shared.core.app.viewmodel.BookSourceViewModel

class BookSourceStoreActivity: BaseActivity() {

    private val viewModelLazy = lazy { ViewModelProvider(this).get(BookSourceViewModel::class.java) }
    private val viewModel get() = viewModelLazy.value

    private val inputMethodManagerLazy = lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    private val inputMethodManager get() = inputMethodManagerLazy.value

    /**
     * The install button's look and click action are chosen on every bind from the DAO's installed
     * check, so notifyItemChanged on a row is enough to flip it between install and uninstall.
     */
    private val adapter = BaseListAdapter<BookSource>(R.layout.adapter_book_source) { item, bookSource ->
        item.view.mBookSourceName.text = bookSource.name
        item.view.mBookSourceAuth.visibility = if (bookSource.account) View.VISIBLE else View.GONE
        item.view.mBookSourceRank.visibility = if (bookSource.rank) View.VISIBLE else View.GONE
        item.view.mBookSourceScore.rating = bookSource.score
        item.view.mBookSourceStatistics.text = getString(R.string.book_source_store_installs, bookSource.installs)
        item.view.mBookSourceOwner.text = bookSource.author

        if (ServiceLocator.bookSourceDao().isInstalled(bookSource.url)) {
            item.view.mBookSourceInstall.setBackgroundResource(R.drawable.button_frame_gray)
            item.view.mBookSourceInstall.setTextColor(getColor(R.color.grallery))
            item.view.mBookSourceInstall.setText(R.string.book_source_store_uninstall)
            // adapterPosition is read when the click happens, not when the row is bound, so it
            // follows later shifts in the list.
            item.view.mBookSourceInstallLayout.setOnClickListener { uninstallBookSource(item.adapterPosition, bookSource) }
        } else {
            item.view.mBookSourceInstall.setBackgroundResource(R.drawable.button_theme)
            item.view.mBookSourceInstall.setTextColor(getColor(R.color.colorPrimary))
            item.view.mBookSourceInstall.setText(R.string.book_source_store_install)
            item.view.mBookSourceInstallLayout.setOnClickListener { installBookSource(item.adapterPosition, bookSource) }
        }
    }

    private fun showSortDialog() {
        val dialog = SortDialog(this, "排序方式", listOf("installs", "score", "update_time")) { index -> viewModel.sortLabel(index) }
        dialog.setOnSortSelected {
            // Only a changed sort triggers a reload, and the adapter is emptied first so the old
            // rows are gone before the new result arrives.
            if (viewModel.updateSort(it)) {
                mBookSourceStoreSort.text = viewModel.currentSortLabel()
                adapter.submitList(listOf())
                loadBookSources()
            }
        }

        dialog.show()
    }

    /**
     * Refuses with a message dialog once the DAO's isLimit count is 20 or more. Otherwise it
     * installs through the view model: a non-null result rebinds the row into its uninstall state,
     * and null shows a toast naming the source.
     */
    private fun installBookSource(position: Int, bookSource: BookSource) {
        // 限制检测
        if (ServiceLocator.bookSourceDao().isLimit() >= 20) {
            val content = getString(R.string.book_source_store_limit)
            MessageDialog(this, content).show()
            return
        }

        viewModel.install(bookSource).observe(this, Observer { entity ->
            if (entity != null) {
                adapter.notifyItemChanged(position, bookSource)
            } else {
                toast(getString(R.string.book_source_store_install_failed, bookSource.name))
            }
        })
    }

    /**
     * Unlike install, the row is rebound right after uninstall without waiting for a result, so
     * the button shows whatever isInstalled returns at that moment.
     */
    private fun uninstallBookSource(position: Int, bookSource: BookSource) {
        viewModel.uninstall(bookSource)
        adapter.notifyItemChanged(position, bookSource)
    }

    private fun searchBookSources(keyword: String) {
        // An empty keyword, as passed by the clear button, goes through the same path: store the
        // keyword, clear the list, reload.
        inputMethodManager.hideSoftInputFromWindow(mBookSourceStoreSearchBox.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        viewModel.setKeyword(keyword)
        adapter.submitList(listOf())
        loadBookSources()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_source_store)

        // 显示说明
        mBookSourceStorePreLayout.visibility = if (AppSettings.get(AppSettings.Key.BOOKSOURCE_STORE_PRE, true)) View.VISIBLE else View.GONE
        // The first red span covers the three characters of its phrase; the second runs 27
        // characters from where its phrase starts.
        SpannableStringBuilder(getString(R.string.book_source_store_pre_content)).apply {
            setSpan(ForegroundColorSpan(Color.RED), indexOf("第三方"), indexOf("第三方") + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(ForegroundColorSpan(Color.RED), indexOf("服务提供商"), indexOf("服务提供商") + 27, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }.let { mBookSourceStorePreContent.text = it }

        // Dismissing the notice stores the flag as false and wires load-more, which is the same
        // state onCreate sets up directly on later launches.
        mBookSourceStoreGoon.setOnClickListener {
            AppSettings.put(AppSettings.Key.BOOKSOURCE_STORE_PRE, false)
            mBookSourceStoreRecycler.setOnLoadMoreListener { loadBookSources() }
            mBookSourceStorePreLayout.visibility = View.GONE
        }

        // 初始化头部
        mBookSourceStoreSort.text = viewModel.currentSortLabel()
        mBookSourceStoreSort.setOnClickListener { showSortDialog() }
        // While text is present, the clear button shows and the sort control and its divider hide;
        // a blank box reverses this.
        mBookSourceStoreSearchBox.onTextChanged {
            mBookSourceStoreSearchClear.visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
            mBookSourceStoreSort.visibility = if (it.isBlank()) View.VISIBLE else View.GONE
            mBookSourceStoreSortLine.visibility = if (it.isNotBlank()) View.GONE else View.VISIBLE
        }
        // Returns true for every action, so the editor action is always consumed, but only the
        // search action runs a search.
        mBookSourceStoreSearchBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { searchBookSources(mBookSourceStoreSearchBox.text.toString()) }
            true
        }
        mBookSourceStoreSearchClear.setOnClickListener {
            mBookSourceStoreSearchBox.text?.clear()
            mBookSourceStoreSearchBox.clearFocus()
            searchBookSources("")
        }

        mBookSourceStoreRecycler.addItemDecoration(DividerItemDecoration(this, R.dimen.decoration_list_divider))
        mBookSourceStoreRecycler.layoutManager = RVLinearLayoutManager(this)
        mBookSourceStoreRecycler.adapter = adapter

        // 首次不自动加载全部的书源列表
        if (!AppSettings.get(AppSettings.Key.BOOKSOURCE_STORE_PRE, true)) {
            // This is skipped while the notice is still pending, so no list loads until the
            // continue button wires it.
            mBookSourceStoreRecycler.setOnLoadMoreListener { loadBookSources() }
        }
    }

    private fun loadBookSources() {
        mBookSourceStoreSearchProgressBar.visibility = View.VISIBLE

        // Each result replaces the adapter's list. No-more-data is set when the list size is not a
        // multiple of 20: 40 rows leave load-more open, 45 rows close it, and an empty list leaves
        // it open.
        viewModel.fetchBookSources().observe(this, Observer { sources ->
            adapter.submitList(sources)
            mBookSourceStoreSearchProgressBar.visibility = View.GONE
            // a page shorter than 20 entries means there is nothing more to load
            mBookSourceStoreRecycler.setNoMoreData(sources.size % 20 != 0)
        })
    }
}

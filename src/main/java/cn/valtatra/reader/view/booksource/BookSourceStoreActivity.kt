/*
 * Shows a searchable, sortable list of book sources and lets the user install or uninstall each
 * one into the bookshelf. The controller holds the sort order and keyword. Search and sort changes
 * empty the adapter and call onLoadMore, which observes controller.books() and replaces the whole
 * list on each emission. Each row reads its installed state from BookshelfStore.bookSourceStore
 * when bound. Loading is wired to the recycler's load-more listener only after the notice
 * preference has been turned off, either at startup or by the continue button.
 */
package cn.valtatra.reader.view.booksource

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.valtatra.reader.R
import cn.valtatra.reader.controller.BookSourceStoreController
import cn.valtatra.reader.decoration.BookSourceDivider
import cn.valtatra.reader.extension.onTextChanged
import cn.valtatra.reader.extension.showToast
import cn.valtatra.reader.model.BookSource
import cn.valtatra.reader.module.BookSourceCache
import cn.valtatra.reader.module.BookshelfStore
import cn.valtatra.reader.module.ListAdapter
import cn.valtatra.reader.module.Preferences
import cn.valtatra.reader.module.Preferences.Key.BOOKSOURCE_STORE_PRE
import cn.valtatra.reader.module.RVLinearLayoutManager
import cn.valtatra.reader.view.aac.LifecycleActivity
import cn.valtatra.reader.view.aac.MessageDialog
import cn.valtatra.reader.view.aac.SortDialog

import kotlinx.android.synthetic.main.activity_book_source_store.*

class BookSourceStoreActivity : LifecycleActivity() {

    // Created lazily and scoped to this activity through ViewModelProvider, so sort and keyword
    // state kept in the controller outlives configuration changes.
    private val controller by lazy { ViewModelProvider(this).get(BookSourceStoreController::class.java) }
    // Used only to hide the soft keyboard when a search runs.
    private val imm by lazy { getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }

    // The install button's style, text and click action are chosen at every bind from the current
    // bookshelf state, so calling notifyItemChanged after an install or uninstall redraws the
    // button in its new state.
    private val adapter = ListAdapter<BookSource>(R.layout.view_book_source) { holder, item ->
        holder.view.findViewById<TextView>(R.id.mBookSourceName)
            .text = item.name

        holder.view.findViewById<TextView>(R.id.mBookSourceAuth).visibility =
            if (item.account) View.VISIBLE else View.GONE

        holder.view.findViewById<TextView>(R.id.mBookSourceRank).visibility =
            if (item.rank) View.VISIBLE else View.GONE

        holder.view.findViewById<RatingBar>(R.id.mBookSourceScore)
            .rating = item.score

        holder.view.findViewById<TextView>(R.id.mBookSourceStatistics)
            .text = getString(R.string.book_source_statistics, item.installs)

        holder.view.findViewById<TextView>(R.id.mBookSourceOwner)
            .text = item.author

        // Installed rows get the installed style and a click that uninstalls, and all other rows
        // get the install style and a click that installs. holder.adapterPosition is read when the
        // row is tapped, not when it is bound, so it gives the row's position at tap time.
        val bookSourceStore = BookshelfStore.bookSourceStore
        if (bookSourceStore.isInstalled(item.url)) {
            holder.view.findViewById<TextView>(R.id.mBookSourceInstall)
                .setBackgroundResource(R.drawable.rsr_install_btn_installed)
            holder.view.findViewById<TextView>(R.id.mBookSourceInstall)
                .setTextColor(getColor(R.color.install_btn_txt_installed))
            holder.view.findViewById<TextView>(R.id.mBookSourceInstall)
                .setText(R.string.already_in_bookshelf)
            holder.view.findViewById<RelativeLayout>(R.id.mBookSourceInstallLayout)
                .setOnClickListener {
                    uninstall(holder.adapterPosition, item)
                }
        } else {
            holder.view.findViewById<TextView>(R.id.mBookSourceInstall)
                .setBackgroundResource(R.drawable.rsr_install_btn_install)
            holder.view.findViewById<TextView>(R.id.mBookSourceInstall)
                .setTextColor(getColor(R.color.install_btn_txt_install))
            holder.view.findViewById<TextView>(R.id.mBookSourceInstall)
                .setText(R.string.install)
            holder.view.findViewById<RelativeLayout>(R.id.mBookSourceInstallLayout)
                .setOnClickListener {
                    install(holder.adapterPosition, item)
                }
        }
    }

    private fun onLoadMore() {
        mBookSourceStoreSearchProgressBar.visibility = View.VISIBLE
        // Worked example for the check below: 40 items leave remainder 0, so loading continues,
        // while 43 items leave remainder 3, so loading stops.
        controller.books().observe(this, {
            adapter.submitList(it)
            mBookSourceStoreSearchProgressBar.visibility = View.GONE
            // A page smaller than 20 items means there is nothing more to load
            mBookSourceStoreRecycler.noMoreData = (it.size % 20 != 0)
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_book_source_store)

        // The notice is shown while the preference is true, and an unset preference counts as
        // true.
        mBookSourceStorePreLayout.visibility =
            if (Preferences.get(BOOKSOURCE_STORE_PRE, true)) View.VISIBLE else View.GONE

        // The first span covers exactly the matched word. The second span runs a fixed 27
        // characters from where its phrase starts, so it depends on the text of the string
        // resource.
        mBookSourceStorePreContent.text = SpannableStringBuilder(getString(R.string.booksource_store_pre_content)).also {
            it.setSpan(
                ForegroundColorSpan(Color.RED),
                it.indexOf("第三方"),
                it.indexOf("第三方") + "第三方".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                ForegroundColorSpan(Color.RED),
                it.indexOf("服务提供商"),
                it.indexOf("服务提供商") + 27,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Storing false hides the notice on later visits, and this listener is the only way
        // loading starts on a first visit.
        mBookSourceStoreGoon.setOnClickListener {
            Preferences.put(BOOKSOURCE_STORE_PRE, false)
            mBookSourceStoreRecycler.setOnLoadMoreListener { onLoadMore() }
            mBookSourceStorePreLayout.visibility = View.GONE
        }

        mBookSourceStoreSort.setText(controller.sortText())
        mBookSourceStoreSort.setOnClickListener {
            changeSort()
        }

        // While the box holds non-blank text, the clear button shows and the sort button and its
        // line are hidden. Blank text reverses this.
        mBookSourceStoreSearchBox.onTextChanged { s ->
            mBookSourceStoreSearchClear.visibility = if (s.isNotBlank()) View.VISIBLE else View.GONE
            mBookSourceStoreSort.visibility = if (s.isBlank()) View.VISIBLE else View.GONE
            mBookSourceStoreSortLine.visibility = if (s.isNotBlank()) View.GONE else View.VISIBLE
        }
        // Returns true for every action, so the event is consumed even when it is not a search.
        mBookSourceStoreSearchBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                search(mBookSourceStoreSearchBox.text.toString())
            }
            true
        }
        // Clears the text and runs a search with an empty keyword, which resets the controller's
        // keyword and reloads the list.
        mBookSourceStoreSearchClear.setOnClickListener {
            mBookSourceStoreSearchBox.text?.clear()
            mBookSourceStoreSearchBox.clearFocus()
            search("")
        }

        mBookSourceStoreRecycler.addItemDecoration(BookSourceDivider(this, R.dimen.divider_list))
        mBookSourceStoreRecycler.layoutManager = RVLinearLayoutManager(this)
        mBookSourceStoreRecycler.adapter = adapter

        // Same wiring as the continue button, for users who have already dismissed the notice.
        if (!Preferences.get(BOOKSOURCE_STORE_PRE, true)) {
            mBookSourceStoreRecycler.setOnLoadMoreListener { onLoadMore() }
        }
    }

    // Offers three sort keys, with labels taken from controller.sortTitle. The list is emptied and
    // reloaded only when setSort returns true.
    private fun changeSort() {
        val dialog = SortDialog(this, "排序方式", listOf("installs", "score", "update_time")) { controller.sortTitle(it) }
        dialog.onSelected {
            if (controller.setSort(it)) {
                mBookSourceStoreSort.setText(controller.sortText())
                adapter.submitList(emptyList()) // 先清空历史数据
                onLoadMore()
            }
        }
        dialog.show()
    }

    // The keyword is set before the adapter is emptied and loading starts, so the new load uses
    // it.
    private fun search(key: String) {
        imm.hideSoftInputFromWindow(mBookSourceStoreSearchBox.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) // 优先隐藏输入法
        controller.setKeyword(key)
        adapter.submitList(emptyList()) // 先清空历史数据
        onLoadMore()
    }

    // Also clears BookSourceCache, then rebinds the row so it switches back to the install style.
    private fun uninstall(position: Int, source: BookSource) {
        BookshelfStore.bookSourceStore.uninstall(source)
        BookSourceCache.clear()
        adapter.notifyItemChanged(position, source)
    }

    // The install is refused with a dialog, and no request is made, when isLimit() returns 20 or
    // more.
    private fun install(position: Int, bookSource: BookSource) {
        if (BookshelfStore.bookSourceStore.isLimit() >= 20) {
            MessageDialog(this, getString(R.string.message_booksource_install_limit)).show()
            return
        }
        // A non-null result rebinds the row, which then shows the installed style. A null result
        // shows a failure toast that names the source.
        controller.install(bookSource).observe(this, {
            if (it != null) adapter.notifyItemChanged(position, bookSource)
            else showToast(getString(R.string.booksource_install_failure, bookSource.name))
        })
    }
}

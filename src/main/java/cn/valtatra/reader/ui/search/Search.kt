/*
 * Search screen fragment: one text box drives both a list of recent queries read through
 * SearchViewModel and the search itself, which is published by posting the query to the view
 * model's LiveData. Results are shown by BookPagerAdapter in a ViewPager linked to the tabs. When
 * a book or record comes in the navigation arguments, its name is searched at once, and history is
 * neither offered for clearing nor saved. initView must run first, because clickRecent,
 * performSearch and updateSuggestions use the adapter and listeners it sets up.
 */
package cn.valtatra.reader.ui.search

import android.graphics.Typeface
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.adapter2.BookPagerAdapter
import app.adapter2.SearchRecentAdapter
import app.search.InjectedSearchFragment
import app.search.SearchArgs
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.resolveAttrData as resolveAttrColor
import app.ui.setNavigationBarPadding
import app.ui.setTabTextBold
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.SearchBinding
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Search: InjectedSearchFragment<SearchBinding>() {
    private val viewModel by viewModels<SearchViewModel>()
    private val args by navArgs<SearchArgs>()

    private var adapter: SearchRecentAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // Tapping a suggestion row calls clickRecent, which fills the box and runs the search.
        adapter = SearchRecentAdapter(::clickRecent)

        binding.toolbar.setupWithNavController(findNavController())
        binding.viewPager.apply {
            addRecyclerGestureListener()
            setNavigationBarPadding()
            disableOverScroll()
        }
        binding.viewPager.adapter = BookPagerAdapter(this, args)
        // Each tab's title is the string resource at the same position in PAGE_LAYOUTS, so tab
        // order follows the pager's page order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTextBold(tab, true)
            tab.text = getString(BookPagerAdapter.PAGE_LAYOUTS[position])
        }.attach()

        binding.searchRecentRecycler.adapter = adapter

        binding.historyLabel.apply {
            text = SpannableStringBuilder(getString(R.string.search_history_deleted)).also {
                val linkColor = requireContext().resolveAttrColor(androidx.appcompat.R.attr.colorPrimary)
                // Only characters at indices 5 and 6 of the label text get the primary color, so
                // the label string must be at least 7 characters long.
                it.setSpan(ForegroundColorSpan(linkColor), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            setOnClickListener {
                SearchRecentSuggestions(requireContext(), "cn.valtatra.reader.SearchHistoryProvider",
                    1).clearHistory()
                visibility = View.GONE
                adapter.submitList(emptyList())
            }
            // The label is offered only for a free search; with a book or record in the arguments
            // it stays hidden.
            visibility = if (args.book == null && args.record == null) View.VISIBLE else View.GONE
        }

        binding.searchBox.apply {
            setText(args.book?.name ?: args.record?.book?.name)
            setOnFocusChangeListener { _, hasFocus ->
                binding.historyLayout.visibility = if (binding.searchBox.text.isBlank()) View.VISIBLE else View.GONE
                if (hasFocus) {
                    updateSuggestions()
                }
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = binding.searchBox.text.toString()
                    this@Search.performSearch(query)
                    // Blank queries and searches opened for a given book or record are not written
                    // to history.
                    if (query.isNotBlank() && args.book == null && args.record == null) {
                        SearchRecentSuggestions(requireContext(), "cn.valtatra.reader.SearchHistoryProvider",
                            1).saveRecentQuery(query, null)
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search.
                false
            }
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* ignore */ }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke queries the history provider again, so the list narrows as
                    // the user types.
                    updateSuggestions()
                    // The box is bold only while it holds non-blank text, and the clear button
                    // follows the same rule.
                    typeface = if (s == null || s.isBlank()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                    binding.clearButton.visibility = if (s == null || s.isBlank()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) { /* ignore */ }
            })
        }
        binding.clearButton.setOnClickListener {
            // Clearing the text fires onTextChanged, which resets the typeface, hides this button
            // and reloads suggestions.
            binding.searchBox.text?.clear()
            binding.searchBox.requestFocus()
            ViewCompat.getWindowInsetsController(binding.searchBox)?.show(WindowInsetsCompat.Type.ime())
        }
        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }

        viewModel.query.observe(viewLifecycleOwner) {
            // Any non-blank posted query hides history, for example after performSearch; null or
            // blank shows it again.
            binding.historyLayout.visibility = if (it != null && it.isNotBlank()) View.GONE else View.VISIBLE
        }

        val query = viewModel.query.value ?: ""
        // Focus and keyboard are requested only for a free search with no query already held by
        // the view model, so returning with a query does not reopen the keyboard.
        if (args.book == null && args.record == null && query.isBlank()) {
            binding.searchBox.requestFocus()
            binding.searchBox.postDelayed({
                ViewCompat.getWindowInsetsController(binding.searchBox)?.show(WindowInsetsCompat.Type.ime())
            }, 200)
        }

        // Search right away for the book passed in the arguments
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // The book's name wins; the record's book is used only when no book was passed,
            // because let on a non-null book returns Unit and skips the elvis branch.
            args.book?.let { clickRecent(it.name) }
                ?: args.record?.book?.let { clickRecent(it.name) }
        }
    }

    private fun clickRecent(query: String) {
        binding.searchBox.setText(query)
        performSearch(query)
    }

    /**
     * The keyboard is hidden and focus dropped even for a blank query, but only a non-blank one is
     * posted, so an empty search leaves the previous query in place.
     */
    private fun performSearch(query: String) {
        ViewCompat.getWindowInsetsController(binding.searchBox)?.hide(WindowInsetsCompat.Type.ime())
        binding.searchBox.clearFocus()
        if (query.isNotBlank()) {
            viewModel.query.postValue(query)
        }
    }

    private fun updateSuggestions() {
        val result = viewModel.querySuggestions(binding.searchBox.text.toString())
        adapter.submitList(result)
        // INVISIBLE rather than GONE keeps the label's space in the layout when there are no
        // suggestions.
        binding.historyLabel.visibility = if (result.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses, so it does not stay open over the
        // next screen.
        ViewCompat.getWindowInsetsController(binding.searchBox)?.hide(WindowInsetsCompat.Type.ime())
    }
}

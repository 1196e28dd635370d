/*
 * Lets the user preview a book's chapter list as split by a typed rule, remove entries, and then
 * rebuild the book's catalog. Each load reads the rule text and asks the storage view model for
 * (key, title) pairs, which ChapterAdapter lists. Remove buttons send a pair's key back to the
 * view model, and the rebuild button starts a rebuild for the book. setLoadingState switches the
 * bars and action area between the loading, listed and rebuilding states.
 */
package cn.valtatra.reader.ui.book

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import util.ChapterDiffUtil
import util.SpaceItemDecoration
import app.ui.showTipForFragment as showToast
import app.ui.resolveAttrData as themeColor
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ChapterItemLayoutBinding
import cn.valtatra.reader.databinding.RebuildCatalogLayoutBinding
import cn.valtatra.reader.viewmodel.StorageViewModel
import cn.valtatra.reader.widget.RVLinearLayoutManager
import base.BaseCatalogFragment
import base.RebuildCatalogFragmentArgs
import kotlinx.coroutines.launch

class RebuildCatalogFragment: BaseCatalogFragment<RebuildCatalogLayoutBinding>() {
    private val navArgs by navArgs<RebuildCatalogFragmentArgs>()
    private val viewModel by viewModels<StorageViewModel>()

    private val inputMethodManager by lazy { requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * Lazy, so one adapter lives as long as the fragment, and setupViews attaches it to each new
     * RecyclerView.
     */
    private val adapter by lazy { ChapterAdapter(this::onClicked) }

    private fun onClicked(index: Int) {
        // The argument is the pair's first value, not the row's adapter position. The view model's
        // reply decides which row, if any, disappears.
        viewModel.removeKey(index).observe(viewLifecycleOwner, this::onChapterRemoved)
    }

    private fun onChapterRemoved(index: Int) {
        // A negative reply means nothing was removed. For example, -1 leaves the list untouched.
        if (index >= 0) {
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * Only the Go action hides the keyboard and reloads with the current rule. Returning true
     * consumes every action, including ones ignored here.
     */
    private fun onRuleEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            viewLifecycleOwner.lifecycleScope.launch {
                // hide ime
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
                // reload
                observeData()
            }
        }

        return true
    }

    private fun onRebuildClicked(view: View) {
        // The rebuild button stays hidden behind the rebuilding bar until onRebuildFinished runs,
        // so it cannot be pressed again mid-request.
        setLoadingState(loadingBar = false, actionLayout = true, rebuildingBar = true)
        viewModel.rebuildCatalog(navArgs.book).observe(viewLifecycleOwner, this::onRebuildFinished)
    }

    private fun onRebuildFinished(result: Boolean?) {
        setLoadingState(loadingBar = false, actionLayout = true, rebuildingBar = false)
        // A null result counts as failure, the same as false.
        val message = getString(if (result == true) R.string.save_success else R.string.save_failure)
        showToast(message)
    }

    private fun onCatalogLoaded(data: List<Pair<Int, String>>?) {
        // A null or empty list keeps the action area hidden, and submitting null empties the rows.
        setLoadingState(loadingBar = false, actionLayout = data?.isNotEmpty() == true, rebuildingBar = false)
        adapter.submitList(data)
    }

    private fun setLoadingState(loadingBar: Boolean, actionLayout: Boolean, rebuildingBar: Boolean) {
        binding.loadingBar.isVisible = loadingBar
        binding.actionLayout.isVisible = actionLayout
        binding.rebuildingBar.isVisible = rebuildingBar
        // The rebuild button is always shown exactly when the rebuilding bar is not.
        binding.rebuildCatalogButton.isVisible = rebuildingBar.not()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.layoutManager = RVLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)
        binding.recycler.addItemDecoration(SpaceItemDecoration(requireContext(), 20))
        binding.recycler.adapter = adapter
        binding.ruleEditText.setOnEditorActionListener(this::onRuleEditorAction)
        binding.rebuildCatalogButton.setOnClickListener(this::onRebuildClicked)
    }

    override suspend fun observeData() {
        // The rule is read from the text field at call time, so each reload uses whatever is typed
        // now.
        setLoadingState(loadingBar = true, actionLayout = false, rebuildingBar = false)
        viewModel
            .loadChaptersByRule(navArgs.book, binding.ruleEditText.text.toString())
            .observe(viewLifecycleOwner, this::onCatalogLoaded)
    }

    private class ChapterViewHolder(private val binding: ChapterItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Size, color and visibility are set on every bind because holders are reused between
         * rows.
         */
        fun bindChapter(chapter: Pair<Int, String>, onClicked: (Int) -> Unit) {
            binding.chapterText.text = chapter.second
            binding.chapterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.chapterText.setTextColor(themeColor(binding.root.context, R.attr.colorOnBackgroundMediumEmphasis))
            binding.removeButton.isVisible = true
            binding.vipView.isVisible = false
            // The listener captures this chapter's key, so a reused holder reports the key of the
            // row it currently shows.
            binding.removeButton.setOnClickListener { onClicked(chapter.first) }
        }

        companion object {
            fun create(parent: ViewGroup): ChapterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return ChapterViewHolder(ChapterItemLayoutBinding.inflate(inflater, parent, false))
            }
        }
    }

    private class ChapterAdapter(val onClicked: (Int) -> Unit) :
        ListAdapter<Pair<Int, String>, ChapterViewHolder>(ChapterDiffUtil.create()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
            return ChapterViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
            holder.bindChapter(getItem(position), onClicked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the stored binding after the base teardown, so it does not outlive the destroyed
        // view.
        setBinding(null)
    }
}

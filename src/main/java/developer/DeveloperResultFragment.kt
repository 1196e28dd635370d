/*
 * Shows a loading bar while the view model reports loading, and renders the markdown returned by
 * queryChapter in a styled, transparent markdown view. Each source emission starts a new query and
 * detaches the observers of the previous one, so only the latest query's result reaches the view.
 */
package developer

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import app.markdown.style.CodeBlockStyle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperResponseLayoutBinding
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.viewmodel.DeveloperViewModel

class DeveloperResultFragment : HiltRankFragment<DeveloperResponseLayoutBinding>() {
    private val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)
    /**
     * Holds the LiveData from the last queryChapter call so its observers can be removed before
     * the next call. It stays null until the first source arrives.
     */
    private var chapterData: LiveData<*>? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.markdownView.addStyleSheet(CodeBlockStyle(requireContext()))
        try {
            binding.markdownView.setBackgroundColor(Color.TRANSPARENT)
            // Alpha 0 makes any remaining background drawable fully transparent, and failures here
            // are ignored.
            binding.markdownView.background.alpha = 0x00
        } catch (_: Exception) {
        }
        viewModel.loading.observe(viewLifecycleOwner) { updateLoading(it) }
        viewModel.source.observe(viewLifecycleOwner) { observeSource(it) }
    }

    private fun updateLoading(loading: Boolean) {
        binding.loadingBar.isVisible = loading
    }

    private fun observeSource(source: PolymericSource) {
        // Every source emission replaces the previous queryChapter observation bound to the view
        // lifecycle; the emitted source itself is not read.
        chapterData?.removeObservers(viewLifecycleOwner)
        val data = viewModel.queryChapter()
        chapterData = data
        data.observe(viewLifecycleOwner) { showMarkdown(it) }
    }

    private fun showMarkdown(markdown: String) {
        binding.markdownView.loadMarkdown(markdown)
    }
}

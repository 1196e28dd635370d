/*
 * Renders the headers text from the DeveloperViewModel shared through the developer_graph back
 * stack entry as markdown, with a progress bar that follows the view model's loading flag. The
 * markdown view is styled and made transparent before the observers are attached, so any content
 * they load already has that setup.
 */
package developer

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.markdown.style.CodeBlockStyle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperResponseLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel

class DeveloperResponseFragment3: WebDAVHiltFragment<DeveloperResponseLayoutBinding>() {

    // R.id.developer_graph
    private val lazyOfBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }

    // The view model is scoped to the navigation graph's back stack entry
    private val viewModel by createViewModelLazy(
        DeveloperViewModel::class,
        storeProducer = { lazyOfBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), lazyOfBackStackEntry) }
    )

    override fun initView(bundle: Bundle?) {
        // The code block style sheet is added before any markdown is loaded by the headers
        // observer below.
        binding.markdownView.addStyleSheet(CodeBlockStyle(requireContext()))

        // If setting the color or alpha throws, the exception is ignored and the rest of the setup
        // still runs.
        try {
            binding.markdownView.setBackgroundColor(Color.TRANSPARENT)
            binding.markdownView.background.alpha = 0
        } catch (e: Exception) {
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingBar.isVisible = loading
        }

        // Each headers emission is passed whole to loadMarkdown.
        viewModel.headers.observe(viewLifecycleOwner) { text ->
            binding.markdownView.loadMarkdown(text)
        }
    }
}

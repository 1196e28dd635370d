/*
 * Shows the developer view model's log as Markdown with code-block styling, over a transparent
 * background. A loading bar shows while the view model reports it is running. Each log update
 * replaces everything that was shown before.
 */
package developer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.markdown.style.CodeBlockStyle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperResponseLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel

class DeveloperResponseFragment2 : HiltCollectionFragment<DeveloperResponseLayoutBinding>() {

    val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    override fun initView(savedInstanceState: Bundle?) {
        binding.markdownView.addStyleSheet(CodeBlockStyle(requireContext()))

        // Failures here are swallowed, for example when the background is null, so a styling
        // problem cannot stop the observers below from being registered.
        try {
            binding.markdownView.setBackgroundColor(Color.TRANSPARENT)
            binding.markdownView.background.alpha = 0
        } catch (e: Exception) {}

        viewModel.loading.observe(viewLifecycleOwner) { running ->
            binding.loadingBar.visibility = if (running) View.VISIBLE else View.GONE
        }

        // Each new log value is loaded again as a whole document; nothing is appended.
        viewModel.log.observe(viewLifecycleOwner) { content ->
            binding.markdownView.loadMarkdown(content)
        }
    }
}

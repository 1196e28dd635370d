/*
 * Shows the view model's response text as a fenced code block in a markdown view. The format is
 * detected in order: HTML, re-serialized by Jsoup; then JSON, pretty-printed via toJson2 when the
 * trimmed text starts with "[" or "{"; otherwise plain text. Any parse failure falls back to the
 * plain-text block.
 */
package developer

import android.graphics.Color
import android.os.Bundle
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.markdown.style.CodeBlockStyle
import app.ui.containsHtmlTag
import app.ui.toJson2
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperResponseLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class DeveloperResponseFragment : FileHiltFragment<DeveloperResponseLayoutBinding>() {
    private val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    // Wraps the response in a fenced code block tagged with its detected format
    private fun formatResponse(response: String): String {
        return try {
            when {
                // The HTML check runs first, so JSON that contains a tag is labelled HTML.
                response.containsHtmlTag() -> "```HTML\n\n" + org.jsoup.Jsoup.parse(response).outerHtml() + "\n```"
                // For example, " [1,2]" trims to "[1,2]" and parses as an array, while "[oops"
                // throws and is shown as TEXT.
                response.trim().startsWith("[") -> "```JSON\n\n" + Gson().fromJson(response, JsonArray::class.java).toJson2(true) + "\n```"
                response.trim().startsWith("{") -> "```JSON\n\n" + Gson().fromJson(response, JsonObject::class.java).toJson2(true) + "\n```"
                else -> "```TEXT\n\n" + response + "\n```"
            }
        } catch (_: Exception) {
            "```TEXT\n\n" + response + "\n```"
        }
    }

    private fun renderResponse(response: String) {
        binding.markdownView.loadMarkdown(formatResponse(response))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.markdownView.addStyleSheet(CodeBlockStyle(requireContext()))
        try {
            // Errors from making the background transparent are swallowed so they never stop the
            // response observer from being registered.
            binding.markdownView.setBackgroundColor(Color.TRANSPARENT)
            binding.markdownView.background.alpha = 0x00
        } catch (_: Exception) {
        }
        viewModel.response.observe(viewLifecycleOwner) { renderResponse(it) }
    }
}

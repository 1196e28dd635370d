package cn.valtatra.reader.ui.reader.theme

import cn.valtatra.reader.databinding.ThemePreviewBinding
import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.reader.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.paint.Markdown
import app.paint.ReaderPaint
import app.ui.setFullScreen
import javax.inject.Inject
import reader.theme.ThemePreviewFragmentArgs
import reader.theme.ThemePreviewHiltBase

@AndroidEntryPoint
class ThemePreviewFragment : ThemePreviewHiltBase<ThemePreviewBinding>() {

    private val args: ThemePreviewFragmentArgs by navArgs()
    /**
     * Scoped to the reader_graph graph, so this reuses the reader's ViewModel and its current
     * page rather than creating a new one.
     */
    private val readerViewModel: ReaderViewModel by hiltNavGraphViewModels(R.id.reader_graph)
    @Inject
    lateinit var paint: ReaderPaint

    override fun initView(savedInstanceState: Bundle?) {
        binding.theme = args.theme
        binding.finishPreviewButton.setOnClickListener(::onBackClick)
        // A background is loaded only when mipmap is non-blank. Otherwise the view keeps its
        // layout default.
        if (!args.theme.mipmap.isNullOrBlank()) {
            binding.backgroundView.load(args.theme.mipmapUrl)
        }

        // The preview theme is applied to the copy() result, not to the injected paint. Font
        // metrics are updated only after preferences and theme are set.
        binding.markdownView.paint = paint.copy().apply {
            preferences = paint.preferences
            theme = args.theme
            updateFontMetrics()
        }
        readerViewModel.currentPage.observe(viewLifecycleOwner, ::showPage)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so full screen is turned off whenever this screen stops being in
        // the foreground.
        setFullScreen(true)
    }

    override fun onPause() {
        super.onPause()
        setFullScreen(false)
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    private fun showPage(page: Markdown.Page) {
        binding.markdownView.page = page
    }
}

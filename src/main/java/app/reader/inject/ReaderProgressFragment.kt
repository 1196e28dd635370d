/*
 * Drives the reader's progress panel: chapter back and forward buttons, a seek bar with a
 * custom-width fill showing the page position, and, for books with an update link, a source label.
 * State is shared through the graph-scoped ReaderViewModel. Pages arrive as a (page, total) pair
 * under "PAGE", and user drags go back as 1-based pages under "JUMP". Each chapter jump is
 * followed by updateControls.
 */
package app.reader.inject

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.paint.ReaderPaint
import app.ui2.TextFormatter
import app.ui3.navigate
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderProgressBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import javax.inject.Inject

class ReaderProgressFragment : CallbackInjectedFragmentBase<ReaderProgressBinding>(), SeekBar.OnSeekBarChangeListener {

  @Inject
  lateinit var paint: ReaderPaint

  private val backStackEntry by lazy {
    findNavController().getBackStackEntry(R.id.reader_graph)
  }

  // Scoped to the reader navigation graph, created through Hilt.
  val viewModel: ReaderViewModel by createViewModelLazy(
    ReaderViewModel::class,
    storeProducer = { backStackEntry.viewModelStore },
    factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
  )

  fun updateControls() {
    if (viewModel.markdownPublish.book.updateLink.isNotBlank()) {
      val catalog = viewModel.markdownPublish.catalog

      // An index past the catalog is clamped. For example, current 10 with 5 entries reads entry
      // 4. An empty catalog has lastIndex -1, so getOrNull returns null and the update link is
      // used.
      val index = viewModel.markdownPublish.book.current.coerceAtMost(catalog.lastIndex)
      val url = catalog.getOrNull(index)?.url ?: ""
      val link = if (url.isBlank()) viewModel.markdownPublish.book.updateLink else url

      binding.pageSourceLabel.setOnLongClickListener { openSourceUri(link, it) }

      // Show the bare host and path of the source.
      binding.pageSourceLabel.text =
        link.toUri().schemeSpecificPart
          .removePrefix("//")
          .removePrefix("www.")
          .removePrefix("m.")
    }

    // Both buttons are disabled and dimmed at the ends. A one-chapter book (total 1) has both
    // disabled.
    binding.backButton.isEnabled = viewModel.markdownPublish.book.current > 0
    binding.backButton.alpha =
      if (viewModel.markdownPublish.book.current > 0) 0.8f else 0.2f

    binding.forwardButton.isEnabled =
      viewModel.markdownPublish.book.current < viewModel.markdownPublish.book.total - 1
    binding.forwardButton.alpha =
      if (viewModel.markdownPublish.book.current < viewModel.markdownPublish.book.total - 1) 0.8f else 0.2f
  }

  /**
   * Tries an external viewer first. Any exception, such as no app able to handle the URI, falls
   * back to the in-app browser. Returning true consumes the long click.
   */
  private fun openSourceUri(link: String, view: View): Boolean {
    try {
      val intent = Intent(Intent.ACTION_VIEW, link.toUri())
      startActivity(intent)
    } catch (e: Exception) {
      val formatter = TextFormatter(link)
      navigate(R.id.action_to_inner_browser, formatter.toBundle())
    }

    return true
  }

  /**
   * Inside apply, parentFragmentManager is the found fragment's own manager.
   */
  private fun onPageSourceClick(view: View) {
    val navHost = parentFragment
    navHost?.parentFragmentManager?.findFragmentByTag("REFRESH")?.apply {
      parentFragmentManager.beginTransaction().remove(this).commit()
    }

    val direction =
      ReaderFragmentDirections.Companion.toReaderChangeSourceFragment(viewModel.markdownPublish.book)
    navigateWithDirections(direction)
  }

  private fun onBackClick(view: View) {
    val index = (viewModel.markdownPublish.book.current - 1).coerceAtLeast(0)
    viewModel.jumpToChapter(index)
    updateControls()
  }

  private fun onForwardClick(view: View) {
    val index = (viewModel.markdownPublish.book.current + 1).coerceAtMost(viewModel.markdownPublish.book.total - 1)
    viewModel.jumpToChapter(index)
    updateControls()
  }

  private fun onPageLiveDataChanged(pair: Pair<Int, Int>) {
    // Progress is 0-based, so a total of 10 pages gives max 9. bindingOrNull lets updates arriving
    // after the view is gone pass silently.
    bindingOrNull?.seekBar?.max = (pair.second - 1).coerceAtLeast(0)

    // Posted so sizing runs after layout has measured the views.
    bindingOrNull?.root?.post { updateProgressPosition(pair) }
  }

  private fun updateProgressPosition(pair: Pair<Int, Int>) {
    // Passing false for fromUser keeps this from posting a JUMP back.
    onProgressChanged(null, (pair.first - 1).coerceAtLeast(0), false)
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.paint = paint

    binding.seekGroup.isGone = viewModel.markdownPublish.book.updateLink.isNotBlank()
    binding.pageSourceLabel.isVisible = viewModel.markdownPublish.book.updateLink.isNotBlank()
    binding.pageSourceLabel.setOnClickListener(::onPageSourceClick)

    binding.seekBar.setOnSeekBarChangeListener(this)
    binding.backButton.setOnClickListener(::onBackClick)
    binding.forwardButton.setOnClickListener(::onForwardClick)

    viewModel.savedStateHandle.getLiveData<Pair<Int, Int>>("PAGE")
      .observe(viewLifecycleOwner, ::onPageLiveDataChanged)

    updateControls()
  }

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    try {
      val pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, requireContext().resources.displayMetrics)
      // The fill scales with progress/max across the background width less 8dp, and is never
      // narrower than the bar is tall. For example, with 292px available, max 9 and progress 3,
      // the width is 97.
      val width = binding.backgroundView.measuredWidth - 8 * pixel
      val height = binding.progressBar.measuredHeight

      val value = progress.toFloat() / binding.seekBar.max * width

      binding.progressBar.updateLayoutParams {
        this.width = value.coerceAtMost(width).toInt().coerceAtLeast(height)
      }
    } catch (e: NullPointerException) {
      // Ignored.
    }

    if (fromUser) {
      // Adding 1 turns the progress back into a 1-based page.
      viewModel.savedStateHandle.getLiveData<Int>("JUMP").postValue(progress + 1)
    }
  }

  /**
   * Only progress changes matter; touch start and stop are unused.
   */
  override fun onStartTrackingTouch(seekBar: SeekBar?) {

  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {

  }
}

/*
 * Shows the reader's overlay menu: a top toolbar with the book title, a bottom bar with a
 * reading-progress label and controls, and an overlay container that holds one panel at a time.
 * Each panel goes into R.id.overlay with a tag. Its button opens the panel, or returns to the
 * progress panel when that tagged panel is already shown. The back callback uses the PROGRESS tag
 * to choose between returning to the progress panel and letting the back press through. Trial-read
 * books get an add-to-bookshelf button instead of the controller menu, and every color comes from
 * the injected paint's theme.
 */
package app.reader.inject

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.MenuItem
import android.view.View

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.size
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController

import app.bookshelf.BookGroupsArgs
import app.paint.ReaderPaint
import app.ui.tint
import app.ui.withAlpha
import app.ui3.navigate

import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderMenuBinding
import cn.valtatra.reader.ui.reader.ReaderExcerpt
import cn.valtatra.reader.ui.reader.ReaderViewModel

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

/** 阅读器 导航栏 */
class ReaderMenuFragment : BindingInjectedFragmentBase<ReaderMenuBinding>(), Toolbar.OnMenuItemClickListener {

  /**
   * Supplies the theme colors and the rtl preference read throughout initView, and is also handed
   * to the binding.
   */
  @Inject lateinit var paint: ReaderPaint

  /**
   * NavController.getBackStackEntry throws if reader_graph is not on the back stack, so the first
   * access must happen inside that graph.
   */
  private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }
  /**
   * The ViewModel is scoped to the reader_graph back stack entry, so every screen in that flow shares
   * one instance. It is resolved lazily because the nav controller exists only once the fragment
   * is attached.
   */
  val viewModel: ReaderViewModel by createViewModelLazy(ReaderViewModel::class, { backStackEntry.viewModelStore }, factoryProducer = { HiltViewModelFactory.create(requireActivity(), backStackEntry) })

  override fun initView(savedInstanceState: Bundle?) {
    // The spacer view's height follows the status-bar inset so the top bar sits below the status
    // bar; returning the insets passes them on unconsumed.
    binding.root.also { ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets -> binding.statusBarView.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }; insets } }

    // A tap that reaches the root, not taken by a clickable child, closes the whole menu.
    binding.root.setOnClickListener { dismiss() }

    binding.paint = paint

    binding.topBar.also {
      it.title = viewModel.markdownPublish.book.name
      it.setTitleTextColor(paint.theme.content)
      it.setSubtitleTextColor(paint.theme.content.withAlpha(120))
      it.lineEnabled = false
      // Each top-bar menu icon is tinted with the theme's content color to match the title.
      it.menu.also { menu ->
        menu.size.let { size ->
          if (size <= 0) return@let
          repeat(size) { index ->
            menu.getItem(index).icon?.tint(paint.theme.content)
          }
        }
      }
      it.navigationIcon = it.navigationIcon?.tint(paint.theme.content)
      it.setNavigationOnClickListener { findNavController().popBackStack() }
      // Every top-bar item leads to the same destination, whatever was tapped; returning true
      // marks the click handled.
      it.setOnMenuItemClickListener { item ->
        navigate(this, R.id.action_two)
        dismiss()
        true
      }
    }

    binding.bottomAppBarTitle.also {
      // Gives a percentage, e.g. current 45 of total 300 gives 15.0; the next line clamps it so
      // 0.3 shows as 1 and 150 as 100.
      val total = viewModel.markdownPublish.book.current.toFloat() / viewModel.markdownPublish.book.total * 100
      val progress = max(1.0F, min(100.0F, total))

      val spannableStringBuilder = SpannableStringBuilder().append(getString(R.string.text_reader_page_progress, progress.toInt().toString()))
      // enlarge the number in the progress text
      spannableStringBuilder.setSpan(RelativeSizeSpan(1.2f), 3, 3 + progress.toInt().toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      it.text = spannableStringBuilder
    }

    // Trial reads skip the controller menu and show the action button instead.
    if (!viewModel.markdownPublish.book.isTryToRead) {
      binding.bottomAppBar.also {
        it.inflateMenu(R.menu.menu_reader_controller)
        it.layoutDirection = if (paint.preferences.rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        it.menu.also { menu ->
          menu.size.let { size ->
            if (size <= 0) return@let
            repeat(size) { index ->
              menu.getItem(index).icon?.tint(paint.theme.content)
            }
          }
        }
        // Only the item that switches to the other mode is shown: a dark theme offers light, and a
        // light theme offers night.
        it.menu.findItem(R.id.menu_light).isVisible = paint.theme.dark
        it.menu.findItem(R.id.menu_night).isVisible = !paint.theme.dark
        it.setOnMenuItemClickListener(this)
      }
    }


    binding.bottomAppBar.also {
      it.navigationIcon = it.navigationIcon?.tint(paint.theme.content)
      // This handler is set for every book, so the catalog is reachable even in trial reads.
      it.setNavigationOnClickListener {
        if (childFragmentManager.findFragmentByTag(CATALOG) == null) {
          childFragmentManager.beginTransaction().replace(R.id.overlay, ReaderCatalogFragment(), CATALOG).commit()
        } else showProgressFragment()
      }
    }

    binding.actionButton.also {
      it.isVisible = viewModel.markdownPublish.book.isTryToRead
      it.backgroundTintList = ColorStateList.valueOf(paint.theme.control)
      it.imageTintList = ColorStateList.valueOf(paint.theme.foreground)

      it.setOnClickListener {
        // The menu closes whether or not a book comes back; the overview screen opens only for a
        // non-null book, which is passed as its argument.
        viewModel.addToBookshelf(viewModel.markdownPublish.book).observe(viewLifecycleOwner) { book ->
          if (book != null) navigate(this, R.id.action_menu_reader_to_overview, BookGroupsArgs(arrayOf(book)).toBundle())
          dismiss()
        }
      }
    }

    // The progress panel is the overlay's default content.
    showProgressFragment()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Once the progress panel is shown, the callback removes itself and re-sends the back press so
    // the next handler acts; otherwise back first returns to the progress panel.
    activity?.onBackPressedDispatcher?.addCallback(this) {
      if (childFragmentManager.findFragmentByTag(PROGRESS) != null) {
        remove()
        activity?.onBackPressedDispatcher?.onBackPressed()
      } else showProgressFragment()
    }
  }

  fun showProgressFragment() {
    if (!viewModel.markdownPublish.book.isTryToRead) {
      childFragmentManager.beginTransaction().replace(R.id.overlay, ReaderProgressFragment(), PROGRESS).commit()
    } else {
      childFragmentManager.beginTransaction().replace(R.id.overlay, Fragment(), PROGRESS).commit()
    }
  }

  override fun onMenuItemClick(item: MenuItem?): Boolean {
    when (item?.itemId) {
      R.id.menu_excerpt -> if (childFragmentManager.findFragmentByTag(EXCERPT) == null) {
        childFragmentManager.beginTransaction().replace(R.id.overlay, ReaderExcerpt(), EXCERPT).commit()
      } else showProgressFragment()

      R.id.menu_settings -> if (childFragmentManager.findFragmentByTag(QUICK_SETTING) == null) {
        childFragmentManager.beginTransaction().replace(R.id.overlay, ReaderQuickSettingsFragment(), QUICK_SETTING).commit()
      } else showProgressFragment()

      // The mode is applied only when the view model's result arrives; the value it emits is
      // ignored.
      R.id.menu_night -> viewModel.getCompatPreferences(AppCompatDelegate.MODE_NIGHT_YES).observe(viewLifecycleOwner) { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) }
      R.id.menu_light -> viewModel.getCompatPreferences(AppCompatDelegate.MODE_NIGHT_NO).observe(viewLifecycleOwner) { AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) }
    }
    // Always false, whichever item was handled.
    return false
  }

  fun dismiss() {
    // commitAllowingStateLoss lets dismissal happen from observer callbacks that may run after
    // state is saved.
    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
  }

  companion object {
    private const val CATALOG = "CATALOG"
    private const val PROGRESS = "PROGRESS"
    private const val EXCERPT = "EXCERPT"
    private const val QUICK_SETTING = "QUICK_SETTING"
  }
}

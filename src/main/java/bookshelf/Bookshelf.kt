/*
 * Shows the books of one group in a RecyclerView laid out as a grid or a list, depending on
 * bookshelf preferences. Each preferences emission runs setupAdapter, which recreates the
 * auto-cleared adapter if needed and calls computeItemSize, whose side effect on spanCount
 * setupRecycler then reads. The ViewModel's groupBooks flow is then collected, and each list is
 * submitted to the adapter. Pull-to-refresh calls deleteGroup, and the indicator stops once no
 * unique BookUpdateWorker work is running.
 */
package bookshelf

import android.graphics.RectF
import android.os.Bundle
import android.util.Size
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import animator.BookItemAnimator
import app.bookshelf2.BookAdapter
import cn.valtatra.reader.databinding.BookshelfBinding
import cn.valtatra.reader.db.worker.BookUpdateWorker
import cn.valtatra.reader.model.BookshelfPreferences
import cn.valtatra.reader.model.BookshelfPreferences.Layout
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.bookshelf.BookshelfViewModel
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.RVGridLayoutManager
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle as launchOnState
import app.util.ext.launchOnLifecycle as launchScoped
import androidx.core.os.bundleOf
import app.bookshelf.BaseBookFragment
import app.core.BookNavigation
import app.ui3.navigate
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import app.ui.AutoClearedValueException as UninitializedValueException
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.pxToDp
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt

class Bookshelf : BaseBookFragment<BookshelfBinding>() {
  override fun afterViewCreated() {
    WorkManager.getInstance(requireContext().applicationContext)
      .getWorkInfosForUniqueWorkLiveData(BookUpdateWorker::class.java.simpleName).observe(viewLifecycleOwner) {
        // An empty work list also counts as none running, so the indicator stops.
        if (it.none { workInfo -> workInfo.state == WorkInfo.State.RUNNING }) binding.refreshLayout.finishRefresh()
      }
  }

  /**
   * Reading this after it has been auto-cleared throws the aliased UninitializedValueException,
   * which setupAdapter relies on.
   */
  private var adapter: BookAdapter by autoCleared()
  private fun setupRecycler() {
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // bindingOrNull is used because the observer can fire after the view is gone.
        if (toPosition == 0) bindingOrNull?.recycler?.scrollToPosition(0)
      }
    })

    // The layout manager is replaced only when spanCount changed, so repeated list emissions keep
    // the current one. Padding is updated only on that path too.
    if ((binding.recycler.layoutManager as? RVGridLayoutManager)?.spanCount != spanCount) {
      binding.recycler.layoutManager = RVGridLayoutManager(requireContext(), spanCount)

      val margin = dpToPx(if (adapter.preferences.layout == Layout.GRID) 4f else 0f) // 外边距
      binding.recycler.setPadding(margin, 0, margin, dpToPx(10f))
    }
    if (binding.recycler.adapter == null) binding.recycler.adapter = adapter
  }

  private fun setupAdapter(preferences: BookshelfPreferences) {
    // 适配器被自动清除后需要重新创建
    val adapterInitialized = try {
      // A property reference read throws instead of returning null, so this is the only way to
      // test initialisation.
      this::adapter.get()
      true
    } catch (e: UninitializedValueException) {
      false
    }
    if (!adapterInitialized) adapter = BookAdapter(::clicked)

    computeItemSize(preferences).also { imageSize ->
      if (!adapter.isReady() || adapter.coverSize.width != imageSize.width) {
        adapter.preferences = preferences
        adapter.coverSize = imageSize
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
      }
    }
    viewLifecycleOwner.launchScoped {
      viewModel.groupBooks.collectLatest {
        setupRecycler()
        adapter.submitList(it)
      }
    }
  }

  private val activityViewModel by activityViewModels<ActivityViewModel>()

  private val viewModel by viewModels<BookshelfViewModel>()

  override fun onViewCreated(savedInstanceState: Bundle?) {
    // A missing argument is stored as an empty group.
    viewModel.savedState["group"] = arguments?.getString("group") ?: ""

    binding.refreshLayout.setOnRefreshListener { viewModel.deleteGroup(arguments?.getString("group")) }

    binding.recycler.itemAnimator = BookItemAnimator()
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    // Preferences are collected while the view lifecycle is at least CREATED.
    viewLifecycleOwner.launchOnState(Lifecycle.State.CREATED) {
      viewModel.bookshelfPreferences.data.collect { setupAdapter(it) }
    }
  }

  private fun clicked(book: Book, nodeRectF: RectF?) {
    // A non-null rect opens the collection screen with the book and its drawing area. Otherwise
    // the book is passed to deleteBook and the reader opens.
    if (nodeRectF != null) navigate(R.id.bookCollectionAction, bundleOf("book" to book, "drawArea" to nodeRectF))
    else {
      viewModel.deleteBook(book)
      navigateWithDirections(BookNavigation.Companion.readerAction(book))
    }
  }

  /**
   * This is overwritten by computeItemSize before setupRecycler reads it.
   */
  private var spanCount = 3 // 列数

  private fun computeItemSize(preferences: BookshelfPreferences): Size {
    return if (preferences.layout == Layout.GRID) {
      // Example: 1080 px at density 3 is 360 dp, and 360 / 99 gives 3 columns.
      spanCount = pxToDp(resources.displayMetrics.widthPixels).div(99)
      // 间隙水平 16dp * 2
      val spacing = dpToPx(16f)
      // Continuing the example: 1080 < 4·48·2 + 297·3 = 1275, so spanCount drops to 2, then is
      // raised back to the minimum of 3.
      if (resources.displayMetrics.widthPixels < (spanCount + 1) * spacing * 2 + dpToPx(99f) * spanCount) spanCount--
      spanCount = spanCount.coerceAtLeast(3)
      // 高度按照一定比例动态计算
      val ratio = 1.4f
      // Continuing the example: (1080 − 288 + 24) / 3 = 272 px wide, and 272 × 1.4 gives 381 px
      // tall.
      val width = ((resources.displayMetrics.widthPixels - spacing * spanCount * 2 + dpToPx(8f)) / spanCount.toFloat())
      val height = width * ratio
      Size(width.roundToInt(), height.roundToInt())
    } else {
      // List mode uses one column per 300 dp, at least 1, with a fixed 65×91 dp cover.
      spanCount = pxToDp(resources.displayMetrics.widthPixels).div(300).coerceAtLeast(1)
      val width = dpToPx(65f)
      val height = dpToPx(91f)
      Size(width, height)
    }
  }

  companion object
}

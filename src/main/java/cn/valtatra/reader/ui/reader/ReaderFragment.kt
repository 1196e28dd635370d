/*
 * Shows a book as a RecyclerView of Markdown pages fed by paging data from a ViewModel scoped to
 * the reader nav graph, and turns taps, key presses and text-menu actions into page turns,
 * navigation or ViewModel calls. initView creates the layout manager and adapter, then starts
 * flows: preference changes refresh the adapter, new paging data is submitted, brightness is
 * applied, and each finished refresh scrolls back to the saved chapter and progress. updateMetrics
 * fills the paint's metrics and preferences and derives textBounds, the central tap zone.
 * Saved-state keys carry page info, refresh requests, jump targets, the cutout rect and the
 * original screen-off timeout between calls. onResume and onPause switch the system bars and raise
 * or restore the screen-off timeout when dormant mode is on.
 */
package cn.valtatra.reader.ui.reader

import app.ui.adapter.MarkdownAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.core.graphics.ColorUtils
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.booksource.nav.BookSourceLoginArgs as AuthorizationFragmentArgs
import booksource.BookSourceAuthArgs as BrowserFragmentArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderBinding
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.RVLinearLayoutManager
import cn.valtatra.reader.widget.ktx.addPageScrollListener
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.reader.widget.markdown.MarkdownView
import cn.valtatra.transcode.entity.Chapter
import dagger.hilt.android.AndroidEntryPoint
import datastore.serializer.isLayoutEqual
import datastore.serializer.readerPreferences
import app.image.loadImage
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui.setScreenBrightness
import app.ui.showTipForFragment as snackBar
import app.ui.resolveAttrData as themeColor
import app.paint.Markdown
import app.paint.ReaderPaint
import app.ui3.NavAnim
import app.ui3.isTablet
import app.ui3.navigate
import app.ui3.navigate as navigateTo
import app.reader.inject.ReaderFragmentArgs
import app.reader.inject.ReaderFragmentBase
import app.reader.inject.ReaderFragmentDirections
import app.reader.inject.ReaderMenuFragment
import app.reader.support.ReaderSearchDialogArgs
import app.api.Resource
import app.api.ResourceStatus
import robot.RobotFragmentArgs
import app.util.ext.launchOnLifecycle

/**
 * Acts as a child attach listener only so it can wait for the page holding the saved progress to
 * attach and then scroll to the exact offset inside it; scrollToCurrentPage adds the listener and
 * onChildViewAttachedToWindow removes it.
 */
@AndroidEntryPoint
class ReaderFragment : ReaderFragmentBase<ReaderBinding>(), RecyclerView.OnChildAttachStateChangeListener {

  @Inject
  lateinit var paint: ReaderPaint

  /**
   * Assigned in initView; every adapter access below assumes initView has already run.
   */
  private var adapter by autoCleared<MarkdownAdapter>()

  /**
   * Assigned in initView; its first visible position is the base for page turns and saved-page
   * jumps.
   */
  lateinit var layoutManager: RVLinearLayoutManager

  /**
   * Non-null only on tablets, where setupMarkdownView places it in overlayLayout and
   * onPagerChanged feeds it each current page.
   */
  private var markdownView: MarkdownView? = null

  /**
   * Scoped to the reader_graph destination, so its savedStateHandle keys are shared with other
   * screens in that graph.
   */
  private val readerViewModel by hiltNavGraphViewModels<ReaderViewModel>(R.id.reader_graph)

  private val args by navArgs<ReaderFragmentArgs>()

  private val activityViewModel by activityViewModels<ActivityViewModel>()

  /**
   * Resolved on the first copy action, from the application context.
   */
  private val clipboardManager by lazy {
    requireContext().run {
      applicationContext.getSystemService(ClipboardManager::class.java)
    }
  }

  /**
   * Runs once the lifecycle reaches CREATED: the book from the nav args is opened first, and only
   * then is the ViewModel registered as a lifecycle observer.
   */
  init {
    lifecycleScope.launchWhenCreated {
      with(readerViewModel) {
        openBook(args.book)
        lifecycle.addObserver(this)
      }
    }
  }

  /**
   * Shows the system bars while a ReaderMenuFragment child is attached and hides them again when
   * it detaches; registered in initView and unregistered in onDestroyView.
   */
  private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
      when (fragment) {
        is ReaderMenuFragment -> updateSystemUi(isFullscreen = false)
        else -> {}
      }
    }

    override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
      when (fragment) {
        is ReaderMenuFragment -> updateSystemUi(isFullscreen = true)
        else -> {}
      }
    }
  }

  /**
   * The layout flags let content draw behind the bars in every case, but the bars are hidden only
   * when fullscreen is asked for and paint.isFlip is set. Icon shade follows the background: with
   * useContextColor, a colorSurface luminance of 0.9 counts as light, so the light status-bar flag
   * is added, plus the light navigation-bar flag on API 26 and above.
   */
  private fun updateSystemUi(isFullscreen: Boolean, useContextColor: Boolean = false) {
    val window = activity?.window ?: return
    val isDark = if (useContextColor) {
      // theme color resolved from the context instead of the reader theme
      ColorUtils.calculateLuminance(requireContext().themeColor(R.attr.colorSurface)) < 0.5
    } else {
      paint.isDarkBackground
    }
    window.statusBarColor = 0
    window.navigationBarColor = 0x01000000

    var flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
      View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    if (isFullscreen && paint.isFlip) {
      flag = flag or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    // dark system bar icons on a light background
    if (!isDark) {
      flag = flag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        flag = flag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      }
    }
    window.decorView.systemUiVisibility = flag
  }

  /**
   * Left empty; only attachment matters here.
   */
  override fun onChildViewDetachedFromWindow(view: View) {
  }

  /**
   * Recomputes the index of the page holding the current chapter and progress on each attach, so
   * nothing happens until that exact page attaches.
   */
  override fun onChildViewAttachedToWindow(view: View) {
    val position = adapter.snapshot().indexOfFirst { page ->
      page != null &&
        page.chapterNumber == readerViewModel.markdownPublish.book.current &&
        page.range.contains(readerViewModel.markdownPublish.book.progress)
    }
    // move to progress
    if (layoutManager.getPosition(view) == position) {
      // The listener is removed before the lookup, so a missing markdown_view, which makes the !!
      // throw, ends the search without scrolling. The y offset is scrolled in a post so it runs
      // after the current layout pass.
      try {
        // remove listener to ensure not called multiple times.
        binding.recycler.removeOnChildAttachStateChangeListener(this)
        // find the y of progress
        val recyclerTop = view.findViewById<MarkdownView>(R.id.markdown_view)!!
        val y = recyclerTop.getYOfIndex(readerViewModel.markdownPublish.book.progress)
          .toInt()

        binding.recycler.post { scrollRecyclerBy(y) }
      } catch (_: NullPointerException) {
      }
    }
  }

  private fun scrollRecyclerBy(y: Int) {
    binding.recycler.scrollBy(0, y)
  }

  /**
   * In multi-window mode on API 24 and above, the size comes from the configuration's dp width and
   * height converted to pixels; otherwise it comes from the real metrics of the first display.
   * textBounds becomes the middle third horizontally and the middle half vertically: a 1080x2400
   * layout gives (360, 600, 720, 1800).
   */
  private fun updateMetrics(configuration: Configuration? = null) {
    val metrics = DisplayMetrics()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInMultiWindowMode) {
      (configuration ?: resources.configuration).let {
        metrics.widthPixels = dpToPx(it.screenWidthDp.toFloat())
        metrics.heightPixels = dpToPx(it.screenHeightDp.toFloat())
      }
    } else {
      DisplayManagerCompat.getInstance(requireContext().applicationContext)
        .displays
        .firstOrNull()?.getRealMetrics(metrics)
    }
    paint.realMetrics = metrics
    // runBlocking blocks the calling thread until the DataStore emits its first value; the
    // preferences are set before layoutMetrics is read just below.
    paint.preferences = runBlocking { readerViewModel.preferencesStore.data.first() }

    val layoutMetrics = paint.layoutMetrics
    textBounds.set(
      layoutMetrics.width / 3f,
      layoutMetrics.height / 4f,
      layoutMetrics.width / 3f * 2,
      layoutMetrics.height / 4f * 3
    )
  }

  /**
   * The central tap zone that opens the menu in fullscreen mode; it is empty until updateMetrics
   * runs.
   */
  private val textBounds: RectF = RectF()

  /**
   * Holds the single collector that touches the screen-off timeout; onResume and onPause each
   * cancel it before starting their own.
   */
  private var dormantJob: Job? = null

  /**
   * On tablets, builds a MarkdownView that shares the fragment's paint and tap and menu callbacks,
   * and puts it alone in overlayLayout at full size. On phones, the overlay is only made visible.
   */
  private fun setupMarkdownView() {
    if (isTablet()) {
      markdownView = MarkdownView(requireContext()).apply {
        setBackgroundColor(this@ReaderFragment.paint.theme.background)
        paint = this@ReaderFragment.paint
        setOnClickListener(::onMarkdownClickedEvent)
        setMenuCallback(::onMarkdownCallback)
      }
      binding.overlayLayout.run {
        removeAllViews()
        addView(markdownView, ViewGroup.LayoutParams.MATCH_PARENT.let { width ->
          ViewGroup.LayoutParams(width, width)
        })
        visibility = View.VISIBLE
      }
    } else {
      binding.overlayLayout.visibility = View.VISIBLE
    }
  }

  /**
   * Handles string action ids from the adapter. It returns null only when an auth action finds no
   * polymeric source, and Unit otherwise. Any unknown id is opened in the browser screen as a URL.
   */
  private fun onActionClickedEvent(actionId: String): Unit? {
    when (actionId) {
      "MARK_SHARE" -> {
        navigate(ReaderFragmentDirections.Companion.toActionOne())
      }

      "ACTION_AUTH" -> {
        val polymeric = readerViewModel.markdownPublish.polymeric ?: return null
        with(polymeric) {
          // A network URL opens in the browser screen; any other value sends the whole polymeric
          // object to the authorization screen.
          if (URLUtil.isNetworkUrl(authorization)) {
            navigateTo(R.id.openBrowser, BrowserFragmentArgs(authorization).toBundle())
          } else {
            navigateTo(R.id.authorization, AuthorizationFragmentArgs(this).toBundle())
          }
        }
      }

      "CHANGE_SOURCE" -> {
        navigate(ReaderFragmentDirections.Companion.toReaderChangeSourceFragment(args.book))
      }

      "MARK_READ" -> {
        // The result is observed only while the view lifecycle is alive.
        readerViewModel.syncBook(args.book)
          .observe(viewLifecycleOwner, ::handleReadMarkResult)
      }

      else -> navigateTo(R.id.openBrowser, BrowserFragmentArgs(actionId).toBundle())
    }
    return Unit
  }

  /**
   * The loading bar is visible only during LOADING. On SUCCESS, pageTotal of the last loaded item
   * is incremented and that item is rebound, so it redraws with the new total.
   */
  private fun handleReadMarkResult(result: Resource<*>) {
    binding.loadingBar.visibility =
      if (result.status == ResourceStatus.LOADING) View.VISIBLE else View.GONE
    when (result.status) {
      ResourceStatus.SUCCESS -> {
        adapter.peek(adapter.itemCount - 1)?.let { it.pageTotal++ }
        adapter.notifyItemChanged(adapter.itemCount - 1)
      }

      ResourceStatus.FAILURE -> snackBar(result.message)
      else -> {}
    }
  }

  // handle volume / media key events
  private fun handleKeyTurn(keyCode: Int?) {
    when (keyCode) {
      KeyEvent.KEYCODE_VOLUME_DOWN -> if (paint.preferences.volumeTurnPage) turnPageForward()
      KeyEvent.KEYCODE_VOLUME_UP -> if (paint.preferences.volumeTurnPage) turnPageBackward()
      KeyEvent.KEYCODE_MEDIA_PREVIOUS -> turnPageBackward()
      KeyEvent.KEYCODE_MEDIA_NEXT,
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
      KeyEvent.KEYCODE_MEDIA_PLAY,
      KeyEvent.KEYCODE_MEDIA_PAUSE -> turnPageForward()
    }
  }

  /**
   * Handles text-menu actions on a selection. The excerpt stores the book fields, the chapter
   * name, the selected text, the chapter number and the first character index of the range.
   */
  private fun onMarkdownCallback(
    actionId: Int, text: String, range: IntRange, page: Markdown.Page
  ) {
    when (actionId) {
      R.id.reader_paragraph_quote_share -> navigate(ReaderFragmentDirections.Companion.toActionOne())
      R.id.reader_paragraph_excerpt -> {
        val book = args.book
        navigate(
          ReaderFragmentDirections.Companion.toCreateExcerptDialog(
            Excerpt(
              book.id,
              0L,
              book.name,
              book.author,
              book.cover,
              page.chapter.name,
              text,
              "",
              0,
              page.chapterNumber,
              range.first
            )
          )
        )
      }

      R.id.reader_excerpt_remove -> {
        readerViewModel
          .removeExcerpt(text, page.chapterNumber)
          .observe(viewLifecycleOwner, ::showErrorMessage)
      }

      // The clip is labelled with the app name; the toast is shown even when the clipboard service
      // is null.
      R.id.reader_paragraph_copy -> {
        clipboardManager?.setPrimaryClip(
          ClipData.newPlainText(
            getString(R.string.app_name),
            text
          )
        )
        snackBar(getString(R.string.text_short_toast_copy_success))
      }

      R.id.action_reader_fragment_to_create_purify_dialog -> navigate(ReaderFragmentDirections.Companion.toCreatePurifyDialog(text))

      R.id.readerSearch -> navigateTo(R.id.readerSearch, ReaderSearchDialogArgs(text).toBundle())

      R.id.reader_paragraph_robot -> {
        navigateTo(
          R.id.robot,
          RobotFragmentArgs(text).toBundle(),
          anim = NavAnim.SLIDE_BOTTOM
        )
      }

      else -> snackBar("暂不可用")
    }
  }

  /**
   * When not fullscreen, any tap opens the menu; in fullscreen, only taps inside textBounds do.
   * Replacing by tag keeps a single menu fragment. With bounds (360,600,720,1800), a tap at
   * (100,1000) goes back, (500,200) goes back, (900,200) goes forward and (500,2000) goes forward,
   * unless clickLeftNextPage sends every outside tap forward.
   */
  private fun onMarkdownClickedEvent(point: PointF) {
    if (!paint.isFullscreen || textBounds.contains(point.x, point.y)) {
      childFragmentManager.run {
        commit {
          replace(
            R.id.reader_menu,
            ReaderMenuFragment(),
            TAG_REFRESH
          )
        }
      }
    } else {
      if (paint.preferences.clickLeftNextPage) {
        turnPageForward()
      } else {
        if (point.x >= textBounds.left && (point.y >= textBounds.top || point.x >= textBounds.right)) {
          turnPageForward()
        } else {
          turnPageBackward()
        }
      }
    }
  }

  /**
   * Saves progress for every page change. On tablets, it also shows the page in the overlay, which
   * stays visible only for pages of type 1; on phones, markdownView is null, so the let block is
   * skipped.
   */
  private fun onPagerChanged(page: Markdown.Page) {
    readerViewModel.saveProgress(page)

    markdownView?.apply {
      this.page = page
    }?.let {
      binding.overlayLayout.visibility = if (page.type == 1) View.VISIBLE else View.GONE
    }
  }

  /**
   * Scrolls to the matching page, or to position 0 when none matches, and stops there in that
   * case. A match posts (pageNumber, pageTotal) under KEY_PAGE and sets the title. Outside
   * fullscreen, it also registers the attach listener for the offset inside the page.
   * bindingOrNull is used because this runs from flow collection.
   */
  private fun scrollToCurrentPage() {
    val position = adapter.snapshot().indexOfFirst { value ->
      value != null &&
        value.chapterNumber == readerViewModel.markdownPublish.book.current &&
        value.range.contains(readerViewModel.markdownPublish.book.progress)
    }

    bindingOrNull?.recycler?.scrollToPosition(position.coerceAtLeast(0))

    if (position < 0) return

    adapter.peek(position)?.let {
      readerViewModel.savedStateHandle.getLiveData<Pair<Int, Int>>(KEY_PAGE)
        .postValue(Pair(it.pageNumber, it.pageTotal))

      bindingOrNull?.statusBarTitle?.text = it.chapter.name
    }

    if (!paint.isFullscreen) {
      bindingOrNull?.recycler?.addOnChildAttachStateChangeListener(this)
    }
  }

  /**
   * The title is blank when index is 0 or lower; the chapter and index are passed on to
   * openChapter.
   */
  private fun onPagerScrolled(chapter: Pair<Int, Chapter>, index: Int) {
    binding.statusBarTitle.text = if (index > 0) chapter.second.name else ""
    readerViewModel.openChapter(chapter, index)
  }

  /**
   * The layout manager, adapter and paint binding must exist before the recycler is wired and
   * before the flows below touch the adapter. Fullscreen mode snaps one page at a time; other
   * modes lay out the status bar instead.
   */
  override fun initView(savedInstanceState: Bundle?) {
    viewLifecycleOwner.lifecycleScope.launch { updateMetrics() }

    childFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)

    layoutManager = RVLinearLayoutManager(requireContext(), paint.preferences.flip, false)

    adapter = MarkdownAdapter(paint)
    adapter.bindBook(
      args.book,
      this::onMarkdownClickedEvent,
      this::onActionClickedEvent
    )
    adapter.setActionCallback(this::onMarkdownCallback)

    binding.setPaint(paint)

    if (paint.isFullscreen) {
      PagerSnapHelper().attachToRecyclerView(binding.recycler)
    } else {
      setupStatusBarInsets()
    }

    paint.theme.mipmap?.let { image ->
      binding.backgroundView.loadImage(image)
    }

    setupMarkdownView()

    binding.recycler.disableItemAnimations()
    binding.recycler.addPageScrollListener(::onPagerChanged, ::onPagerScrolled)
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.layoutManager = layoutManager
    binding.recycler.adapter = adapter

    // handle preference changes
    viewLifecycleOwner.launchOnLifecycle {
      // Each preference change that isLayoutEqual does not treat as equal updates the paint and
      // reloads all pages.
      requireContext().readerPreferences.data
        .distinctUntilChanged { old, new -> old.isLayoutEqual(new) }
        .collectLatest {
          // The paint takes the new preferences before the refresh, so the reload uses them.
          paint.preferences = it
          // replace entire dataSet and cache, so submitData will reload content.
          adapter.refresh()
        }
    }

    // collectLatest drops the previous submission when new PagingData arrives.
    viewLifecycleOwner.lifecycleScope.launch {
      readerViewModel.pagingData.collectLatest {
        adapter.submitData(this@ReaderFragment.lifecycle, it)
      }
    }

    // Brightness is stored as a percentage: 60 becomes 0.6f. Bars are hidden only when no child
    // fragment, such as the menu, is present.
    viewLifecycleOwner.lifecycleScope.launch {
      readerViewModel.preferencesStore.data
        .distinctUntilChangedBy { it.brightness }
        .map { it.brightness }
        .collect {
          val isBackFromSubFragment = childFragmentManager.fragments.isEmpty()
          applyBrightness(
            brightness = it * 0.01f,
            isFullscreen = isBackFromSubFragment,
          )
        }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // Only changes of the refresh state pass. The filter does UI side effects and lets only
      // NotLoading through, so each completed refresh restores the reading position.
      adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
        .filter { states ->
          // show the loading bar only when a refresh lasts longer than 150ms
          if (states.refresh is LoadState.Loading) {
            bindingOrNull?.loadingBar?.postDelayed(showLoadingRunnable, 150L)
          } else {
            bindingOrNull?.loadingBar?.removeCallbacks(showLoadingRunnable)
            bindingOrNull?.loadingBar?.visibility = View.GONE
          }
          // restore read progress, wait for paging data to refresh
          states.refresh is LoadState.NotLoading
        }
        .collect { scrollToCurrentPage() }
    }

    // volume / media key page turning
    activityViewModel.keyEvent.observe(viewLifecycleOwner, ::handleKeyTurn)

    // refresh page
    readerViewModel.savedStateHandle.getLiveData<Int>(TAG_REFRESH).observe(viewLifecycleOwner, ::requestRefresh)

    // The KEY_RESTORE value is a page number to jump to within the chapter currently shown.
    readerViewModel.savedStateHandle.getLiveData<Int>(KEY_RESTORE).observe(viewLifecycleOwner, ::scrollToSavedPage)
  }

  /**
   * The value is ignored; any emission reloads all pages. LiveData redelivers its last value to a
   * new observer, so a stored value also triggers a refresh when the view is recreated.
   */
  private fun requestRefresh(keyRefresh: Int?) {
    adapter.refresh()
  }

  /**
   * Does nothing when no item is visible. The chapter is taken from the first visible item, and
   * the target is the item in that chapter whose pageNumber equals the argument; with no match,
   * the list stays where it is.
   */
  private fun scrollToSavedPage(pageNumber: Int?) {
    val itemCount = adapter.itemCount
    val currentPosition = layoutManager.findFirstVisibleItemPosition()

    if (currentPosition < 0 || currentPosition > itemCount) return

    val chapterId = adapter.peek(layoutManager.findFirstVisibleItemPosition())?.chapterNumber

    // move to the page of the current chapter
    val position = adapter.snapshot().indexOfFirst {
      it?.chapterNumber == chapterId &&
        it?.pageNumber == pageNumber
    }

    if (position >= 0) {
      layoutManager.scrollToPosition(position)
    }
  }

  /**
   * The first cutout rect is cached in saved state, so later calls reuse it. When the title height
   * plus top padding fits above the cutout bottom, and the cutout lies within 100px of an edge,
   * the paddings widen. Example: width 1080, cutout left 40, right 140 and bottom 100, title
   * height 40, top padding 30: since 70 ≤ 100 and 40 < 100, paddingLeft becomes at least 140 plus
   * 8dp, and paddingRight at least 40 plus 8dp.
   */
  private fun setupStatusBarInsets() {
    if (!readerViewModel.savedStateHandle.contains(KEY_STATUS)) {
      val cutout = ViewCompat.getRootWindowInsets(requireView())?.displayCutout
      cutout?.boundingRects?.firstOrNull()?.let {
        readerViewModel.savedStateHandle.set(KEY_STATUS, it)
      }
    }

    var paddingLeft = paint.layoutMetrics.paddingLeft.toInt()
    var paddingRight = paint.layoutMetrics.paddingRight.toInt()
    val paddingTop = paint.layoutMetrics.paddingTop.toInt()
    val paddingBottom = paint.layoutMetrics.paddingBottom.toInt()

    val status = readerViewModel.savedStateHandle.get<Rect>(KEY_STATUS)
    if (status != null) {
      val fontMetrics = binding.statusBarTitle.paint.fontMetrics
      // the title fits beside the cutout, which sits near a screen edge
      if (!(fontMetrics.bottom - fontMetrics.top + paddingTop > status.bottom) &&
        (status.left < 100 || status.right > resources.displayMetrics.widthPixels - 100)
      ) {
        paddingLeft = maxOf(paddingLeft, (if (status.left < 100) status.right else resources.displayMetrics.widthPixels - status.right) + dpToPx(8f))
        paddingRight = maxOf(paddingRight, (if (status.left < 100) status.left else resources.displayMetrics.widthPixels - status.left) + dpToPx(8f))
      }
    }
    binding.statusBarView.setPadding(
      paddingLeft,
      paddingTop,
      paddingRight,
      paddingBottom
    )

    binding.statusBarTitle.text = readerViewModel.markdownPublish.book.chapter
  }

  /**
   * Targets one item past the first visible one. The jump is instant on tablets or when the turn
   * animation is off, and smooth otherwise. An IllegalArgumentException from the scroll is caught
   * and the turn is dropped.
   */
  private fun turnPageForward() {
    try {
      binding.recycler.run {
        if (isTablet() || !paint.preferences.clickToTurnAnimation) {
          scrollToPosition(this@ReaderFragment.layoutManager.findFirstVisibleItemPosition() + 1)
        } else {
          smoothScrollToPosition(this@ReaderFragment.layoutManager.findFirstVisibleItemPosition() + 1)
        }
      }
    } catch (ignored: IllegalArgumentException) {
    }
  }

  /**
   * Mirrors turnPageForward, targeting one item before the first visible one.
   */
  private fun turnPageBackward() {
    try {
      binding.recycler.run {
        if (isTablet() || !paint.preferences.clickToTurnAnimation) {
          scrollToPosition(this@ReaderFragment.layoutManager.findFirstVisibleItemPosition() - 1)
        } else {
          smoothScrollToPosition(this@ReaderFragment.layoutManager.findFirstVisibleItemPosition() - 1)
        }
      }
    } catch (ignored: IllegalArgumentException) {
    }
  }

  /**
   * Null results and results without a message show nothing.
   */
  private fun showErrorMessage(result: Resource<*>?) {
    result?.message?.let { snackBar(it) }
  }

  /**
   * Brightness goes back to the system default, and the bars are shown with their icon shade taken
   * from the context's colorSurface rather than the reader paint.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    applyBrightness(
      brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
      isFullscreen = false,
      useContextColor = true
    )
  }

  /**
   * Shows the bars, then replaces the dormant collector: while dormant is on, a saved original
   * timeout is written back, provided the app may write system settings.
   */
  override fun onPause() {
    super.onPause()
    updateSystemUi(isFullscreen = false)

    dormantJob?.cancel()
    dormantJob = viewLifecycleOwner.lifecycleScope.launch {
      readerViewModel.preferencesStore.data.collectLatest {
        if (!it.dormant) return@collectLatest
        val timeout = readerViewModel.savedStateHandle.get<Int>(KEY_DORMANT) ?: return@collectLatest
        if (Settings.System.canWrite(requireContext())) {
          Settings.System.putInt(requireContext().contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout)
        }
      }
    }
  }

  /**
   * Metrics are recomputed from the new configuration, which gives the multi-window size, before
   * all pages reload.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    updateMetrics(newConfig)

    // replace entire dataSet and cache, so submitData will reload content.
    adapter.refresh()
  }

  /**
   * Hides the bars and removes every child fragment, allowing state loss. When dormant is on and
   * settings are writable, the original timeout is saved only if none is stored yet, so a second
   * resume keeps the first value; then the timeout is set to 600000 ms, which is ten minutes.
   */
  override fun onResume() {
    super.onResume()

    updateSystemUi(isFullscreen = true)

    // destroy fragments immediately
    childFragmentManager.fragments.forEach {
      childFragmentManager.commit(true) {
        remove(it)
      }
    }

    dormantJob?.cancel()
    dormantJob = viewLifecycleOwner.lifecycleScope.launch {
      readerViewModel.preferencesStore.data.collectLatest {
        if (it.dormant && Settings.System.canWrite(requireContext())) {
          if (readerViewModel.savedStateHandle.get<Int>(KEY_DORMANT) == null) {
            readerViewModel.savedStateHandle.set(
              KEY_DORMANT, Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.SCREEN_OFF_TIMEOUT
              )
            )
          }
          Settings.System.putInt(
            requireContext().contentResolver,
            Settings.System.SCREEN_OFF_TIMEOUT,
            600000
          )
        }
      }
    }
  }

  /**
   * Sets the window brightness, then reapplies the system bar flags and colors.
   */
  private fun applyBrightness(brightness: Float, isFullscreen: Boolean, useContextColor: Boolean = false) {
    activity?.setScreenBrightness(brightness)
    updateSystemUi(isFullscreen = isFullscreen, useContextColor = useContextColor)
  }

  private fun showLoadingBar() {
    bindingOrNull?.loadingBar?.visibility = View.VISIBLE
  }

  /**
   * A single instance, so removeCallbacks cancels exactly the runnable that postDelayed queued.
   */
  private var showLoadingRunnable: Runnable = Runnable { showLoadingBar() }

  /**
   * TAG_REFRESH serves both as the menu fragment's tag and as the saved-state key for refresh
   * requests.
   */
  companion object {
    private const val TAG_REFRESH = "REFRESH"
    private const val KEY_PAGE = "PAGE"
    private const val KEY_RESTORE = "JUMP"
    private const val KEY_STATUS = "status_bar"
    private const val KEY_DORMANT = "screen_off_timeout"
  }
}

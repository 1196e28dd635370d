/*
 * Shows one book passed in through navigation args: its tags as disabled chips, a paged list of
 * comments, and action buttons that depend on whether the book is already stored locally.
 * renderDetail is the central routine. initView calls it once with LOADING or SUCCESS, based on
 * the synchronized flag, and again whenever the standard-info observation reports success or
 * failure or a "result" fragment result arrives. The comment adapter's load state decides whether
 * the header scrolls away, and the app bar offset decides when the toolbar shows the title. The
 * want/unwant menu items mirror args.bookInfo.isWant, which is filled lazily from the view model.
 */
package cn.valtatra.reader.ui.book

import cn.valtatra.reader.databinding.BookDetailBinding
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.chip.Chip
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.api.ResourceStatus
import app.book.navigation.BookDetailArgs
import app.book.navigation.BookDetailDirections
import app.book.navigation.BookDetailFragmentBase
import app.reader.inject.ReaderFragmentArgs
import app.ui.AutoClearedValueException
import app.ui.CenteredImageSpan
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.visibleOriginExcludingStatusBar
import app.ui.resolveAttrDimension
import app.ui.setSpans
import app.ui.showTipForFragment
import app.ui3.navigate
import app.ui3.navigateWithDirections
import app.ui.navigation.ContentBrowserArgs
import app.util.ext.launchOnLifecycle as repeatOnState
import adapter.CommentAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy

/**
 * Implements both listener interfaces so that initView can register the fragment itself on the app
 * bar and the toolbar.
 */
internal class BookDetail : BookDetailFragmentBase<BookDetailBinding>(), AppBarLayout.OnOffsetChangedListener, Toolbar.OnMenuItemClickListener {
    private val viewModel by viewModels<BookViewModel>()
    private val args by navArgs<BookDetailArgs>()

    /**
     * initView treats the AutoClearedValueException thrown when this is read unset as "not created
     * yet".
     */
    private var adapter by autoCleared<CommentAdapter>()

    /**
     * Clears existing chips first, because renderDetail runs several times; rendering tags ["a",
     * "b"] twice still leaves two chips. Each chip is inflated without attaching and then added by
     * hand.
     */
    private fun addTagChips(tags: List<String>) {
        binding.tagGroup.removeAllViews()
        tags.forEach { tag ->
            val chip = LayoutInflater.from(context).inflate(R.layout.chip_book_detail_tag, binding.tagGroup, false) as Chip
            chip.text = tag
            chip.isEnabled = false
            binding.tagGroup.addView(chip)
        }
    }

    private fun renderDetail(status: ResourceStatus) {
        // The displayed book is always read from args.bookInfo, not from the status, so a
        // re-render shows whatever that object holds at that moment.
        val book = args.bookInfo.also { addTagChips(it.tags) }
        binding.book = book

        if (! book.id.isBlank()) {
            updateWantState()
        }

        // An unsynchronized book rendered with LOADING stops here, leaving the loading bar visible
        // and the buttons untouched until a SUCCESS or FAILURE render.
        if (book.id.isNullOrBlank() || status == ResourceStatus.LOADING)
            return

        // load comments
        lifecycleScope.launch {
            viewModel.getComments(args.bookInfo)
                .onStart {
                    // Waits 150 ms before the comment flow starts emitting.
                    delay(150)
                }.flowWithLifecycle(lifecycle)
                .collectLatest {
                    adapter.submitData(it)
                }
        }

        // Resets every button to a known state before the branch below, so a re-render after the
        // book becomes local does not keep stale buttons.
        binding.loadingBar.isVisible = false
        binding.addToBookshelfButton.isVisible = false
        binding.tryReadButton.isVisible = false
        binding.searchResourceButton.isVisible = true
        binding.searchResourceButton.isEnabled = true

        // A null result means the book is not stored locally, which selects the download/try-read
        // branch.
        val localBook = viewModel.getBook(args.bookInfo)

        if(localBook == null) {
            // 未在本地

            binding.searchResourceButton.text = SpannableStringBuilder(" ").setSpans(
                arrayOf(CenteredImageSpan(requireContext(), R.drawable.ic_baseline_folder_open_24)),
            ).append("\u2000" + getString(R.string.open_book_resource))

            binding.searchResourceButton.setOnClickListener {
                onDownloadClick(it)
            }

            // Adding to the bookshelf and trying to read both need a non-blank catalog, so both
            // buttons hide without one.
            binding.addToBookshelfButton.isVisible = !args.bookInfo.catalog.isNullOrBlank()
            binding.addToBookshelfButton.setOnClickListener {
                onAddToBookshelfClick(it)
            }

            binding.tryReadButton.isVisible = !args.bookInfo.catalog.isNullOrBlank()
            binding.tryReadButton.text = SpannableStringBuilder(" ").setSpans(
                arrayOf(CenteredImageSpan(requireContext(), R.drawable.ic_baseline_flip_to_back_24)),
            ).append("\u2000" + getString(R.string.try_read))

            binding.tryReadButton.setOnClickListener {
                onTryReadClick(it)
            }
        } else {
            // 已在本地
            binding.searchResourceButton.text = SpannableStringBuilder(" ").setSpans(
                arrayOf(CenteredImageSpan(requireContext(), R.drawable.ic_baseline_flip_to_back_24)),
            ).append("\u2000" + getString(R.string.read_book))

            binding.searchResourceButton.setOnClickListener {
                onReadClick(localBook, it)
            }
        }
    }

    private fun updateWantState() {
        // isWant is three-state: null means not yet known and triggers a lookup, while true or
        // false picks which of the two menu items is shown.
        if(args.bookInfo.isWant != null) {
            binding.toolbar.menu.findItem(R.id.menu_want).isVisible = args.bookInfo.isWant == false
            binding.toolbar.menu.findItem(R.id.menu_unwant).isVisible = args.bookInfo.isWant == true
        } else {
            viewModel.isWanted(args.bookInfo).observe(viewLifecycleOwner) {
                // Non-success results leave both menu items as they were, and so does an answer
                // that lands after another answer or a toggle has set isWant.
                if (it.status != ResourceStatus.SUCCESS || args.bookInfo.isWant != null)
                    return@observe

                args.bookInfo.isWant = it.data

                binding.toolbar.menu.findItem(R.id.menu_want).isVisible = args.bookInfo.isWant == false
                binding.toolbar.menu.findItem(R.id.menu_unwant).isVisible = args.bookInfo.isWant == true
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reuses an existing adapter and builds one only when reading it throws, so comment clicks
        // always open the review browser for that item.
        try {
            adapter
        } catch(t: AutoClearedValueException) {
            adapter = CommentAdapter {
                navigateWithDirections(BookDetailDirections.Companion.toBookReviewBrowser(it))
            }
        }

        // bindingOrNull guards against load-state callbacks arriving after the view is gone. The
        // header scrolls only once the refresh finished and at least one comment exists.
        adapter.addLoadStateListener { states ->
            bindingOrNull?.scrollableLayout?.apply {
                // Reassigning layoutParams, rather than only mutating the flags, makes the view
                // apply the new scroll flags.
                layoutParams = (layoutParams as AppBarLayout.LayoutParams).also {
                    it.scrollFlags = if (states.refresh is LoadState.NotLoading && !adapter.isEmpty) {
                        SCROLL_FLAG_SCROLL
                    } else {
                        SCROLL_FLAG_NO_SCROLL
                    }
                }
            }
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setOnMenuItemClickListener(this)

        binding.appBarLayout.addOnOffsetChangedListener(this)
        binding.scrollableLayout.apply {
            layoutParams = (layoutParams as AppBarLayout.LayoutParams).also {
                // Initial flags come from the adapter's current contents; the load-state listener
                // above corrects them later.
                it.scrollFlags = if(adapter.isEmpty) {
                    SCROLL_FLAG_NO_SCROLL
                } else {
                    SCROLL_FLAG_SCROLL
                }
            }
        }

        binding.authorText.setOnClickListener {
            if (findNavController().previousBackStackEntry?.destination?.id == R.id.authorCollectionOfArt)
            // 上级界面是作者的作品集，则直接返回
                findNavController().popBackStack()
            else
            // 跳转至这个作者的作品集
                navigateWithDirections(BookDetailDirections.Companion.toAuthorCollectionOfArt(args.bookInfo.author))
        }
        binding.summaryText.setOnClickListener {
            // Opens the content browser with the introduction, or an empty string when it is null,
            // plus the tapped view's on-screen origin.
            navigate(R.id.contentBrowser, ContentBrowserArgs(
                args.bookInfo.introduction.orEmpty(),
                it.run { visibleOriginExcludingStatusBar }
            ).toBundle())
        }

        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 72))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        // Sizes the overlay to the action bar height plus the navigation bar inset, e.g. 147 px +
        // 63 px = 210 px, and pads its bottom by the inset so its content sits above the bar. The
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.overlayView) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.updateLayoutParams { height = requireContext().resolveAttrDimension(androidx.appcompat.R.attr.actionBarSize) + bottom }
            v.setPadding(0, 0, 0, bottom)
            insets
        }

        // re-render the detail when a result arrives
        setFragmentResultListener("result") { requestKey, _ ->
            if("result" == requestKey)
                renderDetail(ResourceStatus.SUCCESS)
        }

        // First render; a non-synchronized book starts in LOADING and waits for the observation
        // below.
        renderDetail(if (args.bookInfo.synchronized) ResourceStatus.SUCCESS else ResourceStatus.LOADING)

        // refresh book detail
        repeatOnState(viewLifecycleOwner, Lifecycle.State.CREATED) {
            viewModel.getBookStandardInfo(args.bookInfo).observe(viewLifecycleOwner) {
                when (it.status) {
                    // LOADING is ignored so the previous render stays on screen while fetching.
                    ResourceStatus.SUCCESS -> renderDetail(ResourceStatus.SUCCESS)
                    ResourceStatus.FAILURE -> renderDetail(ResourceStatus.FAILURE)
                    ResourceStatus.LOADING -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Both the want and unwant items land here and are not told apart; the view model toggles
     * whatever the current state is. Returning true marks the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        viewModel.toggleWant(args.bookInfo).observe(viewLifecycleOwner) {
            when(it.status) {
                ResourceStatus.SUCCESS -> {
                    // Tells the fragment listening on "want_to_read" that the want state changed.
                    setFragmentResult(
                        "want_to_read",
                        Bundle().apply { putBoolean("want_to_read", true) }
                    )
                    // updateWantState reads args.bookInfo.isWant, so the menu changes only as far
                    // as that field now holds the new value.
                    updateWantState()
                }
                ResourceStatus.FAILURE -> {
                    showTipForFragment(it.message)
                }
                ResourceStatus.LOADING -> {
                    // do nothing
                }
            }
        }

        return true
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is expanded and grows negative while it collapses. With
        // a 150 px toolbar, an offset of -160 shows the book name, while -100 shows an empty
        // title.
        bindingOrNull?.toolbar?.title = (binding.toolbar.height < - verticalOffset).run {
            if(this@run) this@BookDetail.args.bookInfo.name else ""
        }
    }

    private fun onDownloadClick(v: View) {
        // Goes to the resource search for a book that is not stored locally.
        navigateWithDirections(BookDetailDirections.Companion.toBookResources(args.bookInfo))
    }

    private fun onReadClick(book: Book, v: View) {
        // Opens the reader with the locally stored Book, not the args copy.
        navigate(R.id.read, ReaderFragmentArgs(book).toBundle())
    }

    private fun onTryReadClick(v: View) {
        // Try-read and add-to-bookshelf share the book-building destination. The final true marks
        // a trial read.
        navigateWithDirections(BookDetailDirections.Companion.toBookBuilding(args.bookInfo, null, true))
    }

    private fun onAddToBookshelfClick(v: View) {
        // Same destination as try-read, with false so the book is built for the bookshelf.
        navigateWithDirections(BookDetailDirections.Companion.toBookBuilding(args.bookInfo, null, false))
    }

}

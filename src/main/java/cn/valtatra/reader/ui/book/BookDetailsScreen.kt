/*
 * Shows a book's details, starting with the cover, name and author passed in the navigation args
 * and then filling in full details loaded through the view model. Loaded details are stored in the
 * view model's saved state under KEY_DETAILS. The observer on that key calls setupDetail, so a
 * view with details already saved reuses them instead of fetching again. setupDetail fills the tag
 * chips, the want-to-read menu items, the paged comment list and the action buttons. The app bar
 * header can scroll away only once comments exist, and the toolbar title appears after the header
 * scrolls past the toolbar's height.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import bookshelf.ShelfBookArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookDetailsScreenBinding
import cn.valtatra.reader.model.book.BookDetails
import cn.valtatra.reader.widget.ktx.bindLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.umeng.umcrash.UMCrash
import comment.CommentDetailsArgs
import app.util.ext.launchOnLifecycle as launchScoped
import app.image.loadImage as loadCoverImage
import kotlinx.coroutines.flow.collectLatest
import ktx.DividerDecoration
import ktx.IconSpan
import app.ui.autoCleared
import ktx.locationPoint
import app.ui.resolveAttrDimension as resolveDimension
import app.ui.showTipForFragment as toast
import ktx.withSpans
import list.BookCommentAdapter
import app.ui3.navigate
import preview.SourceCatalogArgs
import preview.SummaryArgs
import app.api.Resource
import app.api.ResourceStatus as Status
import screen.BindingFragment
import screen.BookDetailsScreenArgs
import screen.BookListArgs
import screen.SearchResourceArgs

class BookDetailsScreen: BindingFragment<BookDetailsScreenBinding>(),
    AppBarLayout.OnOffsetChangedListener, Toolbar.OnMenuItemClickListener {

    private val viewModel by viewModels<BookViewModel>()
    private val args by navArgs<BookDetailsScreenArgs>()

    private var adapter by autoCleared<BookCommentAdapter>()

    /**
     * The adapter is built when the fragment is constructed, before any view exists; tapping a
     * comment opens its details screen with the clicked item as the argument.
     */
    init {
        adapter = BookCommentAdapter {
            navigate(this, R.id.comment_details_screen, CommentDetailsArgs(it).toBundle())
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding().overlayView, ::applyNavInsets)

        // The header only scrolls away once comments have finished loading and the list is not empty
        adapter.addLoadStateListener { state ->
            bindingOrNull()?.run {
                scrollableLayout?.apply {
                    // Despite its name, blocked being true enables scrolling: a refresh still
                    // loading or failed, or an empty list, selects NO_SCROLL and pins the header.
                    // For example, NotLoading with three comments gives SCROLL. bindingOrNull
                    // guards callbacks that arrive when there is no view.
                    val blocked = state.refresh is LoadState.NotLoading && !adapter.isEmpty()
                    layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                        scrollFlags =
                            if (blocked) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    }
                }
            }
        }

        binding().toolbar.setupWithNavController(findNavController())
        binding().toolbar.setOnMenuItemClickListener(this)

        binding().appBarLayout.addOnOffsetChangedListener(this)
        // Sets the initial flags before any load-state callback arrives, using only whether the
        // adapter already holds items.
        binding().scrollableLayout.apply {
            val blocked = !adapter.isEmpty()
            layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags =
                    if (blocked) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        }
        binding().authorText.setOnClickListener(::onAuthorClick)
        binding().recycler.addItemDecoration(DividerDecoration(requireContext(), 72))
        binding().recycler.bindLifecycle(viewLifecycleOwner)
        binding().recycler.adapter = adapter

        // These header fields come straight from the args, so they show before any details load.
        binding().coverImage.loadCoverImage(args.book.cover)
        binding().nameText.text = args.book.name
        binding().authorText.text = args.book.author

        // Writing KEY_DETAILS in onBookLoadState triggers this observer, which is the path by
        // which loaded details reach setupDetail.
        viewModel.savedStateHandle.getLiveData<BookDetails>(KEY_DETAILS)
            .observe(viewLifecycleOwner, ::onDetailsLoaded)

        // Fetches only when no details are saved yet.
        if(!viewModel.savedStateHandle.contains(KEY_DETAILS)) {
            viewModel.getBookDetails(args.book).observe(viewLifecycleOwner, ::onBookLoadState)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is zero or negative while collapsing; with a 56 px toolbar, an offset of
        // -80 shows the book name and -40 clears the title.
        bindingOrNull()?.toolbar?.title =
            if(-verticalOffset > binding().toolbar.height) args.book.name else ""
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Until details are saved, menu clicks do nothing but are still consumed by returning
        // true.
        val book = viewModel.savedStateHandle.get<BookDetails>(KEY_DETAILS) ?: return true

        // Both the want and unwant items reach this call, so toggleWant decides the direction from
        // the book.
        viewModel.toggleWant(book).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The result always carries true under the same key it is sent with, so it
                    // signals that something changed rather than the new state.
                    val result = Bundle().apply { putBoolean(KEY_RESULT_WANT, true) }
                    setFragmentResult(KEY_RESULT_WANT, result)
                    bindWantState(book)
                }
                Status.FAILURE -> toast(it.message)
                else -> {}
            }
        }

        return true
    }

    /**
     * Makes the overlay the action bar height plus the navigation bar inset and pads its bottom by
     * that inset. For example, 168 px plus a 126 px inset gives a height of 294 px with 126 px of
     * padding.
     */
    private fun applyNavInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.layoutParams = view.layoutParams.apply {
            height = requireContext().resolveDimension(androidx.appcompat.R.attr.actionBarSize) + navHeight
        }
        view.setPadding(0, 0, 0, navHeight)
        return insets
    }

    private fun onAuthorClick(view: View) {
        // If the previous screen is already the search list, popping back returns to it instead of
        // stacking another search list for the same author.
        if (findNavController().previousBackStackEntry?.destination?.id != R.id.search_list_screen) {
            navigate(this, R.id.search_list_screen, BookListArgs(args.book.author).toBundle())
        } else findNavController().popBackStack()
    }

    private fun onDetailsLoaded(details: BookDetails) = setupDetail(details)

    private fun onBookLoadState(state: Resource<BookDetails>) {
        // The progress indicator shows only while the status is LOADING. Partial data that arrives
        // during loading is drawn directly. On failure, the book name and message go to a crash
        // log tagged with the book's source. On success, the data is written to saved state
        // instead of calling setupDetail here.
        showLoading(state.status == Status.LOADING)
        when (state.status) {
            Status.LOADING -> state.data?.run(::setupDetail)
            Status.FAILURE -> UMCrash.generateCustomLog(
                "${args.book.name}\n${state.message}", args.book.source)
            Status.SUCCESS -> viewModel.savedStateHandle[KEY_DETAILS] = state.data
            else -> {}
        }
    }

    private fun setupDetail(book: BookDetails) {
        // Details without an id are ignored, leaving only the header taken from the args.
        if(book.id.isNullOrBlank()) return

        binding().book = book
        // setupDetail can run more than once, for example for partial and then full data, so old
        // chips are removed first. The chips are disabled so they act only as labels.
        binding().tagGroup.removeAllViews()
        book.categories.forEach { t ->
            binding().tagGroup.addView((LayoutInflater.from(context).inflate(
                R.layout.custom_info_chip, binding().tagGroup, false) as Chip).apply {
                text = t
                isEnabled = false
            })
        }

        bindWantState(book)

        viewLifecycleOwner.launchScoped {
            if (args.book.id.isNotBlank()) {
                // Comments are requested with the book from the args, not the loaded details, and
                // each new paging snapshot replaces the one being submitted.
                viewModel.getComments(args.book).collectLatest { adapter.submitData(it) }
            }
        }

        binding().overlayView.visibility = View.VISIBLE
        binding().searchResourceButton.visibility = View.VISIBLE
        binding().searchResourceButton.isEnabled = true

        binding().summaryText.setOnClickListener { v ->
            navigate(this, R.id.summary_dialog,
                SummaryArgs(book.introduction.orEmpty(), v.locationPoint()).toBundle())
        }

        // When the book is already on the bookshelf, the button opens that copy and the early
        // return skips the search, add-to-bookshelf and try-read setup below.
        viewModel.findBook(book.id)?.also { existsBook ->
            binding().searchResourceButton.text = SpannableStringBuilder(" ").withSpans(IconSpan(requireContext(), R.drawable.ic_book_24))
                .append("\u2000${getString(R.string.have_book_on_bookshelf)}")
            binding().searchResourceButton.setOnClickListener {
                navigate(this, R.id.search_book_screen, ShelfBookArgs(existsBook).toBundle())
            }
            return
        }

        binding().searchResourceButton.text = SpannableStringBuilder(" ").withSpans(IconSpan(requireContext(), R.drawable.ic_search_24))
            .append("\u2000${getString(R.string.search_book_on_source)}")
        binding().searchResourceButton.setOnClickListener {
            navigate(this, R.id.search_resource_screen, SearchResourceArgs(book).toBundle())
        }
        // Adding to the bookshelf and trying to read both require a non-blank catalog and open the
        // same catalog preview. The add button passes read = false.
        binding().addToBookshelfButton.isVisible = book.catalog?.isNotBlank() == true
        binding().addToBookshelfButton.setOnClickListener {
            navigate(this, R.id.source_catalog_preview_screen,
                SourceCatalogArgs(book, read = false).toBundle())
        }
        binding().tryReadButton.isVisible = book.catalog?.isNotBlank() == true
        binding().tryReadButton.text = SpannableStringBuilder(" ").withSpans(IconSpan(requireContext(), R.drawable.ic_book_24))
            .append("\u2000${getString(R.string.try_read)}")
        binding().tryReadButton.setOnClickListener {
            navigate(this, R.id.source_catalog_preview_screen,
                SourceCatalogArgs(book).toBundle())
        }
    }

    private fun bindWantState(book: BookDetails) {
        // A known isWant value is applied at once. Otherwise the state is fetched and stored on
        // the book, so later calls with the same object skip the request.
        if(book.isWant != null) {
            binding().run {
                toolbar.menu.findItem(R.id.menu_item_want).isVisible = !book.isWant!!
                toolbar.menu.findItem(R.id.menu_item_unwant).isVisible = book.isWant!!
            }

            return
        }

        viewModel.getWantState(book).observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                book.isWant = it.data
                binding().run {
                    // The comparisons with false and true hide both items when the fetched data is
                    // null.
                    toolbar.menu.findItem(R.id.menu_item_want).isVisible = book.isWant == false
                    toolbar.menu.findItem(R.id.menu_item_unwant).isVisible = book.isWant == true
                }
            }
        }
    }

    companion object {
        /**
         * The saved-state key shared by the observer, the fetch guard and the menu handler.
         * KEY_RESULT_WANT names both the fragment result and the boolean inside it.
         */
        private const val KEY_DETAILS = "book"
        private const val KEY_RESULT_WANT = "want_to_read"
    }

}

/*
 * Lists the candidate sources for one book and lets the user delete a source, open the book from
 * it, add it to the bookshelf, or view its details. One BookResourceAdapter is fed from the view
 * model's resources LiveData. Its view holders report each click as the resource plus the clicked
 * view's id, and onBookResourceClicked switches on that id. loadData asks the view model to
 * refresh for the book in the navigation arguments. Adding to the shelf may first ask for a tag,
 * then pops back once the insert job completes.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.reader.databinding.BookResourceItemLayoutBinding
import app.core.reader.databinding.BookWantBinding
import app.core.reader.ui.common.BaseFragment
import app.core.reader.ui.common.BookResourcesFragmentArgs
import app.core.reader.ui.common.BookResourcesFragmentDirections
import app.core.reader.ui.common.ChoiceDialog
import app.core.reader.ui.common.resource.ResourceInfo
import app.core.reader.ui.common.resource.ResourceInfoDialog
import app.core.reader.ui.dialog.action.ActionDialogBuilder
import app.core.reader.utils.dp
import app.core.reader.utils.navigate
import app.core.reader.utils.requireAttrColor
import app.core.reader.utils.setupRecycler
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.Book
import cn.valtatra.reader.entity.bean.BookResource
import cn.valtatra.reader.viewmodel.BookInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookResourcesFragment : BaseFragment() {

    private var _binding: BookWantBinding? = null
    /**
     * Throws if read between onDestroyView and the next onCreateView, so use it only while the
     * view exists.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<BookInfoViewModel>()
    private val navArgs by navArgs<BookResourcesFragmentArgs>()

    /**
     * Held in a field that outlives the view, so a recreated view reuses the same adapter and its
     * submitted list.
     */
    private var adapter: BookResourceAdapter? = null

    override suspend fun loadData() {
        viewModel.refresh(navArgs.bookInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BookWantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapter == null) {
            adapter = BookResourceAdapter(false, ::onBookResourceClicked)
        }

        binding.root.setBackgroundColor(requireContext().requireAttrColor(R.attr.colorSurfaceContainerLow))
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.inflateMenu(R.menu.menu_book_want)
        binding.toolbar.setOnMenuItemClickListener { navigateToSearch() }

        binding.emptyText.text = getString(R.string.loading_fail)

        val padding = view.context.dp(10)
        binding.recycler.setPadding(padding, padding, padding, padding)
        binding.recycler.setupRecycler()
        binding.recycler.adapter = adapter

        // A non-null result makes the screen pop itself before any observer is attached, so no
        // loading or resource updates reach this view.
        val book = viewModel.findBook(navArgs.bookInfo)
        if (book != null) {
            findNavController().popBackStack()
            return
        }

        // The failure text shows only when loading has stopped and the adapter is empty. For
        // example, loading false with 0 items shows it, while loading false with 3 items hides it.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loadingBar.isGone = !it
            binding.emptyText.isVisible = !it && adapter?.itemCount == 0
        }

        viewModel.resources.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
    }

    private fun onBookResourceClicked(resource: BookResource, id: Int) {
        when (id) {
            R.id.delete -> ActionDialogBuilder(requireContext())
                .setTitle(resource.source.name)
                .setMessage(resource.source.url)
                .setPositiveButton(R.string.delete)
                .setOnConfirmListener { _ ->
                    viewModel.removeSource(resource.source)
                    // Filters the current list locally so the row disappears without waiting for
                    // resources to emit again. Every entry sharing that source id is dropped.
                    adapter?.apply {
                        submitList(
                            currentList.filter { it.source.id != resource.source.id }
                        )
                    }
                }
                .show()

            // Opening and shelving both require non-null metadata; the `!!` throws otherwise. Each
            // click attaches an observer to the LiveData returned by that call.
            R.id.open_book -> viewModel
                .prepareBook(navArgs.bookInfo, resource.source, resource.metadata!!, false, true)
                .observe(viewLifecycleOwner) { openBook(it) }

            R.id.join_bookshelf -> viewModel
                .prepareBook(navArgs.bookInfo, resource.source, resource.metadata!!, false, false)
                .observe(viewLifecycleOwner) { book ->
                    book ?: return@observe

                    // Tag choice: with no tags the book is inserted untagged; with a non-blank
                    // selectedTag that tag is used; otherwise the user picks one from a dialog.
                    val tags = viewModel.tags
                    if (tags.isEmpty()) {
                        insertBookshelf(book)
                    } else if (viewModel.selectedTag.isNotBlank()) {
                        insertBookshelf(book, viewModel.selectedTag)
                    } else {
                        ChoiceDialog.Builder(requireContext())
                            .setItems(tags)
                            .setOnSelected { insertBookshelf(book, tag = it) }
                            .show()
                    }
                }

            else -> ResourceInfoDialog(requireContext(), ResourceInfo(resource)).show()
        }
    }

    private fun insertBookshelf(book: Book, tag: String = "") {
        book.tag = tag
        // The completion handler also runs if the job fails or is cancelled, so the screen pops
        // back in every case. The handler may run off the main thread, hence the relaunch on
        // Dispatchers.Main.
        viewModel.insertBook(book, navArgs.source).invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // IllegalStateException is ignored so that a completion arriving after the
                    // fragment can no longer reach its navigation controller does not crash.
                    findNavController().popBackStack()
                } catch (ignore: IllegalStateException) {
                }
            }
        }
    }

    private fun openBook(book: Book?) {
        book ?: return
        navigate(BookResourcesFragmentDirections.toBook(book))
    }

    /**
     * Returning true marks any toolbar menu item click as handled.
     */
    private fun navigateToSearch(): Boolean {
        navigate(BookResourcesFragmentDirections.toSearch())
        return true
    }

    /**
     * Rows are diffed with BookResource.DIFF_CALLBACK, so submitList only rebinds the changed
     * rows.
     */
    class BookResourceAdapter(private val selectable: Boolean, private val onItemClicked: (BookResource, Int) -> Unit) :
        ListAdapter<BookResource, BookResourceViewHolder>(BookResource.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookResourceViewHolder.create(parent)

        override fun onBindViewHolder(holder: BookResourceViewHolder, position: Int) {
            holder.bind(getItem(position), selectable, onItemClicked)
        }
    }

    class BookResourceViewHolder(private val binding: BookResourceItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            bookResource: BookResource,
            selectable: Boolean,
            onBookResourceClicked: (BookResource, Int) -> Unit
        ) {
            binding.resource = bookResource
            binding.selectable = selectable
            // The activated state marks the resource whose using flag is set.
            binding.root.isActivated = bookResource.using

            // All four views pass their own id. Any id other than delete, open_book or
            // join_bookshelf falls through to the info dialog.
            binding.click.setOnClickListener { onBookResourceClicked(bookResource, it.id) }
            binding.action.setOnClickListener { onBookResourceClicked(bookResource, it.id) }
            binding.menu.setOnClickListener { onBookResourceClicked(bookResource, it.id) }
            binding.root.setOnClickListener { onBookResourceClicked(bookResource, it.id) }
        }

        companion object {
            /**
             * attachToRoot is false because RecyclerView adds the item view to the parent itself.
             */
            fun create(parent: ViewGroup) = BookResourceViewHolder(
                BookResourceItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

}

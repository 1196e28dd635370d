/*
 * Lists the resources found for a book and opens book building with the one the user chooses.
 * initView first leaves the screen if the view model already holds the book, then wires the
 * toolbar, the list and a "result" fragment-result listener, and finally observes
 * searchBookResources. The state handler updates the list during loading and success, but shows
 * the no-resource text only after success.
 */
package cn.valtatra.reader.ui.book

import cn.valtatra.reader.databinding.RecyclerBinding
import adapter.BookResourceAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import app.book.navigation.BookResourcesArgs
import app.book.navigation.BookResourcesFragmentBase
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.transcode.entity.BookResource
import app.util.ext.launchOnLifecycle
import app.ui.navigation.BookBuildingArgs
import app.ui3.navigate
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding

class BookResources : BookResourcesFragmentBase<RecyclerBinding>(), Toolbar.OnMenuItemClickListener {

    /**
     * Scoped to this fragment, unlike the activity-scoped model in BookCover.
     */
    private val viewModel by viewModels<BookViewModel>()

    private val args by navArgs<BookResourcesArgs>()

    private var adapter by autoCleared<BookResourceAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // Nothing else is set up in this case, so no observer or listener is registered.
        if (viewModel.getBook(args.book) != null) {
            findNavController().popBackStack()
            return
        }

        // The auto-cleared adapter throws until it has been set for the current view
        val hasAdapter = try {
            adapter
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        if (!hasAdapter) {
            // Passes the book, the chosen resource and its tryToRead flag on to book_building.
            adapter = BookResourceAdapter(false) { resource, tryToRead ->
                navigate(R.id.book_building, BookBuildingArgs(args.book, resource, tryToRead).toBundle())
            }
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.inflateMenu(R.menu.menu_book_resources)
        binding.toolbar.setOnMenuItemClickListener(this)
        binding.recycler.setNavigationBarPadding()

        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter
        // When a "result" arrives, pops everything above book_resources while keeping this screen.
        setFragmentResultListener("result") { key, _ ->
            if ("result" == key) {
                findNavController().popBackStack(R.id.book_resources, false)
            }
        }

        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) { observeBooks() }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Menu item ids double as destination ids; a null item is ignored and the click still
        // counts as handled.
        item?.itemId?.let { navigate(it) }
        return true
    }

    private fun observeBooks() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.searchBookResources(args.book).observe(viewLifecycleOwner) {
            onBookStateChanged(it)
        }
    }

    private fun onBookStateChanged(resource: Resource<List<BookResource>>) {
        val status = resource.status
        val data = resource.data

        // The bar shows only while loading with no data yet; every other status hides it.
        setBarVisible(status == ResourceStatus.LOADING && data.isNullOrEmpty())

        // Statuses other than LOADING and SUCCESS leave the list and empty text untouched.
        when (status) {
            ResourceStatus.LOADING -> {
                setBarVisible(data.isNullOrEmpty())
                // Reading through recycler.adapter with a safe cast skips the submit if no
                // BookResourceAdapter is attached.
                binding.emptyText.visibility = View.GONE
                (binding.recycler.adapter as? BookResourceAdapter)?.submitList(resource.data)
            }
            ResourceStatus.SUCCESS -> {
                // The text is set only on success, where null or empty data really means nothing
                // was found.
                binding.emptyText.text = getString(R.string.book_search_no_resource)
                binding.emptyText.visibility = if (data.isNullOrEmpty()) View.VISIBLE else View.GONE
                (binding.recycler.adapter as? BookResourceAdapter)?.submitList(resource.data)
            }
            else -> {}
        }
    }
}

/*
 * Lists alternative sources for the book passed in the navigation arguments, and lets the user
 * pick one to rebuild that book from. initView builds the adapter and the current-source pair
 * `using`, wires up the toolbar and list, then starts loading once the view lifecycle reaches
 * CREATED. Search results arrive as Resource updates that drive the loading bar, the empty text
 * and the list. A tap on a list row or on the official-source header opens the rebuild dialog with
 * the book and the chosen source.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapter.BookResourceAdapter
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookChangeSourceBinding
import cn.valtatra.transcode.entity.BookResource
import cn.valtatra.transcode.entity.KeyValue
import app.ui.navigation.BookRebuildDialogArgs
import app.book.navigation.BookChangeSourceFragmentArgs
import app.book.navigation.BookChangeSourceFragmentBase
import app.book.navigation.NavDirectionsHolder
import app.util.ext.launchOnLifecycle
import app.ui3.navigate
import app.ui3.navigateWithDirections
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.setNavigationBarPadding

class BookChangeSourceFragment : BookChangeSourceFragmentBase<BookChangeSourceBinding>() {

  private val viewModel by viewModels<BookViewModel>()
  private val args by navArgs<BookChangeSourceFragmentArgs>()

  /**
   * Auto-cleared with the view; initView builds a new adapter only when reading this throws, so an
   * instance that is still set gets reused.
   */
  private var adapter by autoCleared<BookResourceAdapter>()
  private var using by autoCleared<KeyValue>()

  /**
   * Every menu item leads to the cover action, because the clicked item is never inspected.
   */
  private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
    navigateWithDirections(NavDirectionsHolder.Companion.actionDataImageBrowserToBookCover())
    return true
  }

  private fun updateResourceList(resource: Resource<List<BookResource>>) {
    // The bar shows only while loading, so any other status hides it, and statuses other than
    // LOADING and SUCCESS leave the list and empty text unchanged.
    binding.loadingBar.isVisible = resource.status == ResourceStatus.LOADING
    when (resource.status) {
      ResourceStatus.LOADING -> {
        binding.emptyText.isGone = true
        // Data that comes with a LOADING status is shown right away rather than held back.
        adapter.submitList(resource.data)
      }

      ResourceStatus.SUCCESS -> {
        binding.emptyText.text = getString(R.string.book_not_found_source)
        // The empty text appears only after a successful search that returned null or no items.
        binding.emptyText.isVisible = resource.data.isNullOrEmpty()
        adapter.submitList(resource.data)
      }
      else -> Unit
    }
  }

  private fun showOfficialSource(resource: BookResource) {
    binding.sourceText.text = resource.sourceName
    binding.chapterText.text = resource.lastChapter
    binding.officialLayout.isVisible = true
    binding.officialLayout.setOnClickListener { onOfficialSourceClick(resource, it) }
  }

  private fun onOfficialSourceClick(resource: BookResource, view: View) {
    openSourceDialog(resource)
  }

  private fun loadResources() {
    val info = args.book.toBookInfo()
    // Observing with the view lifecycle owner ties these updates to the current view rather than
    // to the fragment.
    viewModel.searchBookResources(info, using)
      .observe(viewLifecycleOwner, ::updateResourceList)
  }

  private fun loadOfficialSource() {
    viewModel.searchBookResource(args.book.toBookInfo())
      .observe(viewLifecycleOwner, ::showOfficialSource)
  }

  private fun openSourceDialog(source: BookResource) {
    val dialogArgs = BookRebuildDialogArgs(args.book, source)
    navigate(R.id.bookRebuildDialogFragment, dialogArgs.toBundle())
  }

  override fun initView(savedInstanceState: Bundle?) {

    // Reading an auto-cleared value that has not been set throws
    val adapterCleared = try {
      this::adapter.get()
      false
    } catch (e: AutoClearedValueException) {
      true
    }
    // The click handler ignores its second argument and opens the dialog for the tapped source.
    if (adapterCleared) adapter = BookResourceAdapter(true) { source, _ -> openSourceDialog(source) }

    using = viewModel.getKeyValue(args.book) ?: KeyValue("", "")

    binding.toolbar.apply {
      setupWithNavController(findNavController())
      inflateMenu(R.menu.book_change_source_fragment)
      setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
    }

    binding.recycler.apply {
      setNavigationBarPadding()
      addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
      disableItemAnimations()
      adapter = this@BookChangeSourceFragment.adapter
    }

    binding.usingLabel.text = getString(R.string.book_source_using, using.value)

    launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
      // The official-source header loads only when the current source key differs from the book's
      // source, while the resource list always loads.
      if (using.key != args.book.source) loadOfficialSource()
      loadResources()
    }
  }
}

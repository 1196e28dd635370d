/*
 * Lists the books of one author, whose name comes from the navigation arguments, by running an
 * "author" search through the search view model and showing the results in a recycler. initView
 * reuses an existing adapter or creates one whose clicks open the book detail screen. It then
 * observes the search and passes each result to updateBooks. updateBooks shows the progress bar
 * during loading, an empty-data message for a null or empty success, and the server message on
 * failure.
 */
package cn.valtatra.reader.ui.book

import app.adapter2.BookInfoAdapter
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.ui.search.SearchViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle as launchWithLifecycle
import app.ui3.navigate
import app.book.navigation.AuthorCollectionOfArtArgs
import app.book.navigation.AuthorCollectionOfArtFragmentBase
import app.book.navigation.BookDetailArgs
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.disableItemAnimations

class AuthorCollectionOfArt : AuthorCollectionOfArtFragmentBase<RecyclerBinding>() {

    private val searchViewModel by viewModels<SearchViewModel>()
    private val navArgs by navArgs<AuthorCollectionOfArtArgs>()
    private var adapter by autoCleared<BookInfoAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // reading an auto-cleared value that has not been set throws
        try {
            // This read only checks whether an adapter is already set, so one created on an
            // earlier pass is kept.
            adapter
        } catch (e: AutoClearedValueException) {
            adapter = BookInfoAdapter {
                // The clicked item is wrapped in BookDetailArgs and sent as the destination's
                // bundle.
                navigate(R.id.action_AuthorCollectionOfArt_to_BookDetail, BookDetailArgs(it).toBundle())
            }
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = getString(R.string.author_collection, navArgs.author)

        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.disableItemAnimations()
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        // A new search is started and observed each time initView runs.
        viewLifecycleOwner.launchWithLifecycle(Lifecycle.State.CREATED) {
            searchViewModel.search(navArgs.author, "author")
                .observe(viewLifecycleOwner) { updateBooks(it) }
        }
    }

    private fun updateBooks(it: Resource<List<BookInfo>>) {
        // Any status other than LOADING hides the bar, including FAILURE.
        setBarVisible(it.status == ResourceStatus.LOADING)

        when (it.status) {
            ResourceStatus.SUCCESS -> {
                // The empty text shows for both a null and an empty list. When results exist, the
                // text is still set but stays hidden.
                binding.emptyText.isVisible = it.data == null || it.data!!.isEmpty()
                binding.emptyText.text = getString(R.string.empty_data)
                adapter.submitList(it.data)
            }
            // On failure the list is not resubmitted, so earlier results stay visible behind the
            // message.
            ResourceStatus.FAILURE -> {
                binding.emptyText.isVisible = true
                binding.emptyText.text = it.message
            }
            else -> {}
        }
    }
}

/*
 * Shows a loading dialog while BookViewModel builds a book from the navigation arguments, then
 * routes on from the result. initView subscribes to the LiveData from buildBookByResource and
 * passes each emission to onStateChanged. On LOADING that sets the progress text, on FAILURE it
 * shows the error, and on SUCCESS it hands the book to handleResult; other statuses are ignored.
 */
package cn.valtatra.reader.ui.book.dialog

import cn.valtatra.reader.databinding.LoadingDialogBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import app.bookshelf.BookGroupsArgs
import app.reader.inject.ReaderFragmentArgs
import app.ui.navigation.BaseBookBuildingFragment
import app.ui.navigation.BookBuildingArgs
import app.ui.showTipForFragment
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.book.BookViewModel

class BookBuilding : BaseBookBuildingFragment<LoadingDialogBinding>() {

    private val viewModel by viewModels<BookViewModel>()
    private val args: BookBuildingArgs by navArgs()

    private fun onStateChanged(resource: Resource<Book?>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                binding.messageView.setText(R.string.steering)
            }

            ResourceStatus.FAILURE -> {
                binding.loadingBar.isGone = true
                binding.messageView.text = resource.message
                // The root becomes a tap target only after a failure, so tapping anywhere on the
                // dialog then closes it; during loading this code sets no such listener.
                binding.root.setOnClickListener {
                    onErrorClick(it)
                }
            }

            ResourceStatus.SUCCESS -> handleResult(resource.data)

            else -> {}
        }
    }

    private fun onErrorClick(view: View?) {
        dismiss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner means no status reaches onStateChanged after the
        // dialog's view is destroyed.
        viewModel.buildBookByResource(args.book, args.resource, args.tryToRead).observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
    }

    /**
     * With tryToRead the book goes straight to the reader. A null book instead posts an empty
     * "result" bundle, shows an unknown-error tip and closes.
     */
    private fun handleResult(book: Book?) {
        if (args.tryToRead && book != null) {
            navigate(R.id.reader, ReaderFragmentArgs(book).toBundle())
        } else if (book != null) {
            // Without tryToRead, a built book opens the book info screen, wrapped as a one-element
            // array.
            navigate(R.id.book_info, BookGroupsArgs(arrayOf(book)).toBundle())
        } else {
            setFragmentResult("result", Bundle())
            showTipForFragment(getString(R.string.unknown_error))
            dismiss()
        }
    }

}

/*
 * Shows a loading dialog while BookViewModel.updateBook refreshes an existing book from a
 * resource, then opens the reader. setupViews subscribes to the returned LiveData and
 * onStateChanged reacts to each status. LOADING sets the progress text, FAILURE hides the bar and
 * shows the message in red with a tap-to-leave root, and SUCCESS navigates on. scaleChildren and
 * onReady are left empty.
 */
package cn.valtatra.reader.ui.book.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import app.ui.navigation.BaseBookRebuildDialog
import app.ui.navigation.BookRebuildDialogArgs
import app.ui.navigation.BookRebuildDialogDirections
import app.ui.withAlpha
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LoadingDialogBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.book.BookViewModel

class BookRebuildDialog : BaseBookRebuildDialog<LoadingDialogBinding>() {

    private val viewModel: BookViewModel by viewModels()
    private val args: BookRebuildDialogArgs by navArgs()

    private fun onStateChanged(resource: Resource<Book?>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                binding.messageView.setText(R.string.steering)
            }

            ResourceStatus.FAILURE -> {
                binding.loadingBar.isGone = true
                binding.messageView.text = resource.message
                // The error text is drawn in red with withAlpha(96) applied.
                binding.messageView.setTextColor(Color.RED.withAlpha(96))
                // The tap-to-leave listener is attached only once an error has been shown.
                binding.root.setOnClickListener {
                    onErrorClick(it)
                }
            }

            ResourceStatus.SUCCESS -> {
                // On success this navigates with args.book, not resource.data, passing
                // cn.valtatra.reader.R.id.home as the second argument.
                navigateWithDirections(BookRebuildDialogDirections.Companion.actionToReaderFragment(args.book), cn.valtatra.reader.R.id.home)
            }

            else -> {}
        }
    }

    override fun scaleChildren(scale: Float) {}

    override fun onReady() {}

    private fun onErrorClick(view: View?) {
        // Leaves by popping the back stack rather than dismissing, unlike the building dialog.
        popBackStack()
    }

    /**
     * attachToRoot is false, so the inflated view is returned unattached for the host to add.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LoadingDialogBinding.inflate(inflater, container, false)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The observer follows the view lifecycle, so no status reaches onStateChanged after the
        // view is destroyed.
        viewModel.updateBook(args.book, args.resource).observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
    }

}

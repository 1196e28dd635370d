/*
 * Dialog that runs BookViewModel's book-info request for the info, book and record passed as
 * navigation arguments and shows how it goes. On loading it shows a loading message. On success it
 * shows a tip and closes. On failure it shows the error and closes on a tap.
 */
package cn.valtatra.reader.ui.bookshelf.dialog

import cn.valtatra.reader.databinding.LoadingDialogBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.book.BookViewModel
import app.ui.showTipForFragment
import app.bookshelf.nav.BookBindingArgs
import app.bookshelf.nav.BookBindingFragment
import app.api.Resource
import app.api.ResourceStatus

class BookBinding : BookBindingFragment<LoadingDialogBinding>() {

    private val viewModel: BookViewModel by viewModels()

    private val args: BookBindingArgs by navArgs()

    override fun initView(savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel.getBookInfoState(args.info, args.book, args.record).observe(viewLifecycleOwner, this::handleState)
    }

    private fun handleState(resource: Resource<String?>) {
        when (resource.status) {
            ResourceStatus.LOADING -> binding.messageView.setText(R.string.loading)
            ResourceStatus.SUCCESS -> {
                showTipForFragment(getString(R.string.book_bind_success))
                dismiss()
            }
            ResourceStatus.FAILURE -> {
                binding.loadingBar.isVisible = false
                binding.messageView.text = resource.message
                // On failure the dialog stays open with the message until the user taps it.
                binding.root.setOnClickListener(this::dismissOnClick)
            }
            else -> Unit
        }
    }

    private fun dismissOnClick(view: View) = dismiss()
}

/*
 * Runs a book download while showing progress: the book from the navigation arguments titles the
 * toolbar and is handed to the view model, whose observed result either moves on or shows an
 * error.
 */
package cn.valtatra.reader.ui.book

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.R
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import cn.valtatra.reader.databinding.BookResoucesDownloadBinding

import app.api.Resource
import app.api.ResourceStatus as Status

import ui.BaseFragment
import ui.BookResourceDownloadArgs

import app.ui3.navigate

class BookResourceDownload : BaseFragment<BookResoucesDownloadBinding>() {
    private val viewModel by viewModels<BookViewModel>()
    private val navArgs by navArgs<BookResourceDownloadArgs>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = navArgs.book.name
        // Observing with the view lifecycle owner stops updates once this fragment's view is
        // destroyed.
        viewModel.download(navArgs.book).observe(viewLifecycleOwner) { updateResult(it) }
    }

    private fun updateResult(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // Only the SUCCESS status leaves this screen, passing the navigation arguments'
                // bundle on; statuses other than SUCCESS and FAILURE change nothing.
                navigate(2131297180, navArgs.bundle, popUpTo = R.id.home)
            }
            Status.FAILURE -> {
                // Failure recolours the bar and message red but stays on this screen, showing the
                // resource's message text.
                binding.loadingBar.setIndicatorColor(Color.RED)
                binding.loadingBar.setTrackColor(Color.RED)
                binding.messageText.setTextColor(Color.RED)
                binding.messageText.text = resource.message
            }
            else -> Unit
        }
    }
}

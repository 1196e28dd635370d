/*
 * Fetches a download link for the WebDAV file given in the navigation arguments and shows its
 * progress, then starts the book conversion for the returned URL and watches the conversion
 * workers. A percentage label shows while the download runs; once the link arrives, the flow
 * switches to the worker list returned by convertBook. When every worker succeeds, the book list
 * JSON from the first worker is decoded and the app navigates to the book list. When every worker
 * fails, its message is shown and a tap anywhere closes the dialog.
 */
package cn.valtatra.reader.ui.browser.webdav.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo
import app.api.Resource
import app.api.ResourceStatus
import app.bookshelf.BookGroupsArgs
import app.ui3.navigate
import app.ui.showTipForFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LoadingDialogBinding as LoadingBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.browser.webdav.WebDAVViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import webdav.downloading.HiltViewBindingFragment
import webdav.downloading.WebDAVDownloadingArgs

class WebDAVDownloading : HiltViewBindingFragment<LoadingBinding>() {
  private val navArgs by navArgs<WebDAVDownloadingArgs>()
  private val viewModel by viewModels<WebDAVViewModel>()

  override fun initView(savedInstanceState: Bundle?) {
    viewModel.getDownloadLink(navArgs.file).observe(viewLifecycleOwner) { resource -> handleDownloadState(resource) }
  }

  private fun handleDownloadState(resource: Resource<Any?>) {
    // The percent label shows only when data is non-null. On success, data is the URL, so
    // observeWorkers hides the label again straight away.
    binding.progressView.isVisible = resource.data != null

    when (resource.status) {
      ResourceStatus.LOADING -> {
        when (resource.data) {
          null -> binding.messageView.setText(R.string.webdav_downloading_hint)
          else -> {
            // A data value of 42 is shown as "42%".
            binding.progressView.text = resource.data.toString() + "%"
            binding.messageView.setText(R.string.book_browser_hint_downloading)
          }
        }
      }
      ResourceStatus.FAILURE -> showError(resource.message)
      ResourceStatus.SUCCESS -> {
        // A null result becomes an empty string, which is still passed on to convertBook.
        val txtUrl = resource.data as String? ?: ""
        observeWorkers(txtUrl)
      }
      else -> {}
    }
  }

  private fun observeWorkers(url: String) {
    binding.progressView.isGone = true
    viewModel.convertBook(url).observe(viewLifecycleOwner) { workerInfos ->
      handleWorkInfo(workerInfos)
    }
  }

  private fun handleWorkInfo(workerInfos: List<WorkInfo>) {
    // An empty list means no worker has reported yet, so it is treated the same as work still in
    // progress.
    if (workerInfos.isEmpty()) {
      binding.messageView.setText(R.string.book_browser_hint_importing)
    } else if (workerInfos.all { it.state == WorkInfo.State.FAILED }) {
      showError(workerInfos.first().outputData.getString("message"))
    } else if (workerInfos.all { it.state == WorkInfo.State.SUCCEEDED }) {
      importBooks(workerInfos.first().outputData.getString("book"))
    } else {
      binding.messageView.setText(R.string.book_browser_hint_importing)
    }
  }

  private fun dismissOnClick(view: View) {
    dismiss()
  }

  private fun showError(message: String?) {
    binding.loadingBar.isGone = true
    binding.messageView.text = message
    // After an error, tapping anywhere on the dialog closes it.
    binding.root.setOnClickListener(::dismissOnClick)
  }

  private fun importBooks(bookGson: String?) {
    if (bookGson == null) {
      showTipForFragment(getString(R.string.book_browser_hint_cant_parse_books))
    } else {
      // Unknown keys are ignored and invalid values fall back to defaults, so a partly mismatched
      // book JSON still decodes.
      val json = Json { isLenient = true; coerceInputValues = true; ignoreUnknownKeys = true; allowStructuredMapKeys = true }
      val books = json.decodeFromString<List<Book>>(bookGson)
      if (books.isNotEmpty()) {
        // Navigation happens only if at least one book was decoded, but dismiss below runs in
        // every branch.
        navigate(R.id.action_book_list, BookGroupsArgs(books.toTypedArray()).toBundle())
      }
    }
    dismiss()
  }
}

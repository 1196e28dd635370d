/*
 * Shows a dialog while a net-disk file from the navigation args is downloaded and then converted
 * into books. Once an account is present, the dialog observes the download link. LOADING updates
 * the percentage or the queued message, SUCCESS passes the returned id to convertBook, and FAILURE
 * shows the error. The WorkInfo list from the conversion decides the outcome: if every work
 * succeeded, the books are decoded from JSON and opened on the bookshelf; if every work failed,
 * the error is shown and the dialog can be closed by a tap.
 */
package cn.valtatra.reader.ui.browser.baidu.dialog

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo
import app.api.Resource
import app.api.ResourceStatus
import app.baidu.download.BaiduDownloadingArgs
import app.baidu.download.InjectedDownloadingFragment
import app.bookshelf.BookGroupsArgs
import app.ui.showTipForFragment
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LoadingDialogBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.reader.ui.browser.baidu.BaiduViewModel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class BaiduNetDiskDownloading : InjectedDownloadingFragment<LoadingDialogBinding>() {
    private val viewModel: BaiduViewModel by viewModels()
    private val args: BaiduDownloadingArgs by navArgs()

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.account.observe(viewLifecycleOwner, ::onAccountChanged)
    }

    private fun onAccountChanged(account: ThirdAccount?) {
        // Each non-null account emission starts another download observation.
        if (account == null) dismiss() else observeDownload()
    }

    private fun observeDownload() {
        viewModel.getDownloadLink(args.file).observe(viewLifecycleOwner, ::onLoadState)
    }

    private fun onLoadState(result: Resource<String>) {
        // The percentage view shows only while the status carries data.
        binding.progressView.isVisible = result.data != null
        when (result.status) {
            ResourceStatus.LOADING -> {
                if (result.data != null) {
                    // For data "42" this shows "42%"; "%%" is a literal percent sign.
                    binding.progressView.text = "%s%%".format(result.data)
                    binding.messageView.setText(R.string.bd_download_downloading)
                } else {
                    binding.messageView.setText(R.string.bd_download_queue)
                }
            }

            // The data is used as the id for the conversion, and null becomes an empty string.
            ResourceStatus.SUCCESS -> observeWork(result.data ?: "")

            ResourceStatus.FAILURE -> showError(result.message)
        }
    }

    private fun observeWork(id: String) {
        // The percentage is hidden because the conversion stage reports no progress.
        binding.progressView.isVisible = false
        viewModel.convertBook(id).observe(viewLifecycleOwner, ::onWorkChanged)
    }

    private fun onWorkChanged(works: List<WorkInfo>) {
        when {
            works.isEmpty() -> binding.messageView.setText(R.string.bd_download_converting)
            // Mixed states fall through to the converting message; for example, one SUCCEEDED work
            // and one RUNNING work show that message. Only the first work's output is read.
            works.all { it.state == WorkInfo.State.FAILED } -> showError(works.first().outputData.getString("message"))
            works.all { it.state == WorkInfo.State.SUCCEEDED } -> openBooks(works.first().outputData.getString("book"))
            else -> binding.messageView.setText(R.string.bd_download_converting)
        }
    }

    private fun openBooks(book: String?) {
        // This configuration ignores unknown keys and accepts lenient JSON, such as unquoted
        // strings.
        val data = book?.let {
            Json {
                encodeDefaults = true
                explicitNulls = true
                ignoreUnknownKeys = true
                isLenient = true
            }.decodeFromString<List<Book>>(it)
        }
        // A null output shows a failure tip, and an empty or decoded-empty list opens nothing.
        if (book == null) {
            showTipForFragment(getString(R.string.bd_download_failure))
        } else if (!data.isNullOrEmpty()) {
            navigate(R.id.bookshelf_companion, BookGroupsArgs(data.toTypedArray()).toBundle())
        }
        // The dialog is dismissed in every case, including after navigating.
        dismiss()
    }

    private fun showError(message: String?) {
        binding.loadingBar.isVisible = false
        binding.messageView.text = message
        // After an error the loading bar is gone, so tapping anywhere on the dialog closes it.
        binding.root.setOnClickListener { dismiss() }
    }
}

/*
 * A dialog that watches the background work found under the work tag from its navigation arguments
 * and reports the outcome. While the work is not uniformly finished it shows the converting
 * message. When every worker has failed it shows the first worker's "message" output and closes on
 * tap. When every worker has succeeded it opens the first worker's "book" output.
 */
package cn.valtatra.reader.ui.browser.storage.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo
import args.BookGroupsArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LoadingDialogBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.browser.storage.StorageViewModel
import dialogs.BaseDialog
import dialogs.BookConvertingArgs
import app.ui.showTipForFragment as toast
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.ui3.navigate

class BookConverting: BaseDialog() {

    private val viewModel: StorageViewModel by viewModels()

    private val navArgs: BookConvertingArgs by navArgs()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        viewModel.observeWorkInfo(navArgs.workTag).observe(viewLifecycleOwner) { workers ->
            onWorkInfoChanged(workers)
        }
    }

    private fun onWorkInfoChanged(workers: List<WorkInfo>) {
        // An empty list, or a mix of states such as one failed worker and one still running, falls
        // through to the converting message.
        if (workers.isNotEmpty() && workers.all { it.state == WorkInfo.State.FAILED }) {
            val reason = workers.first().outputData
            binding<LoadingDialogBinding>().loadingBar.visibility = View.GONE
            binding<LoadingDialogBinding>().messageView.gravity = Gravity.NO_GRAVITY
            binding<LoadingDialogBinding>().messageView.text = reason.getString("message")
            binding<LoadingDialogBinding>().root.setOnClickListener(::dismissOnClick)
        } else if (workers.isNotEmpty() && workers.all { it.state == WorkInfo.State.SUCCEEDED }) {
            openConvertedBook(workers.first().outputData.getString("book"))
        } else binding<LoadingDialogBinding>().messageView.setText(R.string.book_converting)
    }

    private fun dismissOnClick(view: View) = dismiss()

    /**
     * The book output arrives as JSON, is decoded into a Book and passed as a one-element array to
     * the book groups screen; with no book output, a success tip is shown instead. The dialog
     * closes in both cases.
     */
    private fun openConvertedBook(book: String?) {
        if (book != null) {
            val json = Json { d(true); f(true); e(true); g(true) }
            val bookObj = json.decodeFromString<Book>(book)
            navigate(R.id.bookGroups, BookGroupsArgs(arrayOf(bookObj)).toBundle())
        } else toast(getString(R.string.book_convert_success))
        dismiss()
    }
}

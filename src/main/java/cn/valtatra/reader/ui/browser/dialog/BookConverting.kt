/*
 * Shows the progress of book conversion or import jobs for the URIs passed in the navigation
 * arguments. Each change in the list of WorkInfo records from BrowserViewModel updates the view.
 * If every job failed, the message from the first job is shown and a tap closes the view. If every
 * job succeeded, the first job's "book" JSON is decoded and the app navigates with the resulting
 * books. In any other state, a progress text is shown.
 */
package cn.valtatra.reader.ui.browser.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo
import app.bookshelf.BookGroupsArgs as BookArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LoadingDialogBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.browser.BrowserViewModel
import dialog.BookConvertingArgs
import app.hilt.HiltBindingFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.ui3.navigate
import app.ui.showTipForFragment

class BookConverting : HiltBindingFragment<LoadingDialogBinding>() {

	private val browserViewModel by viewModels<BrowserViewModel>()
	private val args by navArgs<BookConvertingArgs>()

	override fun initView(savedInstanceState: Bundle?) = browserViewModel.getWorkInfos(args.uris).observe(viewLifecycleOwner) { onWorkInfoChanged(it) }

	private fun onWorkInfoChanged(workers: List<WorkInfo>) {
		// The isNotEmpty checks are needed because all on an empty list returns true. An empty
		// list, or a mix such as one job running and one failed, falls through to the progress
		// text.
		if (workers.isNotEmpty() && workers.all { it.state == WorkInfo.State.FAILED }) {
			// Every worker failed: show the error message and close on tap
			val data = workers.first().outputData
			binding.loadingBar.isVisible = false
			binding.messageView.gravity = Gravity.NO_GRAVITY
			binding.messageView.text = data.getString("message")
			binding.root.setOnClickListener { dismiss() }
		} else if (workers.isNotEmpty() && workers.all { it.state == WorkInfo.State.SUCCEEDED }) {
			// Only the first job's "book" output is read, even when several jobs succeeded.
			this.openBook(workers.first().outputData.getString("book"))
		} else {
			binding.messageView.setText(R.string.converting_or_importing)
		}
	}

	private fun openBook(bookJson: String?) {
		bookJson?.let {
			// Lenient parsing that ignores unknown keys lets the decode accept extra fields in the
			// worker's JSON.
			val json = Json { encodeDefaults = true; explicitNulls = true; ignoreUnknownKeys = true; isLenient = true }
			val books = json.decodeFromString<List<Book>>(it)
			// A decoded empty list neither navigates nor shows a tip. The view just closes.
			if (!books.isNullOrEmpty()) navigate(R.id.action_mobile_to_oss, BookArgs(books.toTypedArray()).toBundle())
		} ?: showTipForFragment(getString(R.string.import_book_failed_empty_list))
		this.dismiss()
	}
}

/*
 * Shows the outcome of the unique book-update work, whose name is the simple class name of
 * BookUpdateWorker. The fragment observes that work's WorkInfo list through WorkManager LiveData.
 * While the work runs, it decodes the JSON "results" string from the progress data into
 * BookUpdateResult items; once nothing is running, it decodes the same key from the output data. A
 * loading view stays visible while any matching work is running.
 */
package cn.valtatra.reader.ui.bookshelf

import app.bookshelf2.BookUpdateResultAdapter
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ui3.BindingFragment
import cn.valtatra.reader.databinding.BookUpdateResultsBinding
import cn.valtatra.reader.db.worker.BookUpdateWorker
import cn.valtatra.reader.model.book.BookUpdateResult
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared

class BookUpdateResults : BindingFragment<BookUpdateResultsBinding>() {
  private var adapter by autoCleared<BookUpdateResultAdapter>()

  override fun initView(savedInstanceState: Bundle?) {
    adapter = BookUpdateResultAdapter()
    binding.toolbar.setupWithNavController(findNavController())
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter
    WorkManager.getInstance(requireContext().applicationContext)
      .getWorkInfosForUniqueWorkLiveData(BookUpdateWorker::class.java.simpleName)
      .observe(viewLifecycleOwner, ::handleWorkInfo)
  }

  private fun handleWorkInfo(workers: List<WorkInfo>) {
    // Only the first WorkInfo is read, and WorkManager sets progress only while work runs.
    workers.firstOrNull()?.progress?.getString("results")?.let { results ->
      @Suppress("JSON_FORMAT_REDUNDANT")
      adapter.submitList(Json {
        // Lenient parsing, ignoring unknown keys and coercing bad values keep small format changes
        // from throwing; prettyPrint only affects encoding.
        this.isLenient = true
        this.ignoreUnknownKeys = true
        this.prettyPrint = true
        this.coerceInputValues = true
      }.decodeFromString<List<BookUpdateResult>>(results))
    }
    // When no work is running, the final output replaces whatever the progress list showed.
    if (workers.none { worker -> worker.state == WorkInfo.State.RUNNING }) {
      workers.firstOrNull()?.outputData?.getString("results")?.let { results ->
        @Suppress("JSON_FORMAT_REDUNDANT")
        adapter.submitList(Json {
          this.isLenient = true
          this.ignoreUnknownKeys = true
          this.prettyPrint = true
          this.coerceInputValues = true
        }.decodeFromString<List<BookUpdateResult>>(results))
      }
    }
    // Visibility is recomputed on each emission, so the spinner hides as soon as the work stops
    // running.
    binding.loadingView.isVisible = workers.any { worker -> worker.state == WorkInfo.State.RUNNING }
  }
}

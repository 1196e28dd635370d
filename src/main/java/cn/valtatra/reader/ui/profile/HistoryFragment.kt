/*
 * Shows a paged list of read records and, on tap, an action dialog to open the book in the reader
 * or delete the record. The view model's paging flow is collected in onLifecycleLaunch and fed
 * into a ReadRecordAdapter, which is created once and kept across view recreations. A load-state
 * listener added in onViewCreated toggles the progress bar and the empty hint. The binding exists
 * only between onCreateView and onDestroyView, where that listener is also detached.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.viewmodel.BookRecordViewModel

import app.shared.core.databinding.BookWantBinding
import app.shared.core.databinding.ReadRecordItemBinding
import app.shared.core.ui.dialog.ActionDialogBuilder
import app.shared.core.ui.base.BaseFragment
import app.shared.core.ui.base.ReaderDirections
import app.shared.core.util.navigate
import app.shared.core.util.toast

import kotlinx.coroutines.flow.collectLatest

class HistoryFragment : BaseFragment() {

    // Vertical padding of the list: 10dp in pixels
    private val paddingPx: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, requireContext().resources.displayMetrics
        ).toInt()
    }

    private var _binding: BookWantBinding? = null
    /**
     * Throws outside the view lifecycle, which is why the load-state listener reads _binding
     * instead.
     */
    private val binding get() = _binding!!
    private var adapter: ReadRecordAdapter? = null
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val viewModel: BookRecordViewModel by viewModels()

    override suspend fun onLifecycleLaunch() {
        // collectLatest cancels a submitData still suspended when newer PagingData arrives; while
        // the adapter is null, emitted pages are dropped.
        viewModel.pagingFlow.collectLatest {
            adapter?.submitData(it)
        }
    }

    /**
     * which is the string resource id of the chosen action, as passed to setActions in onClicked.
     */
    private fun onItemAction(which: Int, record: ReadRecord) {
        when (which) {
            R.string.read -> navigate(ReaderDirections.toReader(record.book))
            // Observed with viewLifecycleOwner so the observation ends with the view rather than
            // the fragment.
            R.string.delete -> viewModel.removeReadRecord(record).observe(viewLifecycleOwner) {
                // A null or blank result counts as success and reloads the list; the elvis to Unit
                // keeps the return type Unit when there is no adapter.
                if (it.isNullOrBlank()) return@observe adapter?.refresh() ?: Unit
                // Any other text is shown as the message.
                toast(it)
            }
        }
    }

    fun onClicked(record: ReadRecord) {
        ActionDialogBuilder.Builder(requireContext())
            .setTitle(record.book.name)
            .setSubtitle(record.book.author)
            .setActions(R.string.read, R.string.delete)
            .setOnActionClick { onItemAction(it, record) }
            .show()
    }

    class ReadRecordViewHolder(private val binding: ReadRecordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(record: ReadRecord?, onClicked: (ReadRecord) -> Unit) {
            binding.setRecord(record)
            // Every bind forces the item's progress bar visible, whatever the record holds.
            binding.progressBar.visibility = View.VISIBLE
            // getItem can return null, so taps on such rows do nothing.
            binding.root.setOnClickListener { record?.let { onClicked(it) } }
        }

        companion object Factory {
            fun create(parent: ViewGroup): ReadRecordViewHolder {
                return ReadRecordViewHolder(
                    ReadRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    class ReadRecordAdapter(private val onClicked: (ReadRecord) -> Unit) :
        PagingDataAdapter<ReadRecord, ReadRecordViewHolder>(ReadRecord.DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: ReadRecordViewHolder, position: Int) {
            holder.bind(getItem(position), onClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadRecordViewHolder {
            return ReadRecordViewHolder.create(parent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BookWantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so without this each view recreation would stack another
        // listener on it.
        loadStateListener?.let { adapter?.removeLoadStateListener(it) }
        loadStateListener = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reusing the adapter keeps its loaded pages when only the view is rebuilt.
        if (adapter == null) adapter = ReadRecordAdapter(::onClicked)

        binding.toolbar.setupWithNavController(findNavController())

        binding.emptyText.text = getString(R.string.read_record_history_empty)
        binding.recycler.setPadding(0, this.paddingPx, 0, this.paddingPx)
        binding.recycler.adapter = adapter

        // Kept in a named value so the exact same reference can be removed in onDestroyView.
        val listener: (CombinedLoadStates) -> Unit = { states ->
            _binding?.progressBar?.isVisible = states.refresh is LoadState.Loading
            // Empty hint only once loading finished without any item
            _binding?.emptyText?.isVisible =
                states.refresh is LoadState.NotLoading && adapter?.itemCount == 0
        }
        loadStateListener = listener
        adapter?.addLoadStateListener(listener)
    }
}

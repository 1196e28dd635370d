/*
 * Shows a paged history of pools taken from GameViewModel, with no navigation argument needed.
 * onLifecycleLaunch streams paging snapshots into the adapter, which outlives the view so that
 * loaded pages survive view recreation. The binding and the load-state listener are created with
 * the view and released in onDestroyView, and the listener is removed from the adapter before the
 * binding is dropped.
 */
package cn.valtatra.reader.ui.profile.game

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
import app.reader.core.databinding.BookWantBinding
import app.reader.core.databinding.PoolHistoryItemLayoutBinding
import app.reader.core.ui.profile.game.PoolBaseFragment
import app.reader.core.util.themeColor
import cn.valtatra.reader.entity.bean.Pool
import cn.valtatra.reader.viewmodel.GameViewModel
import kotlinx.coroutines.flow.collectLatest

class PoolHistoryFragment: PoolBaseFragment() {
    private var _binding: BookWantBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var adapter: PoolHistoryAdapter? = null

    /**
     * The exact lambda is stored so that removeLoadStateListener can match it.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val viewModel by viewModels<GameViewModel>()

    override suspend fun onLifecycleLaunch() {
        // collectLatest cancels an unfinished submitData when a newer snapshot arrives, and
        // nothing is submitted while the adapter is null.
        viewModel.getPoolPages().collectLatest { adapter?.submitData(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BookWantBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so the longer-lived adapter stops calling into a destroyed view.
        loadStateListener?.let { adapter?.removeLoadStateListener(it) }
        loadStateListener = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On view recreation the existing adapter and its loaded data are reused.
        val adapter = adapter ?: PoolHistoryAdapter()
        this.adapter = adapter

        // Reads _binding rather than binding, so a late callback does nothing instead of throwing,
        // and the spinner follows only the refresh state.
        val listener: (CombinedLoadStates) -> Unit = { _binding?.progress?.isVisible = it.refresh is LoadState.Loading }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)

        // Page background colour resolved from a theme attribute
        binding.root.setBackgroundColor(requireContext().themeColor(2130968792))
        binding.toolbar.setupWithNavController(findNavController())

        // 10dp in pixels, truncated; at density 2.0 this gives 20 px on every side.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, requireContext().resources.displayMetrics).toInt()
        binding.recycler.setPadding(padding, padding, padding, padding)
        binding.recycler.adapter = adapter
    }

    class PoolHistoryAdapter: PagingDataAdapter<Pool, PoolHistoryViewHolder>(Pool.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PoolHistoryViewHolder.create(parent)
        override fun onBindViewHolder(holder: PoolHistoryViewHolder, position: Int) = holder.bind(getItem(position))
    }

    class PoolHistoryViewHolder(val binding: PoolHistoryItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Pool?) {
            // Placeholder positions give null items, which are skipped.
            item ?: return

            binding.pool = item
            // The icon field is used directly as a drawable resource id, with no lookup by name.
            binding.icon.setImageResource(item.icon)
        }

        companion object {
            fun create(parent: ViewGroup): PoolHistoryViewHolder {
                val binding = PoolHistoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PoolHistoryViewHolder(binding)
            }
        }
    }
}

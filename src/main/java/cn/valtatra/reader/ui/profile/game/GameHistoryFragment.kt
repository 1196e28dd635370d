/*
 * Shows a paged history of games for the id passed in the navigation arguments. onLifecycleLaunch
 * collects paging data from GameViewModel and hands each snapshot to the adapter. The adapter and
 * its view holders turn each Game into a row and pick a medal image by name. The adapter is kept
 * across view recreation, while the binding and the load-state listener live only as long as the
 * view and are cleared in onDestroyView.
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
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reader.core.databinding.BookWantBinding
import app.reader.core.databinding.GameHistoryItemLayoutBinding
import app.reader.core.ui.profile.game.GameBaseFragment
import app.reader.core.ui.profile.game.GameHistoryArgs
import app.reader.core.util.themeColor
import cn.valtatra.reader.entity.bean.Game
import cn.valtatra.reader.viewmodel.GameViewModel
import kotlinx.coroutines.flow.collectLatest

class GameHistoryFragment: GameBaseFragment() {

    private var _binding: BookWantBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Outlives the view, so a rebuilt view can reuse the pages that were already loaded.
     */
    private var adapter: GameHistoryAdapter? = null
    /**
     * Kept so the same lambda instance can be removed later, because a fresh lambda would not
     * match the registered one.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private val viewModel by viewModels<GameViewModel>()
    private val args by navArgs<GameHistoryArgs>()

    override suspend fun onLifecycleLaunch() {
        // With collectLatest, a newer snapshot cancels a submitData call that is still suspended
        // on the older one. While the adapter is null, emissions are skipped.
        viewModel.getGamePages(args.id).collectLatest { adapter?.submitData(it) }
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
        // The adapter outlives the view, so its listener is detached before the binding is
        // dropped.
        loadStateListener?.let { adapter?.removeLoadStateListener(it) }
        loadStateListener = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses the existing adapter when the view is recreated, and creates one only the first
        // time.
        val adapter = adapter ?: GameHistoryAdapter()
        this.adapter = adapter

        // Uses _binding so a callback never touches a null binding; the
        // spinner shows only during a refresh, not while appending.
        val listener: (CombinedLoadStates) -> Unit = { _binding?.progress?.isVisible = it.refresh is LoadState.Loading }
        loadStateListener = listener
        adapter.addLoadStateListener(listener)

        // Page background colour resolved from a theme attribute
        binding.root.setBackgroundColor(requireContext().themeColor(2130968792))
        binding.toolbar.setupWithNavController(findNavController())

        // Converts 10dp to pixels; at density 3.0 this gives 30 px, and toInt truncates any
        // fraction.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, requireContext().resources.displayMetrics).toInt()
        binding.recycler.setPadding(padding, padding, padding, padding)
        binding.recycler.adapter = adapter
    }

    class GameHistoryAdapter: PagingDataAdapter<Game, GameHistoryViewHolder>(Game.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GameHistoryViewHolder.create(parent)
        override fun onBindViewHolder(holder: GameHistoryViewHolder, position: Int) = holder.bind(getItem(position))
    }

    class GameHistoryViewHolder(val binding: GameHistoryItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Game?) {
            // Paging can return null for placeholder positions, and those rows are left unbound.
            item ?: return

            binding.game = item
            // The drawable is found by a name built from the medal icon, so an icon of "x" looks
            // up "ic_medal_x_enable"; getIdentifier returns 0 when no drawable has that name.
            binding.medal.setImageResource(
                binding.root.resources.getIdentifier(
                    "ic_medal_${item.medal.icon}_enable", "drawable", binding.root.context.packageName)
            )
        }

        companion object {
            fun create(parent: ViewGroup): GameHistoryViewHolder {
                // attachToParent is false because RecyclerView adds the item view itself.
                val binding = GameHistoryItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GameHistoryViewHolder(binding)
            }
        }
    }
}

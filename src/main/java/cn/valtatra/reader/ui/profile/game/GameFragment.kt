/*
 * Shows one scrolling list that mixes game entries and pool entries, plus the user's ticket
 * balance, and lets the user spend silver tickets on a game or golden tickets on a pool.
 * refreshData shows the loading bar and asks GameViewModel to query; the games LiveData observer
 * then hides the bar and submits the list. The ticket observer stores the balance in the binding,
 * and the click handlers read it back to cap the number picker. GameAdapter picks a holder by item
 * class, and each holder reports select-button taps as detail navigation and row taps as spending.
 */
package cn.valtatra.reader.ui.profile.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.Game
import cn.valtatra.reader.entity.bean.Pool
import cn.valtatra.reader.viewmodel.GameViewModel
import common.app.core.databinding.FragmentGameBinding
import common.app.core.databinding.GameItemLayoutBinding
import common.app.core.databinding.PoolItemLayoutBinding
import common.app.core.ui.dialog.picker.NumberPickerDialog
import common.app.core.ui.profile.game.BaseFragment
import common.app.core.ui.profile.game.GameRoutes
import common.app.core.util.navigate
import common.app.core.util.setup
import common.app.core.util.setupBottomInset
import common.app.core.util.showToast
import kotlin.math.min

class GameFragment : BaseFragment() {

    private var _binding: FragmentGameBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val viewModelLazy by viewModels<GameViewModel>()

    private val viewModel get() = viewModelLazy

    override suspend fun refreshData() {
        // The bar stays visible until the games observer set up in onViewCreated receives a list
        // and hides it again.
        binding.loadingBar.visibility = View.VISIBLE
        viewModel.queryTicketsAndGames()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGameBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance lives on in the back stack.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        
        activity?.window?.navigationBarColor = 0x1000000
    }

    /**
     * Observers use viewLifecycleOwner, so they detach when the view is destroyed and are added
     * again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = GameAdapter(::onGameClicked, ::onPoolClicked)
        binding.toolbar.setup()
        binding.toolbar.setupWithNavController(findNavController())

        binding.recycler.adapter = adapter
        binding.myCollectionButton.setupBottomInset()

        binding.myCollectionButton.setOnClickListener {
            navigate(GameRoutes.Collection())
        }

        viewModel.message.observe(viewLifecycleOwner) {
            showToast(it)
        }

        viewModel.ticket.observe(viewLifecycleOwner) {
            // Kept on the binding because onGameClicked and onPoolClicked read the silver and
            // golden counts from it when capping the picker.
            binding.ticket = it
        }

        viewModel.games.observe(viewLifecycleOwner) {
            binding.loadingBar.visibility = View.GONE
            adapter.submitList(it)
        }
    }

    /**
     * isDetail is true for a select-button tap and false for a tap on the row.
     */
    private fun onGameClicked(game: Game, isDetail: Boolean) {
        if (isDetail) {
            navigate(GameRoutes.Game(game.type))
        } else {
            NumberPickerDialog(requireContext())
                .setIcon(R.drawable.ic_silver)
                .setMax(min(binding.ticket?.silver ?: 0, game.max?.let { it - game.now } ?: 1))
                .onSelect {
                    viewModel.useTickets(game, it)
                }.show()
        }
    }

    private fun onPoolClicked(pool: Pool, isDetail: Boolean) {
        if (isDetail) {
            navigate(GameRoutes.Pool())
        } else {
            // A pool whose progress has reached its size counts as ended and is checked first, so
            // an ended pool reports ended even before its start time.
            if (pool.progress >= pool.size) {
                showToast(getString(R.string.activity_is_ended))
            } else if (System.currentTimeMillis() < pool.startTime) {
                showToast(getString(R.string.activity_is_not_start))
            } else {
                NumberPickerDialog(requireContext())
                    .setIcon(R.drawable.ic_golden)
                    .setMax(min(binding.ticket?.golden ?: 0, 1))
                    .onSelect {
                        viewModel.useTicketsForPool(pool)
                    }.show()
            }
        }
    }

    class PoolViewHolder(private val binding: PoolItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(pool: Pool, onPoolClicked: (pool: Pool, isDetail: Boolean) -> Unit) {
            binding.pool = pool
            binding.icon.setImageResource(pool.icon)

            // Listeners are set again on every bind, so a recycled holder always reports the item
            // it currently shows rather than an earlier one.
            binding.selectButton.setOnClickListener {
                onPoolClicked(pool, true)
            }

            binding.root.setOnClickListener {
                onPoolClicked(pool, false)
            }
        }

        companion object PoolViewHolderFactory {
            fun create(parent: ViewGroup): PoolViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = PoolItemLayoutBinding.inflate(layoutInflater, parent, false)
                return PoolViewHolder(binding)
            }
        }
    }

    class GameViewHolder(private val binding: GameItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(game: Game, onGameClicked: (game: Game, isDetail: Boolean) -> Unit) {
            binding.game = game
            // Builds the drawable name from the medal's icon value. getIdentifier returns 0 when
            // no drawable has that name.
            val iconResId = binding.root.resources.getIdentifier("ic_medal_${game.medal.icon}_enable",
                "drawable", binding.root.context.packageName)
            binding.medalIcon.setImageResource(iconResId)

            binding.selectButton.setOnClickListener {
                onGameClicked(game, true)
            }

            binding.root.setOnClickListener {
                onGameClicked(game, false)
            }
        }

        companion object GameViewHolderFactory {
            fun create(parent: ViewGroup): GameViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = GameItemLayoutBinding.inflate(layoutInflater, parent, false)
                return GameViewHolder(binding)
            }
        }
    }

    class GameAdapter(val onGameClicked: (game: Game, isDetail: Boolean) -> Unit,
                      val onPoolClicked: (pool: Pool, isDetail: Boolean) -> Unit) :
        ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem is Game && newItem is Game -> Game.DIFF_CALLBACK.areItemsTheSame(oldItem, newItem)
                oldItem is Pool && newItem is Pool -> Pool.DIFF_CALLBACK.areItemsTheSame(oldItem, newItem)
                else -> false
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem is Game && newItem is Game -> Game.DIFF_CALLBACK.areContentsTheSame(oldItem, newItem)
                oldItem is Pool && newItem is Pool -> Pool.DIFF_CALLBACK.areContentsTheSame(oldItem, newItem)
                else -> false
            }
        }) {

        // The item layout ids double as view types.
        override fun getItemViewType(position: Int): Int {
            // Any item that is not a Game gets the pool layout.
            return when (getItem(position)) {
                is Game -> R.layout.game_item_layout
                else -> R.layout.pool_item_layout
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder class follows the view type chosen in getItemViewType, so the casts below
            // match the item at that position.
            when (holder) {
                is GameViewHolder -> {
                    val game = getItem(position) as Game
                    holder.bind(game, onGameClicked)
                }
                is PoolViewHolder -> {
                    val pool = getItem(position) as Pool
                    holder.bind(pool, onPoolClicked)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every view type other than the game layout id produces a pool holder.
            return if (viewType == R.layout.game_item_layout) {
                GameViewHolder.create(parent)
            } else {
                PoolViewHolder.create(parent)
            }
        }
    }
}

/*
 * Shows a paged list of score comments for the book whose id comes from the navigation arguments.
 * The view model's scores flow feeds a PagingDataAdapter that outlives the view: onViewCreated
 * creates it once and attaches it to the recycler, and onLifecycleLaunch collects pages into it.
 * The first emission hides the loading bar. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.viewmodel.BookInfoViewModel
import lib.app.common.databinding.BookScoreItemLayoutBinding
import lib.app.common.databinding.BookWantBinding
import lib.app.common.ui.fragment.BaseFragment
import lib.app.common.ui.fragment.BookScoreListFragmentArgs
import lib.app.common.util.attrColor
import kotlinx.coroutines.flow.collectLatest

class BookScoreListFragment: BaseFragment() {
    private val viewModel by viewModels<BookInfoViewModel>()
    private val args by navArgs<BookScoreListFragmentArgs>()

    private var _binding: BookWantBinding? = null
    private val binding get() = _binding!!

    private var adapter: ScoreAdapter? = null

    override suspend fun onLifecycleLaunch() {
        // A null adapter counts as empty. If the kept adapter already holds items, for example
        // after the view is recreated, collection is skipped and the loaded pages stay shown.
        if ((adapter?.itemCount ?: 0) > 0) return
        // collectLatest cancels handling of an older PagingData when a newer one arrives.
        viewModel.scores(args.id, false).collectLatest {
            binding.loadingBar.visibility = View.GONE
            adapter?.submitData(it)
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
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter survives view recreation, so its loaded items persist even though only the
        // binding is cleared.
        if (adapter == null) {
            adapter = ScoreAdapter()
        }

        // Converts 10dp to pixels. At density 2.0 this gives 20f, and toInt truncates any
        // fraction.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        // Background color resolved from a theme attribute
        binding.root.setBackgroundColor(requireContext().attrColor(2130968792))
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.setPadding(0, padding, 0, padding)
        binding.recycler.adapter = adapter
        // Shown only when nothing is loaded yet, which matches the early return in
        // onLifecycleLaunch.
        binding.loadingBar.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }

    class ScoreViewHolder private constructor(private val binding: BookScoreItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(score: Comment) {
            binding.setComment(score)
        }

        companion object {
            fun create(parent: ViewGroup): ScoreViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = BookScoreItemLayoutBinding.inflate(inflater, parent, false)
                return ScoreViewHolder(binding)
            }
        }
    }

    class ScoreAdapter : PagingDataAdapter<Comment, ScoreViewHolder>(Comment.DIFF_CALLBACK) {
        override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
            // A null item, such as a placeholder, leaves the holder unbound.
            getItem(position)?.run(holder::bind)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScoreViewHolder.create(parent)
    }
}

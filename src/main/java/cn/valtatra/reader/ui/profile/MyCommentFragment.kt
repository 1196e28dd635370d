/*
 * Shows the user's comments as a paged list and lets each one be edited in a rating dialog.
 * onLifecycleLaunch collects the view model's comments flow and feeds each PagingData to a
 * CommentAdapter, which binds Comment items to view holders. A tap sends the item and its adapter
 * position back to onCommentClicked. A submitted edit changes the Comment object in place and asks
 * the adapter to redraw that row.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.viewmodel.ProfileViewModel
import app.reader.common.databinding.BookWantBinding
import app.reader.common.databinding.MyCommentItemLayoutBinding
import app.reader.common.ui.dialog.RatingDialog
import app.reader.common.ui.base.BaseLifecycleFragment
import app.reader.common.utils.ItemSpacingDecoration
import kotlinx.coroutines.flow.collectLatest

class MyCommentFragment : BaseLifecycleFragment() {

    private var _binding: BookWantBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Kept across view recreation so already submitted paging data survives. Any emission that
     * arrives while it is still null is skipped by the safe call.
     */
    private var adapter: CommentAdapter? = null
    private val viewModel: ProfileViewModel by viewModels()

    override suspend fun onLifecycleLaunch() {
        // collectLatest cancels a still-running submitData when a newer PagingData arrives.
        viewModel.comments.collectLatest {
            adapter?.submitData(it)
        }
    }

    private fun onCommentClicked(comment: Comment, position: Int) {
        // The dialog needs a non-null book, so taps on comments without one are ignored.
        if (comment.book == null) {
            return
        }
        RatingDialog.RatingDialogBuilder(this)
            .setScore(comment.score)
            .setDiscussion(comment.discussion)
            .setBook(comment.book!!)
            .setOnSubmitListener { score, discussion ->
                comment.score = score
                comment.discussion = discussion
                // The row is rebound from the same mutated object; passing it as payload marks a
                // partial change.
                adapter?.notifyItemChanged(position, comment)
            }.show()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BookWantBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the retained adapter here keeps it from holding on to the destroyed
        // RecyclerView.
        binding.recycler.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created only once per fragment instance, then reattached to each new RecyclerView.
        if (adapter == null) { adapter = CommentAdapter(::onCommentClicked) }
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(ItemSpacingDecoration(requireContext(), 20))
    }

    class CommentViewHolder(private val binding: MyCommentItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup) = CommentViewHolder(
                MyCommentItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        fun bind(comment: Comment, onCommentClicked: (comment: Comment, position: Int) -> Unit) {
            binding.setComment(comment)
            // The position is read when the click happens, not at bind time, so it follows later
            // moves of the row.
            binding.root.setOnClickListener { onCommentClicked(comment, absoluteAdapterPosition) }
        }
    }

    class CommentAdapter(private val onCommentClicked: (comment: Comment, position: Int) -> Unit) : PagingDataAdapter<Comment, CommentViewHolder>(Comment.DIFF_CALLBACK) {
        /**
         * getItem returns null for placeholders, and such rows are left unbound.
         */
        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) { holder.bind(getItem(position) ?: return, onCommentClicked) }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder.create(parent)
    }
}

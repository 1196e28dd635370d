/*
 * Shows a paged list of recent book comments under a toolbar and hides a loading bar once rows
 * arrive. The fragment creates one CommentAdapter, keeps it across view recreation, and attaches
 * it to the recycler in onViewCreated. onLifecycleLaunch feeds the adapter the pages collected
 * from CommunityViewModel.recentComments. Each CommentViewHolder binds a Comment and rebuilds its
 * medal icons. Taps on the book area or the want button go back through onClicked, which opens the
 * book only for the want button.
 */
package cn.valtatra.reader.ui.browser.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reader.core.databinding.BookCommentItemLayoutBinding
import app.reader.core.databinding.BookWantBinding
import app.reader.core.ui.common.BookNavigator
import app.reader.core.ui.common.base.BaseFragment
import app.reader.core.ui.dialog.CommentActionSheet
import app.reader.core.utils.navigate
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.viewmodel.CommunityViewModel
import kotlinx.coroutines.flow.collectLatest

class ScorePartnerFragment : BaseFragment() {

    private val viewModel by viewModels<CommunityViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * requiredBinding throws outside that window.
     */
    private var binding: BookWantBinding? = null

    private val requiredBinding: BookWantBinding get() = binding!!

    /**
     * Created only when null and not cleared in onDestroyView, so a recreated view reattaches the
     * same adapter with the items it already holds.
     */
    private var adapter: CommentAdapter? = null

    override suspend fun onLifecycleLaunch() {
        // If the adapter already holds rows, collecting is skipped, so returning to the screen
        // does not submit the data again.
        if ((adapter?.itemCount ?: 0) > 0) return

        // collectLatest drops a pending submitData when a newer PagingData arrives, and it
        // suspends for as long as the flow stays active.
        viewModel.recentComments.collectLatest {
            adapter?.submitData(it)
        }
    }

    /**
     * read is true only for the want button; a false read or a null book does nothing.
     */
    private fun onClicked(book: BookInfo?, read: Boolean) {
        book?.run {
            if (read) {
                navigate(BookNavigator.toBook(this))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookWantBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapter == null) {
            adapter = CommentAdapter(clickListener = ::onClicked)
        }

        // Any insert of rows hides the loading bar; the nullable binding is used because inserts
        // can arrive when no view exists.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding?.loadingBar?.isVisible = false
            }
        })

        requiredBinding.toolbar.setupWithNavController(findNavController())
        // An empty adapter shows the bar. When the view is recreated over an adapter that already
        // holds 20 comments, the bar is hidden at once.
        requiredBinding.loadingBar.visibility = if ((adapter?.itemCount ?: 0) == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        requiredBinding.recycler.adapter = adapter
        requiredBinding.recycler.setHasFixedSize(true)
    }

    class CommentAdapter(
        private val clickListener: ((book: BookInfo?, isRead: Boolean) -> Unit)?
    ) : PagingDataAdapter<Comment, CommentViewHolder>(Comment.DIFF_CALLBACK) {
        /**
         * getItem returns null for placeholder positions, and those rows are left unbound.
         */
        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val comment = getItem(position)
            if (comment != null) {
                holder.bind(comment, clickListener)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder = CommentViewHolder.create(parent)
    }

    class CommentViewHolder(
        private val binding: BookCommentItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {

            fun create(parent: ViewGroup): CommentViewHolder {
                val binding: BookCommentItemLayoutBinding = BookCommentItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CommentViewHolder(binding)
            }
        }

        fun bind(
            comment: Comment,
            clickListener: ((book: BookInfo?, isRead: Boolean) -> Unit)?
        ) {
            binding.comment = comment
            binding.moreAction.setOnClickListener { showCommentMenu(comment) }

            // reset the medals layout
            binding.medals.removeAllViews()

            // Medals are drawn only when the comment has a book and hasMedals is true; medals is
            // then asserted non-null.
            if (comment.book != null && comment.user?.hasMedals == true) {
                addMedalIcons(comment.user!!.medals!!)
            }

            binding.bookLayout.setOnClickListener {
                clickListener?.invoke(comment.book, false)
            }

            binding.bookWant.setOnClickListener {
                clickListener?.invoke(comment.book, true)
            }
        }

        /**
         * For each medal, the drawable is looked up by name, so an icon "gold" resolves
         * ic_medal_gold_enable. Its left margin equals the name text's compound drawable padding.
         */
        private fun addMedalIcons(medals: List<Medal>) {
            medals.forEach {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(binding.nameText.compoundDrawablePadding, 0, 0, 0)

                val imageView = ImageView(binding.root.context)
                val resID = binding.root.resources.getIdentifier("ic_medal_${it.icon}_enable", "drawable",
                    binding.root.context.packageName)

                imageView.setImageResource(resID)
                binding.medals.addView(imageView, layoutParams)
            }
        }

        /**
         * Opens a CommentActionSheet for this comment using the item view's context.
         */
        private fun showCommentMenu(comment: Comment) {
            CommentActionSheet.Builder(binding.root.context).setComment(comment).show()
        }
    }
}

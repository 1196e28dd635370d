/*
 * Shows one book's detail screen, with its tags, action buttons, star summary and a paged comment
 * list. It binds the BookInfo from the navigation args at once, then observes the view model's
 * bookInfo. On each update it rebinds the layout and buttons, and starts the comment query if no
 * comments are loaded yet. The want-to-read flag lives in bookListButton's tag, which the book
 * list dialog route reads back. binding is nulled in onDestroyView, so binding() may only be
 * called while the view exists.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.paging.map
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.viewmodel.BookInfoViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import reader.app.core.databinding.BookCommentOnlyItemLayoutBinding
import reader.app.core.databinding.FragmentBookBinding
import reader.app.core.ui.dialog.LoadingDialog
import reader.app.core.ui.common.BaseFragment
import reader.app.core.ui.common.BookFragmentArgs
import reader.app.core.ui.common.BookFragmentDirections
import reader.app.core.ui.common.CommentActionSheet
import reader.app.core.util.ResourceImageSpan
import reader.app.core.util.formatSpannable
import reader.app.core.util.navigate
import reader.app.core.util.showMessage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BookFragment: BaseFragment(), AppBarLayout.OnOffsetChangedListener {
    private val viewModel: BookInfoViewModel by viewModels()
    private val args: BookFragmentArgs by navArgs()
    private var binding: FragmentBookBinding? = null
    private var adapter: CommentAdapter? = null
    private var dialog: LoadingDialog? = null

    /**
     * A non-blank id means the view model already holds loaded details, for example after the view
     * was recreated, so no fetch is made.
     */
    override suspend fun refreshIfNeeded() {
        val id = viewModel.bookInfo.value?.id
        if (!id.isNullOrBlank()) return
        viewModel.fetchBookInfo(this, args.bookInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that can run after this point, such as the load state listener and
        // onOffsetChanged, use binding?. rather than binding().
        binding = null
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and negative while it collapses. With a
     * 56 px toolbar, an offset of -60 shows the book name, while -40 leaves the title blank.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        binding?.toolbar?.let { toolbar ->
            toolbar.title = if (-verticalOffset > toolbar.height) args.bookInfo.name else ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter field outlives the view, so a recreated view reuses its loaded pages. The
        // load state listener is attached only when the adapter is first built, so it is never
        // added twice.
        val adapter = adapter ?: CommentAdapter().also { adapter = it
            it.addLoadStateListener { state ->
                binding?.loadingBar?.isVisible = state.refresh is LoadState.Loading
            }
        }
        binding().bookInfo = args.bookInfo
        binding().toolbar.setupWithNavController(findNavController())
        binding().appBar.addOnOffsetChangedListener(this)
        binding().summaryText.setOnClickListener {
            binding().summaryText.maxLines = Int.MAX_VALUE
        }
        binding().recycler.adapter = adapter
        // On first creation the list is empty and the bar shows. A reused adapter that already
        // holds comments starts with the bar hidden.
        binding().loadingBar.isVisible = adapter.itemCount == 0

        if (args.bookInfo.tags.isNotEmpty()) showTags(args.bookInfo.tags)

        // Prefers the view model's info over the args, since it may already hold loaded details.
        // bindBookActions does nothing while the id is blank.
        bindBookActions(viewModel.bookInfo.value ?: args.bookInfo, viewModel.currentBookList.value)

        viewModel.bookInfo.observe(viewLifecycleOwner) { info ->
            onBookInfoChanged(info)
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    fun binding(): FragmentBookBinding = binding!!

    private fun showTags(tags: List<String>) {
        binding().tagGroup.removeAllViews()
        // At most three chips are shown: five tags give subList(0, 3) and two tags give subList(0,
        // 2). The group is cleared first, so repeated calls replace the chips instead of adding
        // more.
        tags.subList(0, 3.coerceAtMost(tags.size)).forEach { tag ->
            val chip = LayoutInflater.from(context)
                .inflate(R.layout.tag_chip_item, binding().tagGroup, false) as Chip
            chip.text = tag
            binding().tagGroup.addView(chip)
        }
    }

    private fun queryBookComments(bookInfo: BookInfo) = lifecycleScope.launch {
        // collectLatest drops work on older PagingData when newer data arrives. Each comment has
        // its book field cleared in place before it is submitted.
        viewModel.queryComments(bookInfo, book = true).collectLatest { pagingData ->
            adapter?.submitData(pagingData.map { it.apply { book = null } })
        }
    }

    private fun showBookListDialog(bookInfo: BookInfo, bookListId: Any?) {
        // The result replaces the loading dialog. With no book, this falls back to the same book
        // list dialog that the plain search action opens.
        viewModel.queryBookList(bookInfo, bookListId).observe(viewLifecycleOwner) { book ->
            dialog?.dismiss()
            if (null != book) {
                navigate(BookFragmentDirections.toBookDetail(book))
            } else {
                // The tag holds the Boolean stored by applyBookListState. A missing tag, or any
                // text other than "true", gives false.
                val isWant = binding().bookListButton.tag?.toString()?.toBoolean() == true
                navigate(BookFragmentDirections.toBookListDialog(bookInfo, isWant))
            }
        }
    }

    private fun onBookInfoChanged(bookInfo: BookInfo) {
        // Stores the latest info under the "bookInfo" argument key, so it stays with the
        // fragment's saved arguments.
        arguments?.putParcelable("bookInfo", bookInfo)
        binding().bookInfo = bookInfo

        showTags(bookInfo.tags)

        bindBookActions(bookInfo, viewModel.currentBookList.value)

        // Comments are queried only when nothing is loaded and the id is known. If a query returns
        // no comments, a later info update will query again.
        if ((adapter?.itemCount ?: 0) == 0 && bookInfo.id.isNotBlank()) queryBookComments(bookInfo)
    }

    private fun bindBookActions(bookInfo: BookInfo, bookListId: Any?) {
        // A blank id means full details are not loaded yet, so the buttons stay in their layout
        // state.
        if (bookInfo.id.isBlank()) return

        binding().overlayView.visibility = View.VISIBLE
        binding().searchResourceButton.visibility = View.VISIBLE
        binding().searchResourceButton.isEnabled = true

        val book = viewModel.queryLocalBook(bookInfo)
        val text = SpannableStringBuilder(" ")
        // The closed-eye icon appears only when there is neither a local book nor a book list id.
        // The label follows the same priority: a local book gives "read", otherwise a list id
        // gives "download", otherwise "search".
        val suffix = if (null == book && null == bookListId)
            R.drawable.other_closed_eye_24 else R.drawable.other_eye_24
        text.formatSpannable(arrayOf<Any>(ResourceImageSpan(requireContext(), suffix)))
        // Puts a U+2000 en quad space between the icon and the label.
        text.append("\u2000")
        text.append(if (null != book) getString(R.string.book_action_to_read)
        else if (null != bookListId) getString(R.string.book_action_to_download)
        else getString(R.string.book_action_to_search))
        binding().searchResourceButton.text = text
        binding().searchResourceButton.setOnClickListener {
            // Follows the same priority as the label, so the action always matches the text shown.
            when {
                null != book -> navigate(BookFragmentDirections.toBookDetail(book))
                null != bookListId -> {
                    // The dialog is kept in the field so the book list observer can dismiss it
                    // when the result arrives.
                    dialog = LoadingDialog.Builder(requireContext())
                        .setMessage(R.string.loading).create()
                    showBookListDialog(bookInfo, bookListId)
                }
                else -> {
                    val isWant = binding().bookListButton.tag?.toString()?.toBoolean() == true
                    navigate(BookFragmentDirections.toBookListDialog(bookInfo, isWant))
                }
            }
        }

        // The want-to-read state is only loaded once, while the button is still hidden
        if (viewModel.canAddToBookList() && null == book) {
            if (binding().bookListButton.visibility != View.VISIBLE) {
                // applyBookListState makes the button visible, which stops later calls from
                // querying again.
                viewModel.isWantToRead(bookInfo).observe(viewLifecycleOwner) { isWant ->
                    applyBookListState(bookInfo, isWant)
                }
            }
        }

        viewModel.starProportion(bookInfo).observe(viewLifecycleOwner) { proportion ->
            binding().starProportion = proportion
            // A click handler for star details is attached only when at least one rating exists.
            if (proportion.sum > 0) {
                binding().starLayout.setOnClickListener {
                    navigate(BookFragmentDirections.toStarDetail(args.bookInfo))
                }
            }
        }
    }

    private fun applyBookListState(bookInfo: BookInfo, isWant: Boolean) {
        // Example: isWant false shows the unlike icon, and a click sends true. When the error is
        // null or blank, this runs again with true, which swaps the icon and tag. The new listener
        // then sends false on the next click.
        binding().bookListButton.tag = isWant
        binding().bookListButton.visibility = View.VISIBLE
        binding().bookListButton.setImageResource(if (isWant) R.drawable.other_like_24 else R.drawable.other_unlike_24)
        binding().bookListButton.setOnClickListener {
            viewModel.setWant(bookInfo, !isWant).observe(viewLifecycleOwner) { error ->
                if (error.isNullOrBlank()) applyBookListState(bookInfo, !isWant)
                else showMessage(error)
            }
        }
    }

    /**
     * When onItemClick is null, as with the adapter built in this fragment, tapping the reply
     * button does nothing.
     */
    class CommentAdapter(private val onItemClick: ((comment: Comment, isHot: Boolean) -> Unit)? = null)
        : PagingDataAdapter<Comment, CommentViewHolder>(Comment.DIFF_CALLBACK) {
        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            // getItem returns null for placeholder positions, and such rows are left unbound.
            getItem(position)?.let { holder.bind(it, onItemClick) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder.create(parent)
    }

    class CommentViewHolder(private val binding: BookCommentOnlyItemLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup) = CommentViewHolder(BookCommentOnlyItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        fun bind(comment: Comment, onItemClick: ((comment: Comment, isHot: Boolean) -> Unit)?) {
            binding.comment = comment
            binding.contentLayout.setOnClickListener {
                showCommentActions(comment)
            }
            // Holders are recycled, so medals from the previously bound comment are removed before
            // new ones are added.
            binding.medalLayout.removeAllViews()
            if (comment.user?.hasMedals == true)
                addMedalIcons(comment.user!!.medals!!)
            binding.replyButton.setOnClickListener { onItemClick?.invoke(comment, false) }
        }

        private fun showCommentActions(comment: Comment) {
            CommentActionSheet.Builder(binding.root.context)
                .setComment(comment).show()
        }

        private fun addMedalIcons(medals: List<Medal>) {
            medals.forEach {
                val params = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                    // Uses the name text's compoundDrawablePadding as the left gap before each
                    // medal icon.
                    this.setMargins(binding.nameText.compoundDrawablePadding, 0, 0, 0)
                }
                binding.medalLayout.addView(ImageView(binding.root.context).apply {
                    // Looks up the drawable by its built name "ic_medal_<icon>_enable".
                    // getIdentifier returns 0 when no such drawable exists, and the icon is then
                    // left without an image.
                    setImageResource(binding.root.resources.getIdentifier("ic_medal_${it.icon}_enable", "drawable", binding.root.context.packageName))
                }, params)
            }
        }
    }
}

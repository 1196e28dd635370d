/*
 * Lists the book groups and has two modes, chosen by whether books came in the arguments. With
 * books, tapping a group moves the books into it. Without books, tapping opens the rename screen
 * and rows can be dragged to reorder them. The view model's groups flow feeds the list, and the
 * drag callback swaps the sorted values of items in the adapter's current list.
 */
package cn.valtatra.reader.ui.bookshelf

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.BaseBookGroupsFragment
import app.bookshelf.BookGroupsArgs
import app.bookshelf.BookGroupsFragmentDirections
import app.bookshelf2.GroupAdapter
import app.util.ext.launchOnLifecycle as launchWithLifecycle
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui3.navigateWithDirections
import cn.valtatra.reader.databinding.BookGroupsBinding
import kotlinx.coroutines.flow.collectLatest

class BookGroups : BaseBookGroupsFragment<BookGroupsBinding>() {
    private val viewModel: BookshelfViewModel by viewModels()
    private val args: BookGroupsArgs by navArgs()
    /**
     * Assigned in initView, which has to run before the touch callback or the flow collector reads
     * it.
     */
    internal var adapter: GroupAdapter by autoCleared()
    private val touchCallback = object : ItemTouchHelper.Callback() {
        // Only up and down drags are allowed and swiping is off, so onSwiped has nothing to do.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Adapter positions are used as indexes into the list sorted by sorted. For example,
            // rows at positions 1 and 2 with sorted values 5 and 7 end up with 7 and 5.
            val items = adapter.currentList.sortedBy { it.sorted }
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            // Swap the sort order of the two dragged groups
            val (fromOrder, toOrder) = items[fromPosition].sorted to items[toPosition].sorted
            items[fromPosition].sorted = toOrder
            items[toPosition].sorted = fromOrder
            // Returning true accepts the move, and ItemTouchHelper then calls onMoved.
            recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            // Sorts again after the swap and passes the groups now at the two positions to the
            // view model.
            val items = adapter.currentList.sortedBy { it.sorted }
            viewModel.deleteGroups(items[fromPos], items[toPos])
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }
    /**
     * Built lazily, so the helper exists only when initView turns on reordering.
     */
    private val touchHelper: ItemTouchHelper by lazy { ItemTouchHelper(touchCallback) }

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.createGroupButton) { view, insets ->
            val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The nav bar inset is added to paddingTop rather than to the current bottom padding,
            // so repeated inset passes don't stack up.
            view.updatePadding(bottom = view.paddingTop + navBar.bottom)
            insets
        }
        adapter = GroupAdapter(args.books.isEmpty()) { clicked(it) }
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.adapter = adapter
        binding.createGroupButton.setOnClickListener {
            navigateWithDirections(BookGroupsFragmentDirections.Companion.actionBookGroupsToBookGroupRename(args.books, null))
        }
        binding.group.isVisible = args.books.isNotEmpty()
        // Without books, the screen manages groups: it shows the tips and turns on drag
        // reordering.
        if (args.books.isEmpty()) {
            binding.flexLayout.isPureModeEnable = false
            binding.tipsView.isVisible = true
            touchHelper.attachToRecyclerView(binding.recycler)
        }
        viewLifecycleOwner.launchWithLifecycle {
            // Each emitted group list goes to the adapter, and a newer emission cancels handling
            // of an older one.
            viewModel.groups.collectLatest {
                adapter.submitList(it)
            }
        }
    }

    private fun clicked(name: String) {
        // With books, a tap puts them in the tapped group and returns. Otherwise the tapped name
        // goes to the rename screen as the group to rename.
        if (args.books.isNotEmpty()) {
            viewModel.moveBooksToGroup(name, *args.books)
            findNavController().popBackStack()
        } else {
            navigateWithDirections(BookGroupsFragmentDirections.Companion.actionBookGroupsToBookGroupRename(args.books, name))
        }
    }
}

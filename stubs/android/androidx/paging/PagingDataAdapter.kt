// Stand-in for paging-runtime's PagingDataAdapter (not served): paging-common's PagingDataPresenter holds the pages, and this adapter tells the RecyclerView what changed.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.min

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = present(event)
    }

    val loadStateFlow: Flow<CombinedLoadStates> = presenter.loadStateFlow.filterNotNull()

    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    fun refresh() = presenter.refresh()

    /** The item at position; reading it lets the presenter load the pages near it. */
    protected fun getItem(position: Int): T? = presenter.get(position)

    /** The item at position, without loading anything. */
    fun peek(index: Int): T? = presenter.peek(index)

    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    override fun getItemCount(): Int = presenter.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.removeLoadStateListener(listener)

    private fun present(event: PagingDataEvent<T>) {
        when (event) {
            is PagingDataEvent.Refresh -> presentRefresh(event.previousList, event.newList)
            is PagingDataEvent.Append -> changeTail(event.startIndex, event.oldPlaceholdersAfter,
                event.inserted.size + event.newPlaceholdersAfter, min(event.inserted.size, event.oldPlaceholdersAfter))
            is PagingDataEvent.DropAppend -> changeTail(event.startIndex, event.dropCount + event.oldPlaceholdersAfter,
                event.newPlaceholdersAfter, min(event.dropCount, event.newPlaceholdersAfter))
            is PagingDataEvent.Prepend -> changeHead(event.oldPlaceholdersBefore,
                event.newPlaceholdersBefore + event.inserted.size, min(event.inserted.size, event.oldPlaceholdersBefore))
            is PagingDataEvent.DropPrepend -> changeHead(event.oldPlaceholdersBefore + event.dropCount,
                event.newPlaceholdersBefore, min(event.dropCount, event.newPlaceholdersBefore))
        }
    }

    /** Compares the old and new lists item by item, placeholders included, and sends the difference. */
    private fun presentRefresh(old: PlaceholderPaddedList<T>, new: PlaceholderPaddedList<T>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                same(old.at(oldPosition), new.at(newPosition), diffCallback::areItemsTheSame)
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                same(old.at(oldPosition), new.at(newPosition), diffCallback::areContentsTheSame)
        }, false).dispatchUpdatesTo(this)
    }

    private fun PlaceholderPaddedList<T>.at(position: Int): T? =
        (position - placeholdersBefore).takeIf { it in 0 until dataCount }?.let { getItem(it) }

    private fun same(oldItem: T?, newItem: T?, compare: (T, T) -> Boolean) =
        if (oldItem == null || newItem == null) oldItem == null && newItem == null else compare(oldItem, newItem)

    /** The rows from start on were oldSize long and are newSize long; the first changed of them now hold other content. */
    private fun changeTail(start: Int, oldSize: Int, newSize: Int, changed: Int) {
        notifyItemRangeChanged(start, changed)
        if (newSize > oldSize) notifyItemRangeInserted(start + oldSize, newSize - oldSize)
        if (newSize < oldSize) notifyItemRangeRemoved(start + newSize, oldSize - newSize)
    }

    /** The rows before the first kept item were oldSize long and are newSize long; the last changed of them hold other content. */
    private fun changeHead(oldSize: Int, newSize: Int, changed: Int) {
        if (newSize > oldSize) notifyItemRangeInserted(0, newSize - oldSize)
        if (newSize < oldSize) notifyItemRangeRemoved(0, oldSize - newSize)
        notifyItemRangeChanged(newSize - changed, changed)
    }
}

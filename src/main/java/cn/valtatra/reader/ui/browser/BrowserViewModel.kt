/*
 * Exposes BrowserRepository to the browser screens, mostly by direct delegation: rank lists, book
 * conversion work, support checks, hot books, paged books per rank and rank subscription updates.
 */
package cn.valtatra.reader.ui.browser

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.flow
import repository.BrowserRepository
import javax.inject.Inject

@HiltViewModel
class BrowserViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val repository: BrowserRepository
) : ViewModel() {

    val polymericRanks = repository.getPolymericRanks()

    val ranksFlow = repository.getMyBookRanks()

    fun getWorkInfos(uris: Array<Uri>) = repository.enqueueConvertBooks(uris)

    fun getPolymericSource(rank: Rank) = repository.findPolymericSource(rank)

    fun isSupported(url: String, title: String) = repository.hasRank(url, title)

    /**
     * This is a cold flow, so each collection calls getHotBooks again.
     */
    fun queryHotRead(rank: Rank) = flow { emit(repository.getHotBooks(rank)) }

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collectors after a configuration
     * change reuse them instead of reloading.
     */
    fun getPagingData(polymeric: PolymericSource, rank: Rank) =
        repository.pagedBooksByRank(polymeric, rank).cachedIn(viewModelScope)

    /**
     * Both rank screens send follow changes here, and BookRank always sends true.
     */
    fun updateRank(rank: Rank, follow: Boolean) {
        repository.updateRankSubscription(rank, follow)
    }
}

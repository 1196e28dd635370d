/*
 * Exposes community data to the UI as two paged comment streams cached in the view model's scope,
 * and a user-rank flow that reports progress through `loading`; `paint` is handed through for
 * views to read.
 */
package cn.valtatra.reader.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.RankUser
import reader.app.common.repository.CommunityRepository
import reader.app.common.ui.page.Paint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class CommunityViewModel @ViewModelInject constructor(
    val paint: Paint,
    private val repository: CommunityRepository
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    /**
     * This is a getter, so each read calls the repository and wraps a fresh `cachedIn` flow;
     * callers should keep the returned flow rather than reading the property again.
     */
    val comments: Flow<PagingData<Comment>>
        get() = repository.getComments().cachedIn(viewModelScope)

    val recentComments: Flow<PagingData<Comment>>
        get() = repository.getRecentComments().cachedIn(viewModelScope)

    // Loading is raised when collection starts and cleared only on failure
    fun getUserRank(type: Int): Flow<List<RankUser>> = repository.getUserRank(type).onStart {
        // `postValue` lets the flag be set from whichever thread collects the flow.
        loading.postValue(true)
    }.catch {
        loading.postValue(false)
    }
}

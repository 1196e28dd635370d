/*
 * Exposes profile, backup, excerpt, medal, comment and payment data from three repositories to the
 * UI through one Hilt-injected ViewModel. Preference stores are captured once at construction.
 * Most getters call the repositories again on every read, and paged results are cached in
 * viewModelScope. Work that returns a single result runs on Dispatchers.IO, either inside a
 * liveData builder or a launched coroutine. Payment creation can also trigger a WeChat pay request
 * as a side effect of mapping its result.
 */
package cn.valtatra.reader.ui.profile

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.api.Resource
import app.api.ResourceStatus

import cn.valtatra.reader.entity.bean.BookBackup
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.ExcerptBook
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.entity.bean.Notice
import cn.valtatra.reader.entity.bean.PayResponse
import cn.valtatra.reader.entity.bean.WantBook
import cn.valtatra.reader.entity.bean.WeekTime
import cn.valtatra.reader.model.CompatPreferences
import cn.valtatra.reader.model.UserPreferences
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.LogHistory
import cn.valtatra.reader.model.profile.Goods
import cn.valtatra.reader.model.Message
import cn.valtatra.reader.model.user.AppProperty

import com.tencent.mm.opensdk.modelpay.PayReq

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import javax.inject.Inject

import repository.SyncRepository as SynchronizeRepository
import repository.ThirdPartyRepository
import repository.UserRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val repository: UserRepository,
    private val thirdPartyRepository: ThirdPartyRepository,
    private val synchronizeRepository: SynchronizeRepository
) : ViewModel() {
    /**
     * Read once when the ViewModel is built, so later reads of compatPreferences return this same
     * store instance.
     */
    private val compatPreferencesStore: DataStore<CompatPreferences> = repository.compatPreferences
    private val userPreferencesStore: DataStore<UserPreferences> = repository.userPreferences

    val appProperty get() = repository.getAppVersion()

    val compatPreferences get() = compatPreferencesStore

    /**
     * Reads backupTime from the sync repository's preference store rather than
     * userPreferencesStore, and emits it again whenever that store's data changes.
     */
    fun getBackupTime() = synchronizeRepository.userPreferences.data.map { it.backupTime }

    val userPreferences get() = userPreferencesStore

    val tags get() = repository.getKeywords()

    fun getBackups() = synchronizeRepository.getBackups()

    /**
     * As a getter with cachedIn, every read builds a new flow cached in viewModelScope, so two
     * reads give two independent caches.
     */
    val excerptBooks get() = repository.getExcerptBooks().cachedIn(viewModelScope)

    fun getExcerpts(book: ExcerptBook) = repository.getExcerpts(book).cachedIn(viewModelScope)

    val notices get() = repository.getNotices(bid = 3).cachedIn(viewModelScope)

    fun getMedals() = repository.getMedals()

    val comments get() = repository.getComments().cachedIn(viewModelScope)

    val messages get() = repository.getMessages()

    fun getWeekTimes() = repository.getWeekTimes().cachedIn(viewModelScope)

    val logHistory get() = repository.logHistory

    val goods get() = repository.getGoods()

    fun getWantBooks() = repository.getWantBooks().cachedIn(viewModelScope)

    fun selectMedal(medal: Medal) = repository.toggleMedal(medal)

    fun buyGoods(goods: Goods) = repository.downloadBook(goods.id)

    /**
     * LiveData.map runs its block only while the returned LiveData is observed, so the pay request
     * is sent only once a caller observes it.
     */
    fun observePayOrder(payMethod: Int, goodsId: Int): LiveData<Resource<PayResponse>> {
        return repository.createPayment(payMethod, goodsId).map {
            // The request is sent only for payMethod 2 on a SUCCESS emission with non-null data.
            // For example, payMethod 1 with SUCCESS, or payMethod 2 with LOADING, passes through
            // unchanged.
            if (it.status == ResourceStatus.SUCCESS && payMethod == 2) {
                // wxpay
                it.data?.run {
                    thirdPartyRepository.sendPayRequest(buildOrder(2) as PayReq)
                }
            }
            // The original Resource is always returned as is, so observers see the same status and
            // data whether or not a request was sent.
            return@map it
        }
    }

    /**
     * Fire-and-forget: the coroutine is cancelled with viewModelScope, and the returned Job is the
     * only handle on it.
     */
    fun refreshTodayTime() = viewModelScope.launch(Dispatchers.IO) { repository.refreshTodayTime() }

    /**
     * The builder runs only when observed and emits exactly one value, the sync result.
     */
    fun syncAppPreferences(device: String) = liveData(Dispatchers.IO) {
        emit(repository.syncAppPreferences(device))
    }

    fun restoreBackup(backup: BookBackup) = synchronizeRepository.restore(backup.book.id)

    fun likeComment(comment: Comment) = repository.likeComment(comment)

    fun synchronize() {
        synchronizeRepository.synchronize()
    }

    /**
     * Like syncAppPreferences, the logout call starts only once the returned LiveData gains an
     * observer.
     */
    fun logout() = liveData(Dispatchers.IO) {
        emit(repository.logout())
    }

    /**
     * Built once on first access, so goodsList always returns the same list. Prices scale with
     * the term: 180 = 3 × 60 and 720 = 12 × 60.
     */
    val goodsList by lazy {
        listOf(
            Goods(id = 2, describe = "VIP-M", price = 60),
            Goods(id = 3, describe = "VIP-Q", price = 180),
            Goods(id = 4, describe = "VIP-Y", price = 720)
        )
    }
}

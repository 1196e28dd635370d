/*
 * A ViewModel that passes book-source, polymeric-source and account work on to
 * PolymericRepository. Its three data streams are read from the repository once, when the view
 * model is built, and shared by every observer. Most methods just forward their call. A few add
 * handling of their own: checkUpdate runs on the IO dispatcher, paged results are cached in
 * viewModelScope, and logout runs inside a liveData builder. refreshProfile skips the repository
 * when there is no authorization.
 */
package cn.valtatra.reader.ui.booksource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.Resource
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.transcode.entity.Extra
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.PolymericRepository

class BookSourceViewModel @Inject constructor(val savedStateHandle: SavedStateHandle, private val repository: PolymericRepository) :
    ViewModel() {

    val allBookSources: Flow<List<BookSource>> = repository.getAllBookSources()
    val allPolymeric: Flow<List<PolymericSource>> = repository.getAllPolymeric()
    val thirdAccounts: LiveData<List<ThirdAccount>> = repository.getThirdAccounts()

    fun applyPermission(polymeric: PolymericSource, permission: Authorization.Permission) {
        repository.applyPermission(polymeric, permission)
    }

    /**
     * The returned Job lets a caller cancel or wait for the update check. The check is also
     * cancelled when the ViewModel is cleared.
     */
    fun checkUpdate(): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.checkUpdate()
    }

    fun deleteBookSource(bookSource: BookSource) {
        repository.deleteBookSource(bookSource)
    }

    fun deleteThirdAccount(third: ThirdAccount) {
        repository.deleteThirdAccount(third)
    }

    fun getPagedBooks(polymeric: PolymericSource, feature: Extra): Flow<PagingData<BookInfo>> =
        repository.getPagedBooks(polymeric, feature).cachedIn(viewModelScope)

    fun importFromContent(json: String): LiveData<String> = repository.importFromContent(json)
    fun importFromRepository(url: String): LiveData<Resource<String>> = repository.importFromRepository(url)
    fun login(polymeric: PolymericSource, args: Array<String>): LiveData<Resource<String>> =
        repository.login(polymeric, args)

    /**
     * The block runs when the LiveData gets an active observer and emits exactly one value, which
     * may be null.
     */
    fun logout(polymeric: PolymericSource): LiveData<PolymericSource?> = liveData { emit(repository.logout(polymeric)) }
    fun refreshProfile(polymeric: PolymericSource): LiveData<Resource<PolymericSource?>> =
        if (polymeric.authorization.isNotBlank()) repository.refreshProfile(polymeric) else MutableLiveData<Resource<PolymericSource?>>(
            Resource.success(polymeric)
        )

    fun updateBookSource(bookSource: BookSource) {
        repository.updateBookSource(bookSource)
    }
}

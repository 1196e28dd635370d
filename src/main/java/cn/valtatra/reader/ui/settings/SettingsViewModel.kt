/*
 * Holds state for a settings screen: it exposes the stored user as a Flow and a profile fetch as
 * LiveData, writes preference changes on the IO dispatcher, and starts third-party login, binding
 * and unbinding through the two repositories, refreshing the user after a successful bind or
 * unbind.
 */
package cn.valtatra.reader.ui.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.user.AppProperty
import cn.valtatra.reader.model.user.UserProfile
import datastore.serializer.BookshelfProperty
import datastore.serializer.CompatKey
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.ThirdPartyRepository
import repository.UserRepository

class SettingsViewModel @Inject constructor(
    private val repository: UserRepository,
    private val thirdPartyRepository: ThirdPartyRepository
) : ViewModel() {

    private val force: MutableLiveData<Boolean> = MutableLiveData(false)

    val user: Flow<User> = repository.observeUser()

    /**
     * switchMap calls repository.getUser() again each time force is set, and the initial false
     * value gives one fetch once userProfile is observed.
     */
    val userProfile: LiveData<Resource<UserProfile>> = force.switchMap { repository.getUser() }

    fun applyBookshelfPreferences(property: BookshelfProperty, value: Any, callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.applyBookshelfPreferences(property, value)
            // This child coroutine starts only after the repository call returns, so the callback
            // runs on the main thread after the write.
            launch(Dispatchers.Main) { callback?.invoke() }
        }
    }

    fun applyCompatPreferences(property: CompatKey, value: Any, callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.applyCompatPreferences(property, value)
            launch(Dispatchers.Main) { callback?.invoke() }
        }
    }

    fun bindThirdParty(type: Int, token: String): LiveData<Resource<Unit>> =
        repository.bindAccount(type, token).map {
            // Every emitted Resource, including loading and error states, passes through
            // unchanged; a SUCCESS one also starts a refresh that the returned LiveData does not
            // wait for.
            if (it.status == ResourceStatus.SUCCESS) viewModelScope.launch { repository.refresh() }
            return@map it
        }

    fun getAppProperty(key: String): LiveData<Resource<AppProperty>> = repository.getAppProperty(key)

    fun launchThirdPartyLogin(context: Context, type: Int) {
        thirdPartyRepository.authorize(context, type)
    }

    fun unbindThirdParty(type: Int): LiveData<Resource<Unit>> =
        repository.fetchBook(type).map {
            // Follows the same pass-through and refresh-on-SUCCESS pattern as bindThirdParty.
            if (it.status == ResourceStatus.SUCCESS) viewModelScope.launch { repository.refresh() }
            return@map it
        }
}

/*
 * Thin view model that forwards each login, SMS, user-switch and sign-out request to one of two
 * injected repositories and hands back their LiveData for fragments to observe. Apart from the
 * users stream, it keeps no state of its own.
 */
package cn.valtatra.reader.ui.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.Resource
import cn.valtatra.reader.entity.bean.Token
import cn.valtatra.reader.model.entity.User
import kotlinx.coroutines.Dispatchers
import repository.ThirdPartyRepository
import repository.UserRepository
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val repository: ThirdPartyRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Taken once at construction and shared by every observer of this view model.
     */
    val users = userRepository.getAllUsers()

    fun initRepository(context: Context, source: Int) {
        repository.authorize(context, source)
    }

    fun loginByCode(source: Int, token: String): LiveData<Resource<Token>> {
        return repository.fetchToken(source, token)
    }

    fun loginByToken(source: Int, token: String): LiveData<Resource<Any>> {
        return repository.authenticate(source, token)
    }

    fun requestCode(mobile: String): LiveData<Resource<Unit>> {
        return repository.sendSmsCode(mobile)
    }

    fun switchUser(user: User): LiveData<Unit> {
        // The repository call runs on the IO dispatcher, and Unit is emitted only after it
        // returns, so observers learn that the switch has finished.
        return liveData(Dispatchers.IO) {
            repository.switchUser(user)
            emit(Unit)
        }
    }

    fun logout(): LiveData<Resource<Unit>> {
        // Returns the repository's result unchanged, so callers such as the logout screen react to
        // its status.
        return userRepository.signIn()
    }
}

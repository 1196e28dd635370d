/*
 * Exposes the repository's logged-in users and API host as LiveData. User removal and host changes
 * run on the IO dispatcher, and each returns a one-shot LiveData that emits the repository's
 * result.
 */
package cn.valtatra.reader.ui.manage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import cn.valtatra.reader.model.user.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import repository.ManageRepository
import java.io.IOException
import javax.inject.Inject

@HiltViewModel
class ManageViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: ManageRepository
) : ViewModel() {

    private val users = repository.getLogonUsers().asLiveData()
    private val host = repository.getApiEnvironment().asLiveData()

    fun getUsersLiveData() = users
    fun getHostLiveData() = host

    fun clearUserData(user: UserProfile) = liveData(Dispatchers.IO) { emit(repository.removeUser(user)) }

    // Clears all data of this app through the package manager
    fun clearAppData() = try {
        // Runs the package manager's clear command for this app's package. An IOException from
        // starting the command is caught, and Unit is returned instead.
        Runtime.getRuntime().exec("pm clear ${context.packageName}")
    } catch (e: IOException) {
        Unit
    }

    fun setApiEnvironment(host: String) = liveData(Dispatchers.IO) { emit(repository.setApiEnvironment(host)) }
}

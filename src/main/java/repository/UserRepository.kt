package repository

import android.content.Context
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.api.ApiResponse
import app.api.NetworkBoundAction
import app.api.NetworkBoundResource
import app.api.Resource
import app.api.ValtatraApi
import app.core.AppExecutors
import app.session.Session
import app.session.UserSession
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.user.AppProperty
import cn.valtatra.reader.model.user.UserProfile
import datastore.serializer.userPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user: the profile fetched with the stored jwt is kept as the last logon and signs
 * the session in; the users logged on before, app properties and unread messages.
 */
class UserRepository @Inject constructor(
    context: Context,
    private val appExecutors: AppExecutors,
    private val session: Session,
    private val lruCache: LruCache<String, Any>,
    apiService: ValtatraApi,
    database: AppDatabase,
) : UserSession(context, database, apiService) {

    fun getAllUsers(): Flow<List<User>> = database.userDao().loadAll()

    /** The stored profile, fetched again from the server while a jwt is stored. */
    fun getUser(): LiveData<Resource<UserProfile>> = object : NetworkBoundResource<UserProfile, UserProfile>(appExecutors) {
        override fun loadFromDb() = lastLogon.asLiveData().map { it.getProfile() }

        override fun shouldFetch(data: UserProfile?) = runBlocking { context.userPreferences.data.first().jwt.isNotBlank() }

        override fun createCall(): LiveData<ApiResponse<UserProfile>> = apiService.getUserProfileLive()

        override fun saveCallResult(data: UserProfile?) {
            data?.let { runBlocking { save(it) } }
        }
    }.asLiveData()

    /** Fetches the profile and stores it; a failed fetch keeps the stored user. */
    suspend fun refresh() {
        if (context.userPreferences.data.first().jwt.isBlank()) return
        runCatching { apiService.getUserProfile() }.getOrNull()?.let { save(it) }
    }

    private suspend fun save(profile: UserProfile) {
        val preferences = context.userPreferences.data.first()
        val user = profile.toUser().apply { jwt = preferences.jwt; token = preferences.token }
        database.userDao().save(user)
        session.signIn(user)
    }

    fun getAppProperty(key: String): LiveData<Resource<AppProperty>> = object : NetworkBoundAction<AppProperty>(appExecutors) {
        override fun createCall() = apiService.getAppPropertyLive(key)
    }.asLiveData()

    suspend fun getUnreadMessageCount(): Int = runCatching { apiService.getUnreadMessageCount() }.getOrDefault(0)

    /** Leaves the account: the tokens are cleared and the anonymous user becomes the last logon. */
    fun signIn(): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        context.userPreferences.updateData { it.toBuilder().clearJwt().clearToken().build() }
        database.userDao().save(User.ANONYMOUS)
        session.signOut()
        emit(Resource.success(Unit))
    }
}

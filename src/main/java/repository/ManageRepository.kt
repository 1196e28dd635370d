/*
 * Manages the signed-in accounts and the API host that the app points at. getLogonUsers turns the
 * user rows into profiles as a Flow. removeUser deletes a user's row and their per-uid books and
 * themes folders. setApiEnvironment writes the new host and clears the stored credentials and
 * backup time. Both removeUser and setApiEnvironment end in logoutSession, which re-saves the row
 * under key 0 (or User.ANONYMOUS) with a fresh updatedTime and clears the bookshelf selection.
 */
package repository

import android.content.Context
import app.session.Session
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.user.UserProfile
import datastore.serializer.bookshelfPreferences
import datastore.serializer.userPreferences
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ManageRepository @Inject constructor(
    private val context: Context,
    session: Session,
    private val database: AppDatabase,
) : BaseRepository(session) {

    fun getLogonUsers(): Flow<List<UserProfile>> {
        return database.userDao().loadAll().map { list -> list.map { it.getProfile() } }
    }

    fun getApiEnvironment(): Flow<String> {
        return context.userPreferences.data.map { it.host }
    }

    suspend fun removeUser(profile: UserProfile): Boolean {
        database.userDao().clear(profile.uid)
        File(session.filesDir, "books/${profile.uid}").deleteRecursively()
        File(session.filesDir, "themes/${profile.uid}").deleteRecursively()
        // Only removing the profile that matches session.uid2 logs out; otherwise this returns
        // false even though the user's data was deleted.
        return if (session.uid2 == profile.uid) logoutSession() else false
    }

    suspend fun logoutSession(): Boolean {
        // A non-positive uid2 counts as already logged out, so nothing is written and true is
        // returned.
        if (session.uid2 <= 0) return true
        database.userDao().save((database.userDao().get(0) ?: User.ANONYMOUS).apply { updatedTime = System.currentTimeMillis() })
        context.bookshelfPreferences.updateData { it.toBuilder().clearUsing().clearDefault().build() }
        return true
    }

    suspend fun setApiEnvironment(host: String): Boolean {
        context.userPreferences.updateData { it.toBuilder().setHost(host).clearJwt().clearToken().clearBackupTime().build() }
        return logoutSession()
    }
}

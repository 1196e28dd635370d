/*
 * Hilt singleton providers that prepare the session and the reader paint. provideSession makes
 * sure an anonymous user row and default themes exist, switches to the last logged-on user when a
 * JWT is stored, and applies the saved night mode. providePaint needs that session to look up the
 * theme for the current light or dark state. Preferences are read inside runBlocking, so both
 * providers block the calling thread until DataStore answers.
 */
package app.session

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.paint.ReaderPaint
import app.ui.isLightMode
import app.util.ext.ContextUtil
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.entity.buildLightTheme
import cn.valtatra.reader.model.entity.buildNightTheme
import cn.valtatra.reader.model.entity.buildPaperTheme
import cn.valtatra.reader.model.entity.buildStoryTheme
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import datastore.serializer.compatPreferences
import datastore.serializer.readerPreferences
import datastore.serializer.userPreferences
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@Module
@InstallIn(SingletonComponent::class)
object SessionModule {

    @Singleton
    @Provides
    fun provideSession(
        @ApplicationContext context: Context,
        appDatabase: AppDatabase,
    ): Session {
        var user = User.ANONYMOUS
        // When no user with id 0 exists, the anonymous user is stored with updatedTime set to 0.
        if (appDatabase.userDao().get(0) == null) {
            appDatabase.userDao().save(user.apply { updatedTime = 0 })
        }
        val jwt = runBlocking {
            context.userPreferences.data.first().jwt
        }
        // A blank JWT keeps the anonymous user. Otherwise the last logon is used, falling back to
        // anonymous if none is stored.
        if (jwt.isNotBlank()) {
            user = appDatabase.userDao().getLastLogon() ?: user
        }

        val session = Session(context, user)

        // init theme
        if (!appDatabase.themeDao().isNotEmpty(session.uid)) {
            appDatabase.themeDao().insert(
                buildLightTheme(session.uid), buildNightTheme(session.uid), buildStoryTheme(session.uid)
            )
        }

        // set night mode
        val mode = runBlocking {
            context.compatPreferences.data.first().mode
        }

        AppCompatDelegate.setDefaultNightMode(mode)

        return session
    }

    @Singleton
    @Provides
    fun providePaint(
        @ApplicationContext context: Context,
        session: Session,
        appDatabase: AppDatabase,
    ): ReaderPaint {

        val theme = if (ContextUtil.isPaperMode(context)) {
            buildPaperTheme()
        } else {
            val mode = runBlocking {
                context.compatPreferences.data.map { it.mode }.first()
            }
            val preferences = runBlocking { context.readerPreferences.data.first() }
            // Follow-system mode asks the device, MODE_NIGHT_YES forces dark, and any other mode,
            // including MODE_NIGHT_NO, means light.
            val light = when (mode) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> context.isLightMode()
                AppCompatDelegate.MODE_NIGHT_YES -> false
                else -> true
            }
            if (light) {
                // If the saved theme id is not in the database, a freshly built default theme for
                // this user is used instead.
                appDatabase.themeDao().getById(session.uid, preferences.lightTheme) ?: buildLightTheme(session.uid)
            } else {
                appDatabase.themeDao().getById(session.uid, preferences.darkTheme) ?: buildNightTheme(session.uid)
            }
        }

        return ReaderPaint.create(context, theme)
    }
}

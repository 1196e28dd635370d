/*
 * Runs an end-to-end sign-in test under Robolectric against an HTTP server started in-process on a
 * local port. The test writes that port into the app's stored host preference, then builds the API
 * service, database, session and repositories from their provider functions. Each executor runs
 * its task inline, and LiveData results are collected by the await helper, which drives the main
 * looper. The steps run in this order: exchange a third-party code for a token, refresh the
 * profile to log in, check that a second refresh keeps a book, then upload a read record and read
 * it back.
 */
package repository

import android.app.Application
import android.os.Looper
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import app.api.ApiErrorResponse
import app.api.ApiServiceModule
import app.api.ResourceStatus
import app.core.AppExecutors
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import datastore.serializer.userPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Signs in against the server stand-in (stubs/server), then uploads a read record and reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerLoginTest {

    /**
     * The empty observer makes the LiveData active so it starts producing values. The loop then
     * idles the main looper every 20 ms until a non-null value passes done, or for up to 10
     * seconds.
     */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while ((value == null || !done(value!!)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the time runs out while the value is still null, this throws; a non-null value that
        // done never accepted is returned as it is.
        return value!!
    }

    @Test
    fun signsInByAThirdPartyTokenAndReadsBackARecord() = runBlocking<Unit> {
        // Port 0 lets the system pick a free port, which the next line reads back to build the
        // host URL.
        val server = server.Server.start(0)
        val app = RuntimeEnvironment.getApplication()
        app.userPreferences.updateData { it.toBuilder().setHost("http://127.0.0.1:${server.address.port}/").build() }
        val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        // All three executors run each Runnable at once on the calling thread.
        val executors = AppExecutors({ it.run() }, { it.run() }, { it.run() })
        val session = Session(app, User.ANONYMOUS)
        val thirdParty = ThirdPartyRepository(app, executors, database, api, WXAPIFactory.createWXAPI(app, "wx"), Tencent.createInstance("qq", app))

        // The first values can still be LOADING, so the wait goes on until the status leaves that
        // state.
        assertEquals(ResourceStatus.SUCCESS, thirdParty.fetchToken(2, "wechat-code").await { it.status != ResourceStatus.LOADING }.status)
        val users = UserRepository(app, executors, session, LruCache(8), api, database)
        users.refresh()
        assertTrue(session.isLoggedIn)
        // Refreshing the profile keeps the user's books.
        database.bookDao().insert(Book("b1", session.uid, "Book", "Author", ""))
        users.refresh()
        assertEquals("Book", database.bookDao().getByIdNullable(session.uid, "b1")?.name)

        assertTrue(api.updateReadRecord("1001", true).await() !is ApiErrorResponse)
        assertEquals("1001", api.getLastReadRecord("1001").book?.id)
        server.stop(0)
    }
}

package cn.valtatra.reader.ui.core

import android.app.Application
import android.os.Looper
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import app.api.ApiServiceModule
import app.api.ResourceStatus
import app.core.AppExecutors
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.User
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import datastore.serializer.userPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ThirdPartyRepository
import repository.UserRepository

/** LoginMobile's sign-in by SMS code and LogoutComplete's sign-out, through LoginViewModel against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while ((value == null || !done(value!!)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun signsInBySmsCodeAndOut() = runBlocking<Unit> {
        val server = server.Server.start(0)
        val app = RuntimeEnvironment.getApplication()
        app.userPreferences.updateData { it.toBuilder().setHost("http://127.0.0.1:${server.address.port}/").build() }
        val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        val executors = AppExecutors({ it.run() }, { it.run() }, { it.run() })
        val session = Session(app, User.ANONYMOUS)
        val users = UserRepository(app, executors, session, LruCache(8), api, database)
        val viewModel = LoginViewModel(ThirdPartyRepository(app, executors, database, api, WXAPIFactory.createWXAPI(app, "wx"), Tencent.createInstance("qq", app)), users)
        val mobile = "13800000000"

        assertEquals(ResourceStatus.SUCCESS, viewModel.requestCode(mobile).await { it.status != ResourceStatus.LOADING }.status)
        // The stand-in sends no SMS: the code it issued is read from its store.
        val codes = Class.forName("server.Accounts").getDeclaredField("CODES").apply { isAccessible = true }.get(null) as Map<*, *>
        assertEquals(ResourceStatus.FAILURE, viewModel.loginByCode(4, "$mobile+wrong").await { it.status != ResourceStatus.LOADING }.status)
        assertEquals(ResourceStatus.SUCCESS, viewModel.loginByCode(4, "$mobile+${codes[mobile]}").await { it.status != ResourceStatus.LOADING }.status)
        users.refresh()
        assertTrue(session.isLoggedIn)

        assertEquals(ResourceStatus.SUCCESS, viewModel.logout().await { it.status != ResourceStatus.LOADING }.status)
        assertFalse(session.isLoggedIn)
        assertTrue(app.userPreferences.data.first().jwt.isEmpty())
        database.close()
        server.stop(0)
    }
}

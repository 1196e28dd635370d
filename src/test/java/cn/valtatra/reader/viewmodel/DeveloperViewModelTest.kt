package cn.valtatra.reader.viewmodel

import android.app.Application
import android.os.Looper
import androidx.collection.LruCache
import app.api.ValtatraApi
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.User
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.BookSourceRepository
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeveloperViewModelTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theDeveloperServerLoadsAPostedSource() {
        val app = RuntimeEnvironment.getApplication()
        val session = Session(app, User(7L, "", "", ""))
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ValtatraApi::class.java)
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        val viewModel = DeveloperViewModel(session, BookSourceRepository(session, api, database, LruCache(8)))

        viewModel.toggleWebServer(app, true, "127.0.0.1")
        try {
            waitFor { viewModel.server?.isRunning == true }
            val connection = URL("http://127.0.0.1:8080/dev/update").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
            connection.outputStream.use { it.write("""function info() { return { name: "Dev", url: "dev.site", version: 4 } }""".toByteArray()) }
            assertEquals("success.", connection.inputStream.reader().readText())

            waitFor { viewModel.source.value != null }
            assertEquals("Dev" to 4, viewModel.source.value?.let { it.name to it.version })
        } finally {
            viewModel.toggleWebServer(app, false, "")
            database.close()
        }
    }
}

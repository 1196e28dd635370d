package cn.valtatra.reader.ui.booksource

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.api.Resource
import app.api.ResourceStatus
import app.api.ValtatraApi
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.User
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.PolymericRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookSourceViewModelTest {
    private val files = mapOf(
        "/repo/index.json" to """["demo.js"]""",
        "/repo/sources/demo.js" to """function info() { return { name: "Demo", url: "demo.site", version: 3 } }""",
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}/"

    @After
    fun stop() = server.stop(0)

    @Test
    fun importsTheScriptSourcesOfARepository() {
        val app = RuntimeEnvironment.getApplication()
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        database.userDao().save(User(7L, "", "", ""))
        val api = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ValtatraApi::class.java)
        val viewModel = BookSourceViewModel(SavedStateHandle(), PolymericRepository(Session(app, User(7L, "", "", "")), database, api))

        val results = mutableListOf<Resource<String>>()
        viewModel.importFromRepository("${base}repo/index.json").observeForever { results += it }
        val deadline = System.currentTimeMillis() + 10_000
        while (results.lastOrNull()?.status != ResourceStatus.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("更新1个书源", results.last().data)
        val source = runBlocking { viewModel.allBookSources.first() }.single()
        assertEquals("Demo" to 3, source.name to source.version)
        assertEquals(true, database.thirdAccountDao().contains(7L, "${base}repo/index.json"))
        database.close()
    }
}

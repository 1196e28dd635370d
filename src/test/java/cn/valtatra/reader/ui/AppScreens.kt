package cn.valtatra.reader.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import app.core.SingletonComponent
import cn.valtatra.transcode.DependenciesManagerInitializer
import cn.valtatra.reader.App
import cn.valtatra.reader.R
import datastore.serializer.BookshelfPreferencesSerializer
import datastore.serializer.bookshelfPreferences
import datastore.serializer.userPreferences
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as it starts: the server stand-in as its host, HomeActivity, and its nav host. */
object AppScreens {
    val host by lazy { server.Server.start(0) }

    val graph get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponent

    /** Starts the app with [server] as its host: the stand-in unless told otherwise. */
    fun start(server: String = "http://127.0.0.1:${host.address.port}/"): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // The privacy statement has been agreed to before, so the shelf shows at start.
        // The stores outlive a test: the shelf's start as first installed, and a sign-in stays only for the test that made it.
        runBlocking {
            app.bookshelfPreferences.updateData { BookshelfPreferencesSerializer.instance.defaultValue }
            app.userPreferences.updateData {
                it.toBuilder().setHost(server).setUseForTheFirstTime(true).apply { if (!signedIn) clearJwt().clearToken() }.build()
            }
        }
        signedIn = false
        // At launch androidx.startup starts the book-source engine's dependencies; Robolectric starts no providers.
        AppInitializer.getInstance(app).initializeComponent(DependenciesManagerInitializer::class.java)
        // WorkManager keeps its instance across tests: this test's app gets its own, on the app's configuration.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as App).workManagerConfiguration)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Runs the main looper, frames included, until [done] holds, for up to twenty seconds. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Calls the server stand-in as a client of it would; answers its body. */
    fun call(method: String, path: String, body: String = "", jwt: String? = null): String {
        val connection = java.net.URL("http://127.0.0.1:${host.address.port}/app/$path").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        jwt?.let { connection.setRequestProperty("Authorization", it) }
        if (body.isNotEmpty()) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** Another reader's review of a book, posted to the server. */
    fun review(bookId: String, text: String) {
        val jwt = com.google.gson.JsonParser.parseString(call("POST", "s/third/login", "loginType=2&token=reviewer")).asJsonObject["jwt"].asString
        call("POST", "v2/book/score/discussion", """{"bookId": "$bookId", "score": 8, "discussion": "$text"}""", jwt)
    }

    /** Signs in to the server by a third-party token and stores it, as a sign-in before this start did; answers the jwt. */
    private var signedIn = false

    fun signIn(): String {
        signedIn = true
        val token = com.google.gson.JsonParser.parseString(call("POST", "s/third/login", "loginType=2&token=reader")).asJsonObject
        runBlocking {
            RuntimeEnvironment.getApplication().userPreferences.updateData {
                it.toBuilder().setJwt(token["jwt"].asString).setToken(token["refreshToken"].asString).build()
            }
        }
        return token["jwt"].asString
    }

    /** Forgets the sign-in, which the stores would keep for the tests that follow. */
    fun signOut() {
        runBlocking { RuntimeEnvironment.getApplication().userPreferences.updateData { it.toBuilder().clearJwt().clearToken().build() } }
    }

    /** Waits for [actual] to be [expected], and fails with what it is when it does not come. */
    fun <T> awaitEquals(expected: T, actual: () -> T) {
        idleUntil { actual() == expected }
        org.junit.Assert.assertEquals(expected, actual())
    }
}

val HomeActivity.navController get() = (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

/** Navigates as the code does, and returns the screen shown once the main looper is idle. */
inline fun <reified F : Fragment> HomeActivity.open(id: Int, args: Bundle? = null): F {
    navController.navigate(id, args)
    shadowOf(Looper.getMainLooper()).idle()
    return find(F::class.java, null)
}

inline fun <reified F : Fragment> HomeActivity.open(directions: NavDirections): F = open(directions.actionId, directions.arguments)

fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The newest fragment of type F anywhere in the activity, once one is there. */
inline fun <reified F : Fragment> HomeActivity.find(noinline which: (F) -> Boolean): F = find(F::class.java, which)

inline fun <reified F : Fragment> HomeActivity.find(): F = find(F::class.java, null)

fun <F : Fragment> HomeActivity.find(type: Class<F>, which: ((F) -> Boolean)?): F {
    val shown = { supportFragmentManager.all().lastOrNull { type.isInstance(it) && it.view != null && which?.invoke(type.cast(it)) != false }?.let(type::cast) }
    AppScreens.idleUntil { shown() != null }
    return shown() ?: throw AssertionError("${type.simpleName} is not shown: ${supportFragmentManager.all()}")
}

/** The row at [position], once the list has laid it out. */
fun RecyclerView.row(position: Int): View {
    AppScreens.idleUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts of the rows laid out, one string a row. */
fun RecyclerView.texts(): List<String> = (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }.map { row ->
    val views = mutableListOf(row)
    var text = ""
    while (views.isNotEmpty()) views.removeAt(0).let { v ->
        if (v is TextView && v.text.isNotBlank()) text += (if (text.isEmpty()) "" else " ") + v.text
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { views += v.getChildAt(it) }
    }
    text
}

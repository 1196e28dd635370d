package dependencies

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import transcode.HostStorage

/**
 * What the book-source engine runs on, made once at start by DependenciesManagerInitializer: the
 * HTTP client that scripts and rules fetch pages with, caching in the app's cache folder and
 * keeping cookies per host in HostStorage.
 */
class DependenciesManager private constructor(context: Context) {

    val client: OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "transcode"), 16L * 1024 * 1024))
        .cookieJar(HostCookieJar)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private object HostCookieJar : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = cookies.forEach {
            HostStorage.store.putValue(url.host, it.name, it.value)
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> = HostStorage.store.getKeys(url.host).map {
            Cookie.Builder().hostOnlyDomain(url.host).name(it).value(HostStorage.store.getValue(url.host, it)).build()
        }
    }

    companion object {
        @Volatile
        private var instance: DependenciesManager? = null

        fun getInstance(context: Context): DependenciesManager = instance ?: synchronized(this) {
            instance ?: DependenciesManager(context.applicationContext).also { instance = it }
        }

        val client: OkHttpClient
            get() = checkNotNull(instance) { "DependenciesManager is not started" }.client
    }
}

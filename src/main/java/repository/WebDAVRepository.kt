/*
 * Wraps a WebDAV server behind LiveData. Login checks the credentials against the server before
 * saving them as a category-0 account. Listing fetches a remote directory, keeps only entries with
 * known extensions and stores them in an LRU cache keyed by url. Download streams a remote file
 * into the session cache directory while reporting its percentage done. All these paths share one
 * Sardine client, whose credentials are changed by login and logout.
 */
package repository

import android.net.Uri
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.api.ApiEmptyResponse
import app.api.ApiErrorResponse
import app.api.ApiResponse
import app.api.ApiSuccessResponse
import app.api.LiveDataUtils
import app.api.NetworkBoundAction
import app.api.NetworkBoundResource
import app.api.Resource
import app.core.AppExecutors
import app.session.Session
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.reader.model.webdav.WebDAVFile
import com.github.sardine.DavResource
import com.github.sardine.Sardine
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class WebDAVRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val session: Session,
    private val sardine: Sardine,
    private val lruCache: LruCache<String, Any>,
    private val database: AppDatabase,
) : BaseRepository(session) {

    /**
     * Listing keeps only entries whose extension equals one of these strings.
     */
    private val extensions = arrayOf("directory", "azw", "azw3", "epub", "mobi", "txt")

    fun getExtensions() = extensions

    /**
     * Category 0 is the same value that login stores and logout deletes.
     */
    fun getThirdAccount() = database.thirdAccountDao().getByCategory(session.uid, 0)

    /**
     * Index 0 is the server url, index 1 the user name and index 2 the password.
     */
    fun login(strings: Array<String>) = object : NetworkBoundAction<Unit>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<Unit>> {
            try {
                // The credentials are set before exists runs, so that check is made as this user;
                // runBlocking holds the calling thread until it ends.
                val ok = runBlocking(Dispatchers.IO) {
                    sardine.setCredentials(strings[1], strings[2])
                    sardine.exists(strings[0])
                }
                // A false result is thrown so the catch below turns it into an error response with
                // this message.
                if (!ok) {
                    throw RuntimeException("account or password verify failure")
                }
                return MutableLiveData<ApiResponse<Unit>>(ApiEmptyResponse())
            } catch (e: Exception) {
                return MutableLiveData<ApiResponse<Unit>>(ApiErrorResponse(e.message ?: ""))
            }
        }

        override fun saveCallResult(data: Unit) {
            val account = ThirdAccount(strings[1], strings[2], strings[0], 0, session.uid)
            database.thirdAccountDao().insert(account)
        }
    }.asLiveData()

    fun logout() {
        database.thirdAccountDao().deleteByCategory(session.uid, 0)
        // The client is shared, so later listings and downloads run with these emptied
        // credentials.
        sardine.setCredentials("", "")
    }

    fun listResources(host: String, url: String) = object : NetworkBoundResource<List<WebDAVFile>, List<DavResource>>(appExecutors) {

        override fun saveCallResult(data: List<DavResource>) {
            var entries = data

            // drop the leading entry when it is a directory
            val first = data.firstOrNull()
            // A WebDAV listing of a collection usually returns the collection itself first, so it
            // is dropped to leave only its children.
            if (first != null && first.isDirectory()) {
                entries = data.subList(1, data.size)
            }

            // The key is url alone, without host, and it must match what loadFromDb reads.
            lruCache.put(url, entries.map { WebDAVFile(host, it) }.filter { it.extension in getExtensions().toList() })
        }

        override fun shouldFetch(data: List<WebDAVFile>?): Boolean {
            // A missing or empty cached list always refetches, so an empty directory is fetched
            // again on every call.
            return data.isNullOrEmpty()
        }

        override fun createCall(): LiveData<ApiResponse<List<DavResource>>> {
            return try {
                val result = runBlocking(Dispatchers.IO) { sardine.list(host + url) }
                MutableLiveData<ApiResponse<List<DavResource>>>(ApiSuccessResponse(result))
            } catch (e: Exception) {
                MutableLiveData<ApiResponse<List<DavResource>>>(ApiErrorResponse(e.message ?: ""))
            }
        }

        override fun loadFromDb(): LiveData<List<WebDAVFile>> {
            // Any cached value that is not a list counts as absent.
            return when (val cache = lruCache[url]) {
                is List<*> -> MutableLiveData(cache.filterIsInstance<WebDAVFile>())
                else -> LiveDataUtils.absent()
            }
        }
    }.asLiveData()

    fun download(file: WebDAVFile) = liveData<Resource<String>>(Dispatchers.IO) {
        emit(Resource.loading("0.00"))

        val start = System.currentTimeMillis()

        val outputFile = File(session.cacheDir, file.filename)

        val size = file.size
        var cumulative = 0L

        try {
            val cacheDir = File(session.cacheDir, ".").canonicalFile
            // This rejects a remote file name whose canonical path leaves cacheDir, such as
            // "../x", or resolves to cacheDir itself.
            if (!outputFile.canonicalFile.toPath().startsWith(cacheDir.toPath()) || outputFile.canonicalFile == cacheDir) {
                throw IllegalArgumentException("invalid file name")
            }

            val format = DecimalFormat("0.##")

            sardine.get(file.href).use {
                FileOutputStream(outputFile).use { fos ->
                    val buffer = ByteArray(8 * 1024)
                    var length: Int = it.read(buffer)
                    while (length != -1) {
                        fos.write(buffer, 0, length)
                        cumulative += length
                        // For example, with size 2048 and 1024 bytes read, this emits "50".
                        emit(Resource.loading(format.format(cumulative.toFloat() / size * 100)))
                        length = it.read(buffer)
                    }

                    // wait until at least one second has passed since the start
                    delay(max(1000 - (System.currentTimeMillis() - start), 0L))

                    // The count of bytes received is checked against the declared size, and only
                    // an exact match reports the local file Uri.
                    when {
                        cumulative < size -> emit(Resource.error("response content miss bytes", null))
                        cumulative > size -> emit(Resource.error("response content too many bytes", null))
                        else -> emit(Resource.success(Uri.fromFile(outputFile).toString()))
                    }
                }
            }
        } catch (te: Throwable) {
            // Throwable also covers the invalid-name check and any read or write failure, and each
            // becomes an error whose message is empty if it has none.
            emit(Resource.error(te.message ?: "", null))
        }
    }
}

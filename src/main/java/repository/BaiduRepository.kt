/*
 * Searches and lists Baidu Pan files, downloads one into the session's books directory, and stores
 * or clears the linked Baidu account. Search and list each wrap an API call in a
 * NetworkBoundResource whose local source is the injected LruCache. The cached list is served
 * first, and shouldFetch requests the network only when that list is missing or empty. A response
 * with code 0 is narrowed to the allowed extensions and put back under a key built from the query
 * or path. Download emits progress percentages as loading values and ends with a file Uri string
 * or an error. Account rows use category 2 in every query.
 */
package repository

import android.net.Uri
import android.webkit.CookieManager
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.api.ApiResponse
import app.api.BaiduPanApi
import app.api.LiveDataUtils
import app.api.NetworkBoundResource
import app.api.Resource
import app.core.AppExecutors
import app.session.Session
import app.session.WebCookieManager
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.baidu.BaiduFile
import cn.valtatra.reader.model.baidu.BaiduFileTree
import cn.valtatra.reader.model.entity.ThirdAccount
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BaiduRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val session: Session,
    private val database: AppDatabase,
    private val baidu: BaiduPanApi,
    private val cache: LruCache<String, Any>
) : BaseRepository(session) {

    /**
     * Allowed values of BaiduFile.extension; the "directory" entry lets matching items pass
     * alongside the ebook formats.
     */
    val extensions = arrayOf("directory", "azw", "azw3", "epub", "mobi", "txt")

    fun search(token: String, query: String): LiveData<Resource<List<BaiduFile>>> {
        return object : NetworkBoundResource<List<BaiduFile>, BaiduFileTree>(appExecutors) {
            override fun processResponse(data: BaiduFileTree) {
                if (data.code == 0) {
                    val key = "Baidu-Query:${query}"
                    // Only code 0 responses are cached. A null list caches an empty list, which
                    // shouldFetch still treats as needing a fetch.
                    cache.put(key, data.list?.filter { it.extension in extensions } ?: emptyList<BaiduFile>())
                }
            }

            override fun shouldFetch(data: List<BaiduFile>?): Boolean {
                return data.isNullOrEmpty()
            }

            override fun loadFromDb(): LiveData<List<BaiduFile>> {
                val key = "Baidu-Query:${query}"
                // The cache stores Any, so the value is cast to List<*> and narrowed to BaiduFile.
                // A missing key yields absent LiveData.
                return (cache[key] as? List<*>)?.let {
                    MutableLiveData(it.filterIsInstance<BaiduFile>())
                } ?: LiveDataUtils.absent()
            }

            override fun createCall(): LiveData<ApiResponse<BaiduFileTree>> {
                return baidu.searchFiles(token, query)
            }
        }.asLiveData()
    }

    fun list(token: String, path: String): LiveData<Resource<List<BaiduFile>>> {
        return object : NetworkBoundResource<List<BaiduFile>, BaiduFileTree>(appExecutors) {
            override fun processResponse(data: BaiduFileTree) {
                if (data.code == 0) {
                    // The key is "Baidu" plus the path, so "/books" gives "Baidu/books", separate
                    // from search keys prefixed "Baidu-Query:".
                    val key = "Baidu${path}"
                    cache.put(key, data.list?.filter { it.extension in extensions } ?: emptyList<BaiduFile>())
                }
            }

            override fun shouldFetch(data: List<BaiduFile>?): Boolean {
                return data.isNullOrEmpty()
            }

            override fun loadFromDb(): LiveData<List<BaiduFile>> {
                val key = "Baidu${path}"
                return (cache[key] as? List<*>)?.let {
                    MutableLiveData(it.filterIsInstance<BaiduFile>())
                } ?: LiveDataUtils.absent()
            }

            override fun createCall(): LiveData<ApiResponse<BaiduFileTree>> {
                return baidu.listDirectory(token, path)
            }
        }.asLiveData()
    }

    fun download(token: String, file: BaiduFile): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))

            val info = try {
                // The ids are sent as a JSON array holding this single file's id.
                baidu.getFileMetas(token, Json.encodeToString(listOf(file.id)))
            } catch (e: Exception) {
                return@liveData emit(Resource.error(e.message ?: "", null))
            }

            // "0.00" marks the start of transfer before any byte is read.
            emit(Resource.loading("0.00"))

            val response = try {
                // The download URL is taken from the first metadata entry, with the token appended
                // as access_token.
                baidu.fetchFileRaw("${info.list!!.first().url}&access_token=$token")
            } catch (e: Exception) {
                return@liveData emit(Resource.error(e.message ?: "", null))
            }

            val output = File(session.booksDir, file.filename ?: "")
            // Rejects names that resolve outside the books directory, such as "../x". A null
            // filename resolves to the directory itself, which also fails because isInside only
            // checks its ancestors.
            if (!isInside(File(session.booksDir, ""), output)) {
                return@liveData emit(Resource.error("invalid file name", null))
            }
            // This is -1 when the length is unknown. In that case no progress is emitted and the
            // size check below cannot fail.
            val length = response.contentLength()
            var total = 0L
            val fmt = DecimalFormat("0.##")

            response.byteStream().use { input ->
                FileOutputStream(output).use { os ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    try {
                        var bytesRead = input.read(buffer)
                        while (bytesRead != -1) {
                            os.write(buffer, 0, bytesRead)
                            total += bytesRead
                            // For example, 512 of 2048 bytes formats as "25".
                            if (length > 0) emit(Resource.loading(fmt.format(total.toFloat() / length * 100)))
                            bytesRead = input.read(buffer)
                        }
                    } catch (e: Throwable) {
                        // The partial file is removed so a failed transfer leaves nothing in the
                        // books directory.
                        output.delete()
                        return@liveData emit(Resource.error(e.message ?: "", null))
                    }

                    // The written size must match the announced content length
                    when {
                        // With length -1, total is never below it, and the next branch requires
                        // length >= 0, so an unknown length ends in success.
                        total < length -> {
                            output.delete()
                            emit(Resource.error("response content miss bytes", null))
                        }
                        length >= 0 && total > length -> {
                            output.delete()
                            emit(Resource.error("response content too many bytes", null))
                        }
                        else -> emit(Resource.success(Uri.fromFile(output).toString()))
                    }
                }
            }
        }
    }


    /**
     * Compares canonical paths, so symlinks and ".." are resolved first. A target equal to base
     * returns false, and a canonicalization failure also returns false.
     */
    private fun isInside(base: File, target: File): Boolean {
        return try {
            val root = base.canonicalFile
            var parent = target.canonicalFile.parentFile
            while (parent != null) {
                if (parent == root) return true
                parent = parent.parentFile
            }
            false
        } catch (e: java.io.IOException) {
            false
        }
    }

    fun getBaiduAccount(): LiveData<ThirdAccount?> {
        return database.thirdAccountDao().getByCategory(session.uid, 2)
    }

    fun saveToken(token: String, expiredAt: Long) {
        // expiredAt is in seconds from now and is stored as an absolute millisecond timestamp
        // string, so 3600 becomes now + 3,600,000.
        val expired = (System.currentTimeMillis() + expiredAt * 1000).toString()
        val account = ThirdAccount(token, expired, "", 2, session.uid)
        database.thirdAccountDao().insert(account)
    }

    fun logout() {
        database.thirdAccountDao().deleteByCategory(session.uid, 2)
        WebCookieManager.deleteCookies(listOf("baidu.com"))
        // Flushing persists the cookie removal.
        CookieManager.getInstance().flush()
    }
}

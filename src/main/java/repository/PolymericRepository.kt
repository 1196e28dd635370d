/*
 * Keeps the user's locally stored aggregated sources, book sources and repository accounts in step
 * with remote repositories and source scripts, with every query scoped to session.uid2. Remote
 * content comes through ValtatraApi, is parsed by Transcoder and is written back through the
 * database DAOs. Slow operations run on Dispatchers.IO inside liveData builders; the
 * Resource-based ones emit a loading state before their single result. Per-action permissions live
 * in the extra JSON object: refreshProfile seeds missing actions with 0 and applyPermission writes
 * 0 or -1, so both must keep that encoding.
 */
package repository

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ValtatraApi
import app.api.Resource
import app.session.Session
import app.session.WebCookieManager
import app.ui.toJson2 as toJson
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.ThirdAccount
import app.transcode.Transcoder
import cn.valtatra.transcode.entity.Extra
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import text.TextConverter

class PolymericRepository @Inject constructor(
    private val session: Session,
    private val database: AppDatabase,
    private val apiService: ValtatraApi
) : BaseRepository(session) {


    fun updateBookSource(bookSource: BookSource) {
        database.bookSourceDao().update(bookSource)
    }


    /**
     * Toggles one permission and saves the source; search and rank have dedicated boolean columns,
     * while any other action goes into extra as 0 when enabled and -1 when disabled.
     */
    fun applyPermission(polymeric: PolymericSource, permission: Authorization.Permission) {
        when (permission.action) {
            "search" -> polymeric.searchable = permission.enable
            "rank" -> polymeric.rankable = permission.enable
            else -> {
                // Starting from an empty object when extra is absent means the first custom
                // permission creates the JSON, e.g. action "download" disabled gives
                // {"download":-1}.
                val extra = polymeric.getExtraNullable() ?: JsonObject()
                extra.addProperty(permission.action, if (permission.enable) 0 else -1)
                polymeric.extra = extra.toJson()
            }
        }
        database.polymericSourceDao().update(polymeric)
    }


    /**
     * The Pager factory creates a new BookPagingSource whenever paging needs a fresh one, such as
     * after invalidation, loading ten items per page.
     */
    fun getPagedBooks(polymeric: PolymericSource, feature: Extra): Flow<PagingData<BookInfo>> =
        Pager(PagingConfig(pageSize = 10)) {
            BookSourceRepository.BookPagingSource(polymeric, feature, apiService)
        }.flow


    /**
     * Syncs stored aggregated sources with the remote catalogue: matched entries are refreshed
     * when the remote version is newer, unknown ones are inserted, and local entries absent from
     * the catalogue are deleted at the end. Any exception silently abandons the rest of the pass,
     * including the deletion step.
     */
    suspend fun checkUpdate() {
        try {
            val polymericList = database.polymericSourceDao().getAll(session.uid2).toMutableList()
            apiService.getBookSourceRepository().forEach { source ->
                val index = polymericList.indexOfFirst { it.url == source.url }
                val item = if (index >= 0) polymericList.removeAt(index) else null


                if (item == null || (item.version < source.version)) {
                    apiService.fetchRaw(source.fileUrl)?.let {
                        val content = it.string()
                        val real = Transcoder(source.url, content).parse()
                        if (real != null) {
                            if (item != null) {
                                item.version = real.version
                                item.authorization = real.authorization
                                item.cookies = real.cookies
                                item.content = content
                                item.ranks = if (real.ranks.isNotEmpty()) real.ranks.toJson() else ""
                                // A user who switched ranking off keeps it off, and ranking is
                                // also forced off once the new script defines no ranks.
                                item.rankable = item.rankable && real.ranks.isNotEmpty()
                                database.polymericSourceDao().update(item)
                            } else {
                                val model =
                                    PolymericSource(
                                        real.name,
                                        real.url,
                                        session.uid2,
                                        real.version,
                                        real.authorization,
                                        real.cookies,
                                        content,
                                        if (real.ranks.isNotEmpty()) real.ranks.toJson() else "",
                                        rankable = real.ranks.isNotEmpty()
                                    )
                                database.polymericSourceDao().insert(model)
                            }
                        }
                    }
                }
            }


            // Reached only after every catalogue entry was processed without an exception, so
            // leftovers are really unmatched entries.
            try {
                if (polymericList.isNotEmpty()) {
                    database.polymericSourceDao().delete(*(polymericList.toTypedArray()))
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
        }
    }


    fun deleteBookSource(bookSource: BookSource) {
        database.bookSourceDao().delete(bookSource)
    }


    /**
     * The book sources tied to the account are removed before the account row itself.
     */
    fun deleteThirdAccount(repository: ThirdAccount) {
        database.bookSourceDao().deleteByRepository(repository.account)
        database.thirdAccountDao().delete(repository)
    }


    fun getAllBookSources() = database.bookSourceDao().loadAll(session.uid2)


    /**
     * Sorted in memory on every emission by the key from TextConverter.toSortKey rather than by
     * the raw name.
     */
    fun getAllPolymeric() =
        database.polymericSourceDao().loadAll(session.uid2)
            .map { list -> list.sortedBy { TextConverter.toSortKey(it.name, "") } }


    fun getThirdAccounts() = database.thirdAccountDao().getAllByCategory(session.uid2, 1)


    /**
     * Installs a single source from pasted text and emits one message string either way; a parse
     * that yields null is turned into an exception so it reaches the same error message.
     */
    fun importFromContent(content: String) = liveData(Dispatchers.IO) {
        try {
            // Text that starts with a brace is decoded as JSON, and anything else is run through
            // Transcoder as a script.
            val model = if (content.trim().startsWith("{")) {
                // json
                val json = Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                    coerceInputValues = true
                    allowStructuredMapKeys = true
                }
                val source = json.decodeFromString<cn.valtatra.transcode.entity.BookSource>(content)
                // The row id is the URL's hash code, so re-importing the same URL produces the
                // same id; the boolean is false for JSON and true for scripts.
                BookSource(
                    source.url.hashCode(),
                    session.uid2,
                    source.name,
                    source.url,
                    "",
                    source.version,
                    false,
                    "",
                    content
                )
            } else {
                // javascript
                val source = Transcoder("", content).parse()
                source?.let {
                    BookSource(
                        it.url.hashCode(),
                        session.uid2,
                        it.name,
                        it.url,
                        "",
                        it.version,
                        true,
                        "",
                        content
                    )
                }
            } ?: throw RuntimeException("content error.")
            database.bookSourceDao().insert(model)
            emit("已安装「${model.name}」")
        } catch (error: Throwable) {
            emit("文件格式错误:${error.message}")
        }
    }

    /**
     * Installs or updates every file listed by the repository URL, registers the repository as a
     * category 1 account and reports how many sources changed.
     */
    fun importFromRepository(url: String) = liveData(Dispatchers.IO) {
        //与json中的版本对比，如果版本有更新才去更新，否则跳过
        emit(Resource.loading(null))
        val startTime = System.currentTimeMillis()
        try {
            val nested = apiService.fetchUrlStrings(url)
            // Source files are looked up in a sources folder beside the listing, e.g. x/y/index
            // becomes x/y/sources/.
            val sourceUrl = url.substringBeforeLast("/") + "/sources/"


            // Counts only files whose installer returned true; a failure on one file counts as
            // false and does not stop the others.
            val count = nested.count() { fileName ->
                try {
                    if (fileName.endsWith(".js")) {
                        installJavaScriptSource(url, sourceUrl, fileName)
                    } else {
                        installJsonSource(url, sourceUrl, fileName)
                    }
                } catch (e: Throwable) {
                    false
                }
            }

            if (!database.thirdAccountDao().contains(session.uid2, url)) {
                database.thirdAccountDao()
                    .insert(ThirdAccount(url, "", "", 1, session.uid2))
            }


            // Pads the whole operation to about 1.2 seconds, e.g. 300 ms of work waits another 900
            // ms; if more time has already passed, delay returns at once.
            delay(1200 - (System.currentTimeMillis() - startTime))
            emit(Resource.success(if (count == 0) "已是最新版本" else "更新${count}个书源"))
        } catch (e: Exception) {
            delay(1200 - (System.currentTimeMillis() - startTime))
            emit(
                Resource.error(
                    e.message ?: "", e.message ?: ""
                )
            )
        }
    }


    /**
     * Downloads localUrl plus fileName and stores sourceUrl on a newly inserted row. An existing
     * row is only updated when its version is older and its account flag is true, so
     * JSON-installed sources are never overwritten by a script.
     */
    private suspend fun installJavaScriptSource(
        sourceUrl: String,
        localUrl: String,
        fileName: String
    ): Boolean {
        val content = apiService.downloadFile(localUrl + fileName).string()
        val source = Transcoder("", content).parse()
        source?.let {
            val model = database.bookSourceDao().getByUrl(session.uid2, it.url)
            if (model != null && model.version < it.version && model.account) {
                model.version = it.version
                model.content = content
                database.bookSourceDao().update(model)
                return true
            } else if (model == null) {
                database.bookSourceDao()
                    .insert(
                        BookSource(
                            it.url.hashCode(), session.uid2, it.name, it.url, "",
                            it.version, true, sourceUrl, content
                        )
                    )
                return true
            }
        }

        return false
    }


    /**
     * Fetches localUrl plus fileName with a .json suffix and inserts the source or updates it when
     * the stored version is older, clearing the account flag on update.
     */
    private suspend fun installJsonSource(
        sourceUrl: String,
        localUrl: String,
        fileName: String
    ): Boolean {
        val source = apiService.fetchBookSource(localUrl + fileName + ".json")
        val model = database.bookSourceDao().getByUrl(session.uid2, source.url)
        if (model != null && model.version < source.version) {
            model.account = false
            model.version = source.version
            model.content = source.toJson()
            database.bookSourceDao().update(model)
            return true
        } else if (model == null) {
            database.bookSourceDao()
                .insert(
                    BookSource(
                        source.url.hashCode(),
                        session.uid2,
                        source.name,
                        source.url,
                        source.remarks ?: "",
                        source.version,
                        false,
                        sourceUrl,
                        source.toJson()
                    )
                )
            return true
        }

        return false
    }


    fun login(polymeric: PolymericSource, args: Array<String>) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        // Without authorization there is nothing to log in with, so an error is emitted and the
        // builder ends before calling Transcoder.
        if (polymeric.authorization.isBlank()) {
            emit(Resource.error("${polymeric.url} not exist auth", null))
            return@liveData
        }
        try {
            val error = Transcoder(polymeric.url, polymeric.content).login(args)

            // Transcoder.login returns an error text, and a blank one means success.
            if (error.isBlank()) {
                emit(Resource.success(error))
            } else {
                emit(Resource.error(error, null))
            }
        } catch (e: Exception) {
            emit(Resource.error(e.message ?: "", null))
        }
    }


    /**
     * Removes the stored account, deletes the source's cookies and flushes the cookie store, then
     * clears profile and extra and saves; the same instance is returned with those fields blank.
     */
    fun logout(polymeric: PolymericSource): PolymericSource {
        database.thirdAccountDao().getByUrl(session.uid2, 9, polymeric.url)?.run {
            database.thirdAccountDao().delete(this)
        }

        WebCookieManager.deleteCookies(polymeric.cookies)
        CookieManager.getInstance().flush()

        polymeric.profile = ""
        polymeric.extra = ""
        database.polymericSourceDao().update(polymeric)
        return polymeric
    }


    /**
     * Fetches the profile and rebuilds extra from its permissions, saving both. Failure also emits
     * success, after clearing profile and extra if a profile had been stored.
     */
    fun refreshProfile(polymeric: PolymericSource) = liveData<Resource<PolymericSource?>>(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            val profile =
                Transcoder(polymeric.url, polymeric.content).profile() ?: throw RuntimeException()
            polymeric.profile = profile.toJson()
            //init extra
            val extra = polymeric.getExtraNullable() ?: JsonObject()

            // Permissions already in extra keep their value and new ones start at 0, so an action
            // disabled with -1 stays disabled.
            profile.permissions.forEach { item ->
                extra.addProperty(item.method, if (extra.has(item.method)) extra[item.method].asLong else 0L)
            }
            polymeric.extra = extra.toJson()
            database.polymericSourceDao().update(polymeric)
            emit(Resource.success(polymeric))
        } catch (e: Exception) {
            if (polymeric.profile.isNotBlank()) {
                polymeric.profile = ""
                polymeric.extra = ""
                database.polymericSourceDao().update(polymeric)
            }
            emit(Resource.success(polymeric))
        }
    }
}

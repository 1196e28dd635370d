/*
 * Keeps per-host key/value pairs as one JSON object in the password field of a third-account row
 * looked up by the session's uid2 and host, and serves them through the
 * HostStorage.CredentialStore overrides. checkUpdate syncs the locally stored polymeric sources
 * with the online list, inserting, updating or deleting rows. resetDailyExtras moves daily
 * permission timestamps forward, and resetSource wipes a source's stored state. BookPagingSource
 * turns Transcoder pages into BookInfo lists for paging, using server records where they match.
 */
package repository

import androidx.collection.LruCache
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.SimpleBook
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.transcode.entity.Extra
import cn.valtatra.transcode.entity.PagingBooks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import log.logException
import org.json.JSONObject
import app.session.Session
import app.session.WebCookieManager
import transcode.HostStorage
import app.transcode.Transcoder
import app.ui.toJson2
import javax.inject.Inject

class BookSourceRepository @Inject constructor(
  val session: Session,
  private val apiService: ValtatraApi,
  private val database: AppDatabase,
  private val lruCache: LruCache<String, Any>,
) : HostStorage.CredentialStore {
  init {
    // Hands this instance to HostStorage as soon as it is built.
    HostStorage.register(this)
  }

  /**
   * Deletes the whole row, so every key for the host goes at once; with no row there is nothing to
   * do.
   */
  override fun clear(host: String) {
    val thirdAccount = database.thirdAccountDao().getByUrl(session.uid2, 9, host)
    if (thirdAccount == null) {
      return
    }
    return database.thirdAccountDao().delete(thirdAccount)
  }

  /**
   * A missing row, a missing key and unparsable JSON all return "", the same as a stored empty
   * value.
   */
  override fun getValue(host: String, key: String): String {
    val thirdAccount = database.thirdAccountDao().getByUrl(session.uid2, 9, host)
    if (thirdAccount == null) {
      return ""
    }
    try {
      val json = JSONObject(thirdAccount.password)
      if (json.has(key)) {
        return json.getString(key)
      }
    } catch (ignore: Exception) {
      // ignore
    }
    return ""
  }

  /**
   * Returns the JSON's top-level key names, or an empty array when there is no row or the JSON
   * fails to parse.
   */
  override fun getKeys(host: String): Array<String> {
    val thirdAccount = database.thirdAccountDao().getByUrl(session.uid2, 9, host)
    if (thirdAccount == null) {
      return arrayOf()
    }
    try {
      val json = JSONObject(thirdAccount.password)
      val ret = mutableListOf<String>()
      val iterator = json.keys()
      while (iterator.hasNext()) {
        ret.add(iterator.next())
      }
      return ret.toTypedArray()
    } catch (ignore: Exception) {
      return arrayOf()
    }
  }

  /**
   * Read-modify-write: an existing row's JSON is parsed, the key is set (replacing any earlier
   * value) and the row is updated. Otherwise a new row holding a one-key JSON is inserted. If the
   * stored JSON fails to parse, the exception is swallowed and nothing is written.
   */
  override fun putValue(host: String, key: String, value: String) {
    val thirdAccount = database.thirdAccountDao().getByUrl(session.uid2, 9, host)
    try {
      val isNew = (thirdAccount == null)
      val json = when {
        // isNew being false means the row is non-null here.
        !isNew -> JSONObject(thirdAccount!!.password)
        else -> JSONObject()
      }
      json.put(key, value)
      when {
        !isNew -> {
          thirdAccount!!.password = json.toString()
          database.thirdAccountDao().update(thirdAccount)
        }

        else -> {
          database.thirdAccountDao().insert(
            ThirdAccount
              ("", json.toString(), host, 9, session.uid2)
          )
        }
      }
    } catch (ignore: Exception) {
      // ignore
    }
  }

  override fun removeValue(host: String, key: String) {
    val thirdAccount = database.thirdAccountDao().getByUrl(session.uid2, 9, host)
    if (thirdAccount == null) {
      return
    }
    try {
      val json = JSONObject(thirdAccount.password)
      if (json.has(key)) {
        json.remove(key)
      }
      // The row is rewritten even when the key was absent.
      thirdAccount.password = json.toString()
      database.thirdAccountDao().update(thirdAccount)
    } catch (ignore: Exception) {
      // ignore
    }
  }

  /**
   * Example: {"a":"1","b":"2"} gives 2. No row or bad JSON gives 0.
   */
  override fun countKeys(host: String): Int {
    val thirdAccount = database.thirdAccountDao().getByUrl(session.uid2, 9, host)
    if (thirdAccount == null) {
      return 0
    }
    try {
      val json = JSONObject(thirdAccount.password)
      val iterator = json.keys()
      return iterator.asSequence().count()
    } catch (ignore: Exception) {
      return 0
    }
  }

  /**
   * Each online entry is matched by url and taken out of the local list. Whatever stays in that
   * list after the loop has no online counterpart and is deleted.
   */
  suspend fun checkUpdate() {
    try {
      val sources = database.polymericSourceDao().getAll(session.uid2).toMutableList()
      val onlines = apiService.getBookSourceRepository()
      for (online in onlines) {
        // removeAt returns the removed row, so the match and the removal happen in one step.
        val source = sources.indexOfFirst { it.url == online.url }.let {
          if (it < 0) null else sources.removeAt(it)
        }
        // Downloads only for a new source or a higher online version: local 3 against online 4
        // fetches, while 4 against 4 skips. The skipped row is kept because it was already taken
        // out of the list.
        if (source == null || source.version < online.version) {
          val content = apiService.fetchRaw(online.fileUrl)
          if (content == null) {
            // A fetch that fails skips the entry. The matched local row was already removed from
            // the list, so it is neither updated nor deleted.
            continue
          }
          val html = content.string()
          val transcoder = Transcoder(online.url, html)
          val extra = transcoder.parseInfo()
          if (extra == null) {
            continue
          }
          // Ranks are stored as JSON text, or as an empty string when there are none.
          val ranks = when {
            extra.ranks.isNotEmpty() -> extra.ranks.toJson2()
            else -> ""
          }
          when {
            source != null -> {
              source.version = extra.version
              source.authorization = extra.authorization
              source.cookies = extra.cookies
              source.content = html
              source.ranks = ranks
              // On update, rankable can stay true or turn false, but it never turns back on.
              source.rankable = source.rankable && extra.ranks.isNotEmpty()
              database.polymericSourceDao().update(source)
            }

            else -> {
              database.polymericSourceDao().insert(
                PolymericSource
                  (
                  extra.name,
                  extra.url,
                  session.uid2,
                  extra.version,
                  extra.authorization,
                  extra.cookies,
                  html,
                  ranks,
                  rankable = extra.ranks.isNotEmpty()
                )
              )
            }
          }
        }
      }

      try {
        if (sources.isNotEmpty()) {
          database.polymericSourceDao().delete(*sources.toTypedArray())
        }
      } catch (ignore: Exception) {
        // ignore
      }
    } catch (ignore: Exception) {
      // ignore
    }
  }

  /**
   * Handles only permissions with times "day". A stored timestamp that is negative, or already at
   * or after today's start, is left alone. Otherwise, if the transcoder grants the method, the
   * timestamp becomes today's start and the source is saved.
   */
  fun resetDailyExtras() {
    database.polymericSourceDao().getAll(session.uid2).filter {
      it.getProfileNullable() != null
    }.forEach { source ->
      val profile = source.getProfileNullable() ?: return@forEach
      val extra = source.getExtraNullable() ?: return@forEach
      try {
        val transcoder = Transcoder(source.url, source.content)
        profile.permissions.filter {
          it.times == "day"
        }.forEach {
          val now = System.currentTimeMillis()
          // start of the current day in milliseconds
          val day = now / 86400000L * 86400000L
          val old = extra[it.method].asLong
          if (old < 0L || old >= day) {
            return@forEach
          }
          if (transcoder.hasPermission(it.method)) {
            extra.addProperty(it.method, day)
            source.extra = extra.toJson2()
            database.polymericSourceDao().update(source)
          }
        }
      } catch (e: Exception) {
        // An error stops the remaining permissions of that source only; later sources still run.
        logException(e)
      }
    }
  }

  /**
   * Clears the host credentials for the source url and its cookies, and blanks profile and extra.
   * The row is written only when save is true; the same object is returned either way.
   */
  fun resetSource(polymeric: PolymericSource, save: Boolean): PolymericSource {
    clear(polymeric.url)
    WebCookieManager.deleteCookies(polymeric.cookies)
    polymeric.profile = ""
    polymeric.extra = ""
    if (save) {
      database.polymericSourceDao().update(polymeric)
    }
    return polymeric
  }

  class BookPagingSource(
    private val polymeric: PolymericSource,
    private val feature: Extra,
    private val apiService: ValtatraApi,
  ) : PagingSource<Int, BookInfo>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookInfo> {
      // The first load has no key, so it starts at page 0.
      val page = params.key ?: 0
      return try {
        var pagingBooks: PagingBooks? = null
        val all = GlobalScope.async(Dispatchers.IO) {
          if (page == 0) {
            // Only the first page waits 250 ms before fetching.
            delay(250L)
          }
          val paging = Transcoder(polymeric.url, polymeric.content).fetchPage(feature.method, page)
          pagingBooks = paging
          // A book uses the server record whose name and author both match. Otherwise it gets a
          // local BookInfo tagged with the source url.
          val onlines = apiService.getBooksInformation(paging.books.map { SimpleBook(it.name, it.author) })
          paging.books.map {
            onlines.firstOrNull { book -> book.name == it.name && book.author == it.author } ?: BookInfo(
              "",
              it.name,
              it.author,
              it.cover,
              it.detail,
              source = polymeric.url
            )
          }
        }.await()
        // The next key is page+1 only when end is false. prevKey is null, so paging only goes
        // forward.
        LoadResult.Page(all, null, if (pagingBooks?.end == false) page + 1 else null)
      } catch (e: Exception) {
        // Any error gives an empty page with no next key, which ends the list.
        LoadResult.Page<Int, BookInfo>(listOf(), null, null)
      }
    }

    override fun getRefreshKey(state: PagingState<Int, BookInfo>): Int? {
      // Returning null makes a refresh start again at page 0.
      return null
    }
  }
}

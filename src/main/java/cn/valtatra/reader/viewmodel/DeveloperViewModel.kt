/*
 * Backs a developer screen for testing a book-source script. Each query method builds a Transcoder
 * from the current source's url and script content, runs one operation on the IO dispatcher, and
 * publishes the result through LiveData. Log output collects in logBuilder through println, which
 * wraps each message in a fenced Markdown block. Each query calls clearLogs first, which resets
 * the log and raises loading, and lowers loading when it finishes. The source comes from
 * verifySourceCode, which parses sourceCode either on demand or when ActivityTracker delivers new
 * code.
 */
package cn.valtatra.reader.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ui.ActivityTracker
import app.ui.SingleLiveEvent
import app.ui.errorMessage
import app.ui.containsHtmlTag
import app.ui.toJson2 as serialization
import app.ui.toJson2
import app.session.Session
import repository.BookSourceRepository
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.transcode.Console
import app.transcode.Transcoder
import cn.valtatra.transcode.entity.BookDetail
import cn.valtatra.transcode.entity.Chapter
import cn.valtatra.transcode.entity.Extra
import cn.valtatra.transcode.entity.Profile
import cn.valtatra.transcode.entity.Rank
import cn.valtatra.transcode.entity.SearchResult
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yanzhenjie.andserver.AndServer
import com.yanzhenjie.andserver.Server
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class DeveloperViewModel @Inject constructor(
  private val session: Session,
  private val repository: BookSourceRepository,
) : ViewModel() {
  /**
   * Created lazily by toggleWebServer and discarded on shutdown, so it is null while the web
   * server is off.
   */
  var server: Server? = null
    private set

  val ipAddress = MutableLiveData<String>()
  /**
   * Raw script text; verifySourceCode parses it into source.
   */
  var sourceCode = ""
  /**
   * The parsed source every query reads; queries return without doing any work while it is null.
   */
  val source = MutableLiveData<PolymericSource>()
  val title = MutableLiveData("我的")
  val searchResult = MutableLiveData<SearchResult>()
  val searchResults = MutableLiveData<List<SearchResult>>()
  val bookDetail = MutableLiveData<BookDetail>()
  val chapters = MutableLiveData<List<Chapter>>()
  val chapter = MutableLiveData<Chapter>()
  val rank = MutableLiveData<Rank>()
  /**
   * A single-shot event carrying book lists from the feature and rank queries, so an observer
   * handles each list once.
   */
  val searchBooks = SingleLiveEvent<List<SearchResult>>()
  val log = SingleLiveEvent<String>()

  /**
   * Accumulates the formatted Log-type messages for the current query; println republishes its
   * whole text to log after each append.
   */
  private val logBuilder = StringBuilder()
  val headers = SingleLiveEvent<String>()
  val response = SingleLiveEvent<String>()
  val build = MutableLiveData<String>()
  val message = MutableLiveData<String>()
  val loading = MutableLiveData<Boolean>()

  /**
   * Code pushed through ActivityTracker replaces sourceCode and is re-parsed at once. Console
   * output from the transcode library is routed to this class's println, so it lands in the log
   * panes.
   */
  init {
    ActivityTracker.instance.setListener {
      sourceCode = it
      verifySourceCode()
    }
    Console.instance.setPrinter(::println)
  }

  /**
   * Emits the chapter text once. If source or chapter is unset it emits nothing and leaves loading
   * untouched, because clearLogs never ran.
   */
  fun queryChapter() = liveData(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value
    val chapter = chapter.value
    if (source == null || chapter == null) {
      return@liveData
    }

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val content = transcoder.content(chapter)
      println("```Markdown\n\n$content\n```")

      emit(content.replace("\n", "\n\n　　"))
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
      // On failure the observer receives the errorMessage text instead of content, while the log
      // shows the exception class and message.
      emit(e.errorMessage())
    }

    loading.postValue(false)
  }

  fun queryDetail() = viewModelScope.launch(Dispatchers.IO)
  {
    val source = this@DeveloperViewModel.source.value ?: return@launch

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      // With no selected search result, the detail call gets an empty string.
      val detail = transcoder.detail(searchResult.value?.detail ?: "")
      bookDetail.postValue(detail)
      println("```JSON\n\n${detail?.serialization(true) ?: ""}\n```")
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
    }

    loading.postValue(false)
  }

  fun queryFeatures(feature: Extra) = viewModelScope.launch(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value ?: return@launch

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val data = transcoder.features(feature.method)
      println("```JSON\n\n${data.serialization(true)}\n```")
      // A null book list is posted as an empty list, and the catch also posts an empty list, so a
      // query that runs never leaves the observer waiting.
      searchBooks.postValue(data.books ?: emptyList())
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
      searchBooks.postValue(emptyList())
    }

    loading.postValue(false)
  }

  fun queryPermission(permission: Extra) = viewModelScope.launch(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value ?: return@launch

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val data = transcoder.permission(permission.method)
      // The permission result only goes to the log; no LiveData carries it.
      println("```BASIC\n\n$data\n```")
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
    }

    loading.postValue(false)
  }

  /**
   * Emits exactly one value. It is null when there is no source, when the source has no
   * authorization, when the transcoder returns no profile, or on an exception.
   */
  fun queryProfile() = liveData<Profile?>(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value ?: run {
      emit(null)
      return@liveData
    }

    clearLogs()
    if (source.authorization.isBlank()) {
      emit(null)
      loading.postValue(false)
      return@liveData
    }

    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val profile = transcoder.profile()
      if (profile == null) {
        emit(null)
        loading.postValue(false)
        return@liveData
      } else {
        emit(profile)
        println("```JSON\n\n${profile.serialization(true)}\n```")
      }
    } catch (e: Exception) {
      emit(null)
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
    }

    loading.postValue(false)
  }

  /**
   * Raises loading and empties the buffer, so the next Log message starts a fresh log without a
   * leading separator.
   */
  fun clearLogs() {
    loading.postValue(true)
    logBuilder.clear()
  }

  fun search(query: String) = viewModelScope.launch(Dispatchers.IO) {
    // The title shows the query even when no source is loaded and the search is skipped.
    title.postValue(query)

    val source = this@DeveloperViewModel.source.value ?: return@launch

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val results = transcoder.search(query)
      searchResults.postValue(results)
      println("```JSON\n\n${results.serialization(true)}\n```")
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
    }

    loading.postValue(false)
  }

  /**
   * The server starts only when enable is true and ip is not blank, and an existing instance is
   * reused. Any other call shuts the server down and drops it, so the next start builds a new one
   * on port 8080 with a 10-second timeout.
   */
  fun toggleWebServer(context: Context, enable: Boolean, ip: String) {
    ipAddress.postValue(ip)
    if (enable && ip.isNotBlank()) {
      if (server == null) {
        server = AndServer.webServer(context).port(8080).timeout(10, TimeUnit.SECONDS).build()
      }
      server?.startup()
    } else {
      server?.shutdown()
      server = null
    }
  }

  /**
   * Picks the fence tag from the content. Already-fenced text passes through unchanged, text
   * starting with [ or { is re-serialized as JSON, markup is re-rendered by Jsoup as HTML, and
   * anything else is tagged BASIC. Input that fails to parse also falls back to BASIC; for
   * example, "{oops" is not valid JSON.
   */
  fun formatMessage(message: String): String {
    return try {
      if (message.startsWith("```")) {
        message
      } else if (message.startsWith("[")) {
        "```JSON\n\n${Gson().fromJson(message, JsonArray::class.java).serialization(true)}\n```"
      } else if (message.startsWith("{")) {
        "```JSON\n\n${Gson().fromJson(message, JsonObject::class.java).serialization(true)}\n```"
      } else if (message.containsHtmlTag()) {
        // re-render the markup before showing it
        "```HTML\n\n${org.jsoup.Jsoup.parse(message).outerHtml()}\n```"
      } else {
        "```BASIC\n\n$message\n```"
      }
    } catch (e: Exception) {
      "```BASIC\n\n$message\n```"
    }
  }

  /**
   * Uses the loaded source's url, or "template" when none is loaded. If info() returns null,
   * nothing is posted and the previous source stays.
   */
  fun verifySourceCode() =  viewModelScope.launch(Dispatchers.IO) {
    val url = source.value?.url ?: "template"
    val info = Transcoder(url, sourceCode).info() ?: return@launch

    // Name and url are trimmed. Ranks are stored as JSON text, or as an empty string with rankable
    // false when the script defines none.
    source.postValue(PolymericSource(
      info.name.trim(),
      info.url.trim(),
      session.uid2,
      info.version,
      info.authorization,
      info.cookies,
      sourceCode,
      if (info.ranks.isNotEmpty()) info.ranks.toJson2() else "",
      rankable = info.ranks.isNotEmpty()
    ))
  }

  fun getRankBooks(rank: Rank) = viewModelScope.launch(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value ?: return@launch

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      // Requests only the rank's first category, with an empty key when it has none, and passes 0
      // as the third argument.
      val data = transcoder.rank(rank.title.key, rank.categories.firstOrNull()?.key ?: "", 0)
      println("```JSON\n\n${data.serialization(true)}\n```")
      searchBooks.postValue(data.books ?: emptyList())
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
      searchBooks.postValue(emptyList())
    }

    loading.postValue(false)
  }

  /**
   * Emits one string. It is a fixed message when no source is loaded or the source has no
   * authorization; otherwise it is the transcoder's response or the exception message.
   */
  fun login(args: Array<String>) = liveData(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value ?: run {
      emit("书源未初始化")
      return@liveData
    }

    clearLogs()
    if (source.authorization.isBlank()) {
      emit("不存在登录方式")
      loading.postValue(false)
      return@liveData
    }

    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val response = transcoder.login(args)
      emit(response)
      println("```TEXT\n\n${response}\n```")
    } catch (e: Exception) {
      val msg = e.message
      emit(msg ?: "")
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
    }

    loading.postValue(false)
  }

  fun removeSource() {
    val model = source.value ?: return
    // Only the repository entry is reset; this view model keeps the same source values.
    repository.resetSource(model, false)
    // 通知 UI 进行更新
    source.postValue(model.copy())
  }

  /**
   * Build, Headers and Response each replace their LiveData value with the raw message. Log
   * appends the formatted message, inserting a Markdown rule before every entry after the first,
   * then publishes the whole accumulated log.
   */
  fun println(message: String, type: Console.Type = Console.Type.Log) {
    when (type) {
      Console.Type.Build -> build.postValue(message)
      Console.Type.Headers -> headers.postValue(message)
      Console.Type.Response -> response.postValue(message)
      Console.Type.Log -> {
        if (logBuilder.isBlank()) {
          logBuilder.append(formatMessage(message))
        } else {
          logBuilder.append("\n---\n").append(formatMessage(message))
        }
        log.postValue(logBuilder.toString())
      }
    }
  }

  fun queryCatalog() = viewModelScope.launch(Dispatchers.IO) {
    val source = this@DeveloperViewModel.source.value ?: return@launch
    // Requires a book detail, so it does nothing until queryDetail has posted one; a null catalog
    // is posted as an empty list.
    val book = bookDetail.value ?: return@launch

    clearLogs()
    delay(250)
    try {
      val transcoder = Transcoder(source.url, source.content)
      val list = transcoder.catalog(book.catalog) ?: emptyList()
      chapters.postValue(list)
      println("```JSON\n\n${list.serialization(true) ?: ""}\n```")
    } catch (e: Exception) {
      val msg = e.message
      println("```${e.javaClass.simpleName}\n\n${msg ?: ""}\n```")
    }

    loading.postValue(false)
  }

}

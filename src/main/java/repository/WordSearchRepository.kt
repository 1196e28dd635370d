/*
 * Looks up a word on online dictionaries by fetching result pages with Jsoup and scraping them
 * into SearchResult values. search posts a loading state, then results, to the given LiveData. A
 * key with any Chinese character is looked up on Baidu first, and that hit is posted as soon as it
 * arrives. Bing is always queried afterwards. Jsoup's get() blocks, so search is meant to run off
 * the main thread, which postValue permits. A failing request only drops that source's result.
 */
package repository

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import app.api.ValtatraApi
import app.api.Resource
import app.core.AppExecutors
import app.paint.ReaderPaint
import app.session.Session
import app.util.isChinese
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.reader.SearchResult
import java.net.URLEncoder
import javax.inject.Inject
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil

class WordSearchRepository @Inject constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    session: Session,
    private val paint: ReaderPaint,
    private val database: AppDatabase,
    private val apiService: ValtatraApi,
) : BaseRepository(session) {

    fun search(key: String, resultLiveData: MutableLiveData<Resource<List<SearchResult>>>) {
        resultLiveData.postValue(Resource.loading(null))
        val res = ArrayList<SearchResult>()
        if (key.any { it.isChinese() }) {
            searchBaidu(key)?.let {
                res.add(it)
                // Posts a copy so that adding the Bing result to res later does not change the
                // list already delivered.
                resultLiveData.postValue(Resource.success(res.toList()))
            }
        }
        searchBing(key)?.let { res.add(it) }
        // Always posted, so observers get success with an empty list when both sources fail or
        // find nothing.
        resultLiveData.postValue(Resource.success(res))
    }

    private fun searchBaidu(km: String): SearchResult? {
        val doc = try {
            Jsoup.connect("https://dict.baidu.com/s?wd=${URLEncoder.encode(km, "UTF-8")}").get()
        } catch (_: Throwable) {
            return null
        }

        // A poem entry takes priority, but only when it has a non-blank title; otherwise the
        // lookup falls through to the pinyin layout.
        doc.selectFirst(".poem-list-item")?.let { item ->
            val title = item.selectFirst("div > a")?.text()?.trim()
            val text = HtmlCompat.fromHtml(item.selectFirst(".poem-list-item-body")?.html().orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
            if (!title.isNullOrBlank()) return SearchResult(1, title, text)
        }

        // A single-character key uses the #pinyin id, while longer words use the .pinyin class.
        val css = if (km.length == 1) "#pinyin" else ".pinyin"
        // Without a pinyin element the page is treated as having no result.
        val title = doc.selectFirst(css)?.text() ?: return null
        val text = HtmlCompat.fromHtml(doc.selectFirst(".tab-content > dl > dd")?.html().orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
        return SearchResult(1, title, text)
    }

    @Suppress("SpellCheckingInspection")
    private fun searchBing(km: String): SearchResult? {
        val doc = try {
            Jsoup.connect("https://cn.bing.com/dict/search?q=${URLEncoder.encode(km, "UTF-8")}").header("accept-language", "zh-CN,zh;q=0.9,ja-JP;q=0.8,ja;q=0.7").header("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 11_0_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.67 Safari/537.36").header("cookie", "_EDGE_S=F=1&mkt=zh-cn; SRCHHPGUSR").get()
        } catch (_: Throwable) {
            return null
        }

        // A .p1-11 element is taken as a direct answer and returned as a title-only result.
        doc.selectFirst(".p1-11")?.let { item ->
            val title = item.text().trim()
            if (!title.isBlank()) return SearchResult(2, title)
        }

        val title =
            doc.selectFirst(".lf_area > .qdef > .hd_area > .hd_tf_lh")?.text()?.trim().orEmpty()

        // Each definition line is the part of speech, with "." appended if it has none, then two
        // spaces and the definition. For example, "n" and "apple" give "n.  apple".
        val text = doc.select(".lf_area > .qdef > ul > li")?.map { item ->
            val content = StringBuilder()
            content.append(item.selectFirst(".pos")?.text().orEmpty())
            if (content.isNotEmpty()) {
                if (!content.contains(".")) content.append(".")
                content.append("  ")
            }
            content.append(item.selectFirst(".def")?.text().orEmpty())
            content.toString()
        }?.filter { it.isNotBlank() }?.let { StringUtil.join(it.toTypedArray(), "\n") }.orEmpty()

        // A non-blank title wins. With a blank title, non-blank text becomes a title-only result,
        // and null is returned when both are blank.
        return if (title.isNotBlank()) SearchResult(2, title, text) else if (text.isNotBlank()) SearchResult(
            2,
            text
        ) else null
    }
}

/*
 * View model for the search screen: it holds the current query as LiveData that Search posts to,
 * reads recent queries straight from the history content provider, and passes the search calls
 * through to SearchRepository. Suggestions are read synchronously on the caller's thread; only the
 * feedback upload runs in a coroutine.
 */
package cn.valtatra.reader.ui.search

import android.app.SearchManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.Resource
import cn.valtatra.reader.entity.bean.BookInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import repository.SearchRepository

@HiltViewModel
class SearchViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val repository: SearchRepository
) : ViewModel() {

    val query = MutableLiveData<String>()

    fun querySuggestions(query: String): List<String> {
        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("cn.valtatra.reader.SearchHistoryProvider")
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY)
        uri.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "100")
        // A null cursor yields an empty list; use closes the cursor after all rows are read.
        val result = context.contentResolver.query(uri.build(), null, " ?", arrayOf(query), null)
        return buildList {
            result?.use {
                while (result.moveToNext()) {
                    result.getString(result.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)).also { add(it) }
                }
            }
        }
    }

    /**
     * With no type given, the type "all" is passed to the repository.
     */
    fun search(key: String, type: String = "all"): LiveData<Resource<List<BookInfo>>> {
        return repository.searchByKeyAndType(key, type)
    }

    fun searchByNameAndAuthor(name: String, author: String): LiveData<Resource<List<BookInfo>>> {
        return repository.searchByNameAndAuthor(name, author)
    }

    fun searchByKey(key: String): LiveData<Resource<List<BookInfo>>> {
        return repository.searchPolymeric(key)
    }

    /** 搜索统计反馈 */
    fun uploadSearchFeedback(book: BookInfo) = viewModelScope.launch(Dispatchers.IO) {
        // Books with a blank id are skipped; the call returns the launched Job, which runs on the
        // IO dispatcher.
        if (book.id.isNotBlank()) { repository.uploadSearchFeedback(book.id) }
    }
}

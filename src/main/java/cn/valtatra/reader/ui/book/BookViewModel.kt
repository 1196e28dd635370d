/*
 * Serves a book's detail screen, passing requests to BookRepository and BookshelfRepository and
 * handing results back as LiveData, or a paging Flow for comments. Most methods return repository
 * LiveData directly. A few build their own on the IO dispatcher and wrap outcomes in Resource
 * loading, success or error. buildBookByResource may pass a built book through bookshelf group
 * matching. toggleWant also changes the BookInfo it is given once the sync succeeds.
 */
package cn.valtatra.reader.ui.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.LiveDataUtils
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.OldReadRecord
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.transcode.entity.BookResource
import cn.valtatra.transcode.entity.KeyValue
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import repository.BookRepository
import repository.BookshelfRepository

class BookViewModel @Inject constructor(
    private val repository: BookRepository,
    private val bookshelfRepository: BookshelfRepository
) : ViewModel() {

    /**
     * An aggregated book takes precedence: when both aggregated and history are given, only
     * synchronizeBookLiveData runs and history is ignored. With neither, an empty LiveData is
     * returned.
     */
    fun getBookInfoState(info: BookInfo, aggregated: Book?, history: OldReadRecord?): LiveData<Resource<String?>> {
        return if (aggregated != null) {
            repository.synchronizeBookLiveData(aggregated, info)
        } else {
            if (history != null) {
                repository.readRecordHistoryLiveData(history, info)
            } else {
                LiveDataUtils.empty()
            }
        }
    }

    fun buildBookByResource(book: BookInfo, resource: BookResource?, priority: Boolean): LiveData<Resource<Book?>> {
        // switchMap swaps the inner LiveData on each repository emission. Loading, error,
        // null-data and priority results pass through unchanged.
        return repository.createBookLiveData(book, resource, priority).switchMap { result ->
            // 优先级构建的时候不进行智能匹配
            if (!priority && result.status == ResourceStatus.SUCCESS && result.data != null) {
                // matchBestGroup runs on the IO dispatcher; only a successful result is matched.
                liveData(Dispatchers.IO) { emit(Resource.success(bookshelfRepository.matchBestGroup(result.data))) }
            } else {
                // Re-wraps the unchanged result so switchMap always has a LiveData to switch to.
                liveData { emit(result) }
            }
        }
    }

    fun getComments(book: BookInfo): Flow<PagingData<Comment>> {
        // cachedIn keeps loaded pages in viewModelScope, so collectors that come back while the
        // ViewModel lives reuse them instead of paging again.
        return repository.getCommentPagingFlow(book.id, true).cachedIn(viewModelScope)
    }

    /**
     * Emits loading first, then success or error. A null exception message becomes an empty
     * string.
     */
    fun getBookStandardInfo(book: BookInfo) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            emit(Resource.success(repository.getBookStandardInfo(book)))
        } catch (e: Exception) {
            emit(Resource.error(e.message ?: "", null))
        }
    }

    fun getKeyValue(book: Book) = repository.getBookSource(book)

    fun getBook(book: BookInfo) = repository.getBookById(book.id)

    fun isWanted(book: BookInfo) = repository.getBookRemoteStateLiveData(book.id)

    fun updateBook(book: Book, bookResource: BookResource) = repository.rebuildBookByResource(book, bookResource)

    fun searchBookResource(book: BookInfo) = liveData(Dispatchers.IO) {
        try {
            emit(repository.resolveBookResource(book))
        } catch (e: Exception) {
            // on failure nothing is emitted
        }
    }

    fun searchBookResources(book: BookInfo, cache: KeyValue? = null) = repository.getBookResources(book.name, cache)

    /**
     * A null isWant is sent to the sync as true.
     */
    fun toggleWant(book: BookInfo) = repository.syncBookLiveData(book.id, book.isWant ?: true).map { res ->
        if (res.status == ResourceStatus.SUCCESS) {
            // Flips the caller's BookInfo only on success. For example, false becomes true, and
            // null stays null because of ?.not().
            book.isWant = book.isWant?.not()
        }
        // The resource is returned as received, whatever its status.
        res
    }

}

/*
 * Serves book searches. Two searches call the remote API through NetworkBoundAction and are
 * exposed as LiveData. The combined search instead queries every searchable source stored in the
 * local database for the session user, one coroutine per source on the IO dispatcher. Each
 * source's results are merged under a mutex into one shared list. After each merge, a sorted
 * snapshot of the whole list is emitted, so observers receive a growing result list, one emission
 * per source that succeeds.
 */
package repository

import androidx.lifecycle.liveData
import app.api.ValtatraApi
import app.api.NetworkBoundAction
import app.api.Resource
import app.api.ResourceStatus
import app.core.AppExecutors
import app.session.Session
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.BookInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.transcode.Transcoder

class SearchRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        private val apiService: ValtatraApi,
        private val session: Session,
        private val database: AppDatabase,
) : BaseRepository(session) {

    fun searchByKeyAndType(key: String, type: String) = object : NetworkBoundAction<List<BookInfo>>(appExecutors) {
        override fun createCall() = apiService.searchBooks(key, type)
    }.asLiveData()

    fun searchByNameAndAuthor(name: String, author: String) = object : NetworkBoundAction<List<BookInfo>>(appExecutors) {
        override fun createCall() = apiService.searchBookIds(name, author)
    }.asLiveData()

    /**
     * Emissions come in the order sources finish, not in list order. A source whose search throws
     * adds nothing and causes no emission.
     */
    fun searchPolymeric(key: String) = liveData {
        withContext(Dispatchers.IO) {
            val booksInfo = mutableListOf<BookInfo>()
            val booksInfoLock = Mutex()
            val polymericSourceList = database.polymericSourceDao().getAllSearchable(session.uid)

            polymericSourceList.map {
                launch {
                    try {
                        val searchResult =
                            Transcoder(it.url, it.content).search(key)

                        // Each result gets an empty id string, its source's url as source, and its
                        // source's name as sourceName.
                        val bookInfo: MutableList<BookInfo> = searchResult.map { book ->
                            BookInfo("", book.name, book.author, book.cover, book.detail, source = it.url).apply { sourceName = it.name }
                        }.toMutableList()

                        // Adding and emitting under one lock keeps concurrent sources from
                        // changing the list while it is copied and sorted. It also stops their
                        // emissions from interleaving.
                        booksInfoLock.withLock {
                            booksInfo.addAll(bookInfo)
                            emit(Resource(ResourceStatus.SUCCESS, booksInfo.toList().sortedWith(SearchKeywordComparator(key)), null))
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Exceptions from the call are caught and dropped, so callers never see a failure.
     */
    suspend fun uploadSearchFeedback(keyword: String) {
        try {
            apiService.searchBookInfos(keyword)
        } catch (e: Exception) {
        }
    }

    // Orders books by how much of the name is left once the keyword is removed
    private class SearchKeywordComparator(private val keyword: String) : Comparator<BookInfo> {
        /**
         * Every occurrence of the keyword is removed before measuring. With keyword "ab", the name
         * "abc" leaves length 1 and "xabyab" leaves 2, so "abc" sorts first. A name without the
         * keyword is ranked by its full length.
         */
        override fun compare(o1: BookInfo, o2: BookInfo) = compareValues(
            (o1.name.replace(keyword, "")).length,
            (o2.name).replace(keyword, "").length
        )

    }
}

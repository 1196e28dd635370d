/*
 * Search and book-linking logic for the search screen, built on the search, book and book-source
 * repositories. Results go to the shared searchResults LiveData and busy state to loading, both
 * posted from background coroutines. searchAggregate queries every book source in parallel and
 * re-sorts the merged list as each source answers. bindingBookInfo links a stored Book to a search
 * hit after checking they match, and reports the outcome through its returned LiveData.
 */
package cn.valtatra.reader.viewmodel

import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import cn.valtatra.reader.entity.Book
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.utils.TranscodeReading

import com.umeng.umcrash.UMCrash

import app.base.core.repository.BookRepository
import app.base.core.repository.BookSourceRepository
import app.base.core.repository.SearchRepository
import app.base.core.utils.normalize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel @ViewModelInject constructor(@Assisted val savedStateHandle: SavedStateHandle,
                                                   private val repository: SearchRepository,
                                                   private val bookRepository: BookRepository,
                                                   private val bookSourceRepository: BookSourceRepository): ViewModel() {

    val searchResults = MutableLiveData<List<BookInfo>>()
    val loading = MutableLiveData<Boolean>()

    /**
     * The returned LiveData emits one value: an error message when the link is refused or the
     * detail lookup fails, or null once the book has been updated.
     */
    fun bindingBookInfo(book: Book, bookInfo: BookInfo) = liveData(Dispatchers.IO) {
        // 判断是否有相似的书
        if (!book.name.normalize().contains(bookInfo.name.normalize()) && !book.author.normalize().contains(bookInfo.author.normalize())) {
            emit("不能关联其他图书")
            return@liveData
        }

        loading.postValue(true)

        // 重新获取详情
        val detailBook = if (bookInfo.id.isNotBlank()) {
            bookInfo
        } else {
            try {
                val parser = repository.findBookSource(bookInfo.source)?.let { TranscodeReading.Parser(it.json) }
                    ?: throw Exception("${bookInfo.source}查询失败")
                parser.fetchBookDetail(bookInfo)

                repository.fetchDetail(bookInfo).also { detail ->
                    if (detail.id.isBlank()) throw Exception("${bookInfo.source}查询失败")
                }

            } catch (e: Exception) {
                // Loading is reset before the early return so the indicator does not stay on after
                // a failure.
                loading.postValue(false)
                emit(e.message ?: e.toString())
                return@liveData
            }
        }

        bookRepository.updateBook(book.id, book, detailBook)

        loading.postValue(false)
        emit(null)

    }


    fun postSearchBook(bookInfo: BookInfo) = viewModelScope.launch(Dispatchers.IO) {
        // Hits without an id are not saved.
        if (bookInfo.id.isBlank()) return@launch
        repository.saveBookInfo(bookInfo)
    }

    fun search(query: String) = viewModelScope.launch(Dispatchers.IO) {
        savedStateHandle["query"] = query
        searchResults.postValue(repository.queryBooks(query).toMutableList().apply {
            // The suggestions entry goes at index min(5, size): for 3 results it is appended at
            // index 3, and for 10 results it becomes the sixth item.
            add(minOf(5, size),BookInfo.buildSearchSuggestions())
        })
    }


    fun searchAggregate(query: String) = viewModelScope.launch(Dispatchers.IO) {
        if (query.isBlank()) return@launch
        loading.postValue(true)

        val merged = mutableListOf<BookInfo>()
        searchResults.postValue(listOf())
        // withContext returns only after every child launch has finished, so loading turns false
        // once all sources have answered or failed.
        withContext(Dispatchers.Default) {
            bookSourceRepository.allSources().forEach { source ->
                launch {
                    try {
                        val book = TranscodeReading.Parser(source.json).searchBooks(query)
                        // Sources run concurrently, so the shared list is appended to and posted
                        // under its lock.
                        synchronized(merged) {
                            merged += book
                            // Ranked by how many characters remain after removing the query: with
                            // query "ab", "abc" leaves 1 and sorts before "xabyz", which leaves 3.
                            searchResults.postValue(merged.sortedBy { it.name.replace(query, "").length })
                        }
                    } catch (e: Exception) {
                        // A failing source is logged under its name and skipped, so it does not
                        // cancel the other searches.
                        UMCrash.generateCustomLog(e, source.name)
                    }
                }
            }
        }

        loading.postValue(false)

    }

    fun searchSimilarBook(book: Book) = viewModelScope.launch(Dispatchers.IO) {
        searchResults.postValue(repository.findSimilarBooks(book).toMutableList().apply {
            add(minOf(5, size),BookInfo.buildSearchSuggestions())
        })
    }

}

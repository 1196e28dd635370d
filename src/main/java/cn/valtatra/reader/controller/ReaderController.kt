package cn.valtatra.reader.controller

import androidx.lifecycle.MutableLiveData
import cn.valtatra.reader.model.Book
import cn.valtatra.reader.model.BookProgress
import cn.valtatra.reader.model.Chapter
import cn.valtatra.reader.model.ExtractBook
import cn.valtatra.reader.model.Purify
import cn.valtatra.reader.model.ReadExp
import cn.valtatra.reader.model.Theme
import cn.valtatra.reader.model.User
import cn.valtatra.reader.module.booksource.BookSourceJson
import cn.valtatra.reader.module.booksource.BookSourceParser
import cn.valtatra.reader.module.booksource.BookSourceSearchResponse
import cn.valtatra.reader.module.booksource.DetailMetadata
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import f.b.a.h.AppSettings
import f.b.a.h.ServiceLocator
import java.io.File
import java.io.FileFilter
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderController(
    val book: Book,
    val chapters: List<Chapter>,
    val bookSourceName: String,
) {

    /**
     * Gson needs these subclasses to keep generic type arguments, such as List<Purify>, that
     * erasure would otherwise drop.
     */
    private class LongTypeToken : TypeToken<Long>()

    private class StringTypeToken : TypeToken<String>()

    private class VoidTypeToken : TypeToken<Unit>()

    private class UnitTypeToken : TypeToken<Unit>()

    private class ReadExpTypeToken : TypeToken<ReadExp>()

    private class PurifyListTypeToken : TypeToken<List<Purify>>()

    private class BookProgressListTypeToken : TypeToken<List<BookProgress>>()

    private class ExtractBookListTypeToken : TypeToken<List<ExtractBook>>()

    private var bookSourceParser: BookSourceParser? = null
    /**
     * Forward and backward loads use separate flags, so one of each direction may run
     * concurrently.
     */
    private val nextLoadingFlag = AtomicBoolean(false)
    private val previousLoadingFlag = AtomicBoolean(false)

    // 从设置中读取已保存的用户，解析失败时为 null
    val user: User? by lazy {
        try {
            // An absent or malformed setting leaves user null instead of throwing.
            Gson().fromJson(AppSettings.getString(AppSettings.Key.USER, ""), User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // load next chapter
    private suspend fun loadNextChapter(chapter: Int) {
        // Only one forward load runs at a time. A call made while another is in progress returns
        // at once without loading anything.
        if (!nextLoadingFlag.compareAndSet(false, true)) return

        withContext(Dispatchers.IO) {
            analyzeChapters(chapter, true, chapter != book.chapter)
        }

        // When the requested chapter is the current one, the reader is shown the previous
        // chapter's last page, if there is one, and the following chapter is preloaded.
        if (chapter == book.chapter) {
            if (chapter > 0) {
                // 显示上一章节的最后一页
                showPage(lastPageOfChapter(chapter - 1))
            }
            // 继续加载下一章节
            withContext(Dispatchers.IO) {
                analyzeChapters(chapter + 1,true, true)
            }
        }

        nextLoadingFlag.compareAndSet(true, false)
    }

    // load previous chapter
    private suspend fun loadPreviousChapter(chapter: Int) {
        if (!previousLoadingFlag.compareAndSet(false, true)) return

        withContext(Dispatchers.IO) {
            analyzeChapters(chapter, false, false)
        }

        previousLoadingFlag.compareAndSet(true, false)
    }

    private fun removeTheme(theme: Theme) {
        if (theme.mipmap.isNotBlank() && File(theme.mipmap).exists()) {
            File(theme.mipmap).delete()
        }
        ServiceLocator.themes().remove(theme)
    }

    // 协程被取消时以 CancellationException 恢复挂起的调用
    private fun resumeOnCancellation(continuation: CancellableContinuation<*>) {
        continuation.invokeOnCancellation {
            continuation.resumeWith(Result.failure(CancellationException()))
        }
    }

    suspend fun searchAll(liveData: MutableLiveData<BookSourceSearchResponse?>) = coroutineScope {
        val bookSourceResponse = async(Dispatchers.IO) {
            val metadata =
                DetailMetadata(
                    book.name, book.author,"", "", "", "",
                    chapters.lastOrNull()?.title ?: "", "", "",
                )
            val currentBookSource = BookSourceJson(bookSourceName, "NONE", 0, BookSourceJson.Search())
            // This first post lists the current source with local metadata and no results, before
            // any other source answers.
            liveData.postValue(BookSourceSearchResponse(metadata, currentBookSource, listOf()))

            val bookSources = ServiceLocator.bookSources().getAllImmediately().filter {
                it.json.url != bookSourceParser?.bookSource?.url
            }.map { BookSourceParser(it.json) }

            bookSources.forEach {
                launch {
                    // Sources that return null post nothing.
                    it.findTheLastChapter(book)?.let {
                        liveData.postValue(it)
                    }
                }
            }
            null
        }
        // The async block completes only after all its launched children finish. The final null
        // therefore arrives after every source has reported.
        liveData.postValue(bookSourceResponse.await())
    }

    companion object {
        // 删除遍历到的每个文件
        private val deleteFileFilter = FileFilter { file -> file.delete() }
    }
}

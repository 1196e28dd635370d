/*
 * Holds the reader screen's state between the repositories and the UI. openBook loads the
 * MarkdownPublish that most other methods read or change, so it must run first. Changes to
 * chapters, excerpts, the bookmark and purify rules post a value to the KEY_REFRESH live data in
 * the SavedStateHandle, which tells observers to redraw. Reading time is tracked by storing a
 * timestamp on resume and adding the elapsed seconds to the statistics on pause or page save.
 * Theme, font, purify-list and bookshelf work runs on the IO dispatcher inside liveData blocks
 * that emit once when the call finishes.
 */
package cn.valtatra.reader.ui.reader

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import app.api.LiveDataUtils
import app.api.ResourceStatus

import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.reader.MarkdownPublish
import cn.valtatra.transcode.entity.Chapter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.paint.Markdown

import repository.BookshelfRepository
import repository.ReaderRepository
import repository.ThirdPartyRepository

/**
 * onPause and onResume only run after a lifecycle owner adds this view model as an observer.
 */
class ReaderViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val repository: ReaderRepository,
    private val bookshelfRepository: BookshelfRepository,
    private val thirdPartyRepository: ThirdPartyRepository
) : ViewModel(), LifecycleObserver {
    val preferencesStore = repository.getReaderPreferencesStore()
    val contentKey get() = repository.contentKey
    /**
     * Each read of this property builds a new paged flow from the current markdownPublish, so
     * markdownPublish must already be set by openBook.
     */
    val pagingData get() = repository.getPublishPages(markdownPublish).cachedIn(viewModelScope)
    val currentPage get() = repository.getPreviewContent()

    /**
     * Reading this before openBook has run throws UninitializedPropertyAccessException.
     */
    lateinit var markdownPublish: MarkdownPublish

    fun openBook(book: Book) {
        repository.syncPaintWithPreferences()
        markdownPublish = repository.loadMarkdownPublish(book)
    }

    /**
     * A null page still counts the elapsed time but leaves the saved page pair unchanged.
     */
    fun saveProgress(page: Markdown.Page?) {
        if (page != null) {
            // postValue lets this run off the main thread. The stored pair is the page number
            // followed by the page total.
            savedStateHandle.getLiveData<Pair<Int, Int>>(KEY_PAGE)
                .postValue(page.pageNumber to page.pageTotal)
        }
        val nowTimestamp = System.currentTimeMillis()
        val preTimestamp = savedStateHandle.get<Long>(KEY_TIMESTAMP)
            ?: nowTimestamp // default timestamp is current time
        // If resume stored 10:00:00 and this runs at 10:05:30, the gap is 330 seconds, which is
        // capped to 180. With no stored timestamp the gap is 0.
        val duration = ((nowTimestamp - preTimestamp) / 1000).coerceAtMost(MAX_DURATION) // seconds
        // Saving the current time here means the next call only counts time after this one, so no
        // interval is counted twice.
        savedStateHandle[KEY_TIMESTAMP] = nowTimestamp
        repository.updateStatistics(markdownPublish, page, duration)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        saveProgress(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // save the timestamp
        savedStateHandle[KEY_TIMESTAMP] = System.currentTimeMillis()
    }

    fun jumpToChapter(index: Int) {
        // only clean when jump to current chapter
        if (markdownPublish.book.current == index) {
            repository.deleteChapterFile(markdownPublish, index)
        }
        // The refresh value is the chapter index. Purify removal posts -1 and replaceContent posts
        // 0 instead.
        markdownPublish.jump(index)
        // post a value to trigger the change
        savedStateHandle.getLiveData<Int>(KEY_REFRESH).postValue(index)
    }

    fun removePurify(purify: Purify) {
        repository.savePurify(markdownPublish, purify)
        // post a value to trigger the change
        savedStateHandle.getLiveData<Int>(KEY_REFRESH).postValue(-1)
    }

    fun getPurifyList(scoped: Boolean) = liveData(Dispatchers.IO) {
        // Scoped rules are looked up by the book's directory. Otherwise they come from the book
        // source, and a book with no source gives an empty list.
        val result = if (scoped) {
            repository.loadPurifyList(markdownPublish.directory)
        } else {
            markdownPublish.bookSource?.let {
                repository.getPurifyListBySource(it)
            } ?: listOf()
        }
        emit(result)
    }

    fun getCompatPreferences(theme: Int) = repository.updateThemeMode(theme)

    fun getThemes(preset: Boolean) = repository.getAllThemesLive(preset)

    fun getThemePagingData(preset: Boolean) = repository.getThemePages(preset).cachedIn(viewModelScope)

    fun createOrUpdateTheme(theme: Theme) = liveData(Dispatchers.IO) {
        repository.saveTheme(theme)
        emit(Unit)
    }

    fun installTheme(theme: Theme) = liveData(Dispatchers.IO) {
        repository.insertTheme(theme)
        emit(Unit)
    }

    fun deleteTheme(theme: Theme) = liveData(Dispatchers.IO) {
        repository.deleteTheme(theme)
        emit(Unit)
    }

    /**
     * Only the first excerpt with the same chapter and content is removed. If none matches, an
     * empty LiveData is returned.
     */
    fun removeExcerpt(content: String, chapterIndex: Int) =
        markdownPublish.excerptList.firstOrNull {
            chapterIndex == it.chapterIndex && content == it.content
        }?.let {
            // The map block only runs while the returned LiveData is observed. The in-memory
            // excerpt list and the refresh are updated only when the delete reports SUCCESS.
            repository.deleteExcerpt(it).map { res ->
                if (res.status == ResourceStatus.SUCCESS) {
                    markdownPublish.excerptList.remove(it)
                    savedStateHandle.getLiveData<Int>(KEY_REFRESH).postValue(it.chapterIndex)
                }
                res
            }
        } ?: LiveDataUtils.empty()

    fun addExcerpt(excerpt: Excerpt) = repository.saveExcerpt(excerpt).map { res ->
        if (res.status == ResourceStatus.SUCCESS) {
            // The excerpt is added to the in-memory list only after a successful save, so the list
            // matches storage.
            markdownPublish.excerptList.add(excerpt)
            savedStateHandle.getLiveData<Int>(KEY_REFRESH).postValue(excerpt.chapterIndex)
        }
        res
    }

    fun setBookmark2(excerpt: Excerpt) {
        // The bookmark is only changed in memory here. Nothing is written through a repository.
        markdownPublish.bookmark = excerpt
        savedStateHandle.getLiveData<Int>(KEY_REFRESH).postValue(excerpt.chapterIndex)
    }

    fun replaceContent(pre: Boolean, key: String, replace: String, scoped: Boolean) {
        repository.addPurifyRule(markdownPublish, pre, key, replace, scoped)
        // post a value to trigger the change
        savedStateHandle.getLiveData<Int>(KEY_REFRESH).postValue(0)
    }

    fun addToBookshelf(book: Book) = liveData(Dispatchers.IO) {
        emit(bookshelfRepository.insertBook(book))
    }

    fun setReaderProperty(property: ReaderProperty, value: Any) =
        viewModelScope.launch(Dispatchers.IO) {
            thirdPartyRepository.applyReaderPreferences(property, value)
        }

    fun syncBook(book: Book) = repository.markBookFinished(book)

    fun openChapter(chapter: Pair<Int, Chapter>, tag: Int) {
        repository.recordStatistics(markdownPublish, chapter, tag)
    }

    fun getCustomFamilies() =
        liveData(Dispatchers.IO) { emit(repository.listFontFiles()) }

    fun cacheBitmap(bitmap: Bitmap) = thirdPartyRepository.shareImage(bitmap)

    companion object {
        const val KEY_PAGE = "PAGE"
        const val KEY_REFRESH = "REFRESH"
        const val KEY_TIMESTAMP = "timestamp"

        // Caps each counted interval, in seconds, so a long gap between timestamps adds at most
        // 180 seconds.
        const val MAX_DURATION = 180L // limit duration to 3 minutes
    }
}

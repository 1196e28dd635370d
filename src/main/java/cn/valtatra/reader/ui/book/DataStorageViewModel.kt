/*
 * Exposes a book's storage space, catalog, images, sync state and parsed chapters to the UI as
 * LiveData, backed by DataStorageRepository and SavedStateHandle. The saved state holds the
 * storage-space value and a flag marking remote sync as done, so both persist across process
 * recreation. A cached ContentUriReader is created only by observeChaptersByRule; rebuildCatalog
 * and removeKey read it, so before that call they emit false or -1. Background work runs on
 * Dispatchers.IO inside liveData builders.
 */
package cn.valtatra.reader.ui.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cn.valtatra.reader.model.book.BookStorageSpace
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.storage.TXTChapter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import repository.DataStorageRepository
import app.epub.ContentUriReader

@HiltViewModel
class DataStorageViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val repository: DataStorageRepository
) : ViewModel() {

    private var parser: ContentUriReader? = null

    companion object {
        private const val STORAGE_KEY = "storage"
        private const val SYNC_KEY = "sync"
    }

    /**
     * Clears texts first, then always overwrites the saved storage space, so observers see the
     * size after clearing, unlike observeStorageSpace.
     */
    fun observeStorage(book: Book): LiveData<BookStorageSpace> = repository.clearTexts(book.id).let {
        savedStateHandle.set(STORAGE_KEY, repository.getStorageSpace(book.id))
        savedStateHandle.getLiveData<BookStorageSpace>(STORAGE_KEY)
    }

    fun observeKeys(book: Book) = repository.getCatalogLiveData(book.id)

    fun observeImageFiles(book: Book) = liveData<List<File>>(Dispatchers.IO) {
        emit(repository.listImages(book.id))
    }

    fun observeLatestRecord(book: Book) = liveData<Book>(Dispatchers.IO) {
        emit(book)
        // Remote books are synced only once per saved state
        if (book.isLocal || !repository.isLoggedIn() || savedStateHandle.contains(SYNC_KEY)) {
            return@liveData
        }
        repository.syncLatestRecord(book)
        savedStateHandle[SYNC_KEY] = true
        // Emits the same book reference again so observers get a second update after the sync.
        emit(book)
    }

    fun observeStorageSpace(book: Book): LiveData<BookStorageSpace> = let {
        // Reads from the repository only when no value is saved yet; later calls reuse the saved
        // one.
        if (!savedStateHandle.contains(STORAGE_KEY)) {
            savedStateHandle[STORAGE_KEY] = repository.getStorageSpace(book.id)
        }
        savedStateHandle.getLiveData<BookStorageSpace>(STORAGE_KEY)
    }

    fun observeChaptersByRule(book: Book, rule: String) = liveData<List<TXTChapter>?>(Dispatchers.IO) {
        if (parser == null) {
            parser = repository.getOriginFile(book.id)
        }
        emit(parser?.chaptersByRule(rule))
    }

    fun rebuildCatalog(book: Book) =
        liveData<Boolean>(Dispatchers.IO) {
            // A local copy of the mutable field allows the null check to smart-cast.
            val parser = parser
            if (parser == null) {
                emit(false)
                return@liveData
            }
            val result = parser.needsRebuild(book)
            if (result) {
                repository.clearTexts(book.id)
                repository.updateBook(book)
            }
            emit(result)
        }

    fun removeKey(key: Int) = liveData<Int>(Dispatchers.IO) {
        emit(parser?.removeKeyAt(key) ?: -1)
    }

    fun updateStoragePath(book: Book, path: String) = repository.updateCover(book, path)
}

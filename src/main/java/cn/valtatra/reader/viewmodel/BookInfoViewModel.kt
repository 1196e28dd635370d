/*
 * Saves and lists the image files kept for a book. copyBookCover runs on the IO dispatcher: it
 * writes the given bytes to a new file named by the current time in the book's images folder, then
 * makes that file the book's cover and saves the book. getBookImages lists that same folder and
 * queryBookCovers asks the repository for covers. Both return LiveData that emits once from IO.
 */
package cn.valtatra.reader.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.transcode.entity.BookResource
import data.BookInfoRepository
import data.BookRepository
import data.BookSourceRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.Paint

class BookInfoViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val paint: Paint,
    private val repository: BookInfoRepository,
    private val bookRepository: BookRepository,
    private val bookSourceRepository: BookSourceRepository,
): ViewModel() {
    val bookInfoLiveData = MutableLiveData<BookInfo>()
    val resourcesLiveData = MutableLiveData<List<BookResource>>()
    val coverLiveData = MutableLiveData<BookResource>()

    val loading = MediatorLiveData<Boolean>()

    fun copyBookCover(book: Book, resource: ByteArray) = viewModelScope.launch(Dispatchers.IO) {
        // If storage has no directory for this book, nothing is written and the cover stays as it
        // is.
        val dir = repository.storage().bookDirectory(book.id) ?: return@launch

        File(dir, "images").mkdirs()
        val file = File(dir, "images/${System.currentTimeMillis()}")
        file.createNewFile()
        file.writeBytes(resource)

        if (book.cover == file.absolutePath) return@launch
        // The previous cover file is deleted only when it exists on disk. Then the book takes the
        // new path and is persisted through bookRepository.
        if (File(book.cover).exists()) File(book.cover).delete()
        book.cover = file.absolutePath
        bookRepository.update(book)
    }

    fun getBookImages(book: Book) = liveData(Dispatchers.IO) {
        val dir = repository.storage().bookDirectory(book.id)
        // listFiles gives null when the folder is missing or unreadable, so null is emitted in
        // that case instead of an empty list.
        emit(File(dir, "images").listFiles()?.toList())
    }

    fun queryBookCovers(book: Book) = liveData(Dispatchers.IO) {
        emit(repository.queryCovers(book.id))
    }
}

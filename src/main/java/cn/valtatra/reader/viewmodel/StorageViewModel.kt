/*
 * Splits a book's plain-text origin file into chapters through one TextParser that is kept across
 * calls. loadChaptersByRule creates that parser, so it must run first: until then rebuildCatalog
 * emits false and removeKey emits -1. Each method returns a liveData that computes once on the IO
 * dispatcher.
 */
package cn.valtatra.reader.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import repositories.BookInfoRepository
import repositories.BookRepository
import repositories.StorageRepository
import parser.TextParser
import cn.valtatra.reader.model.entity.Book
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

@HiltViewModel
class StorageViewModel @Inject constructor(
    val context: Context,
    val repository: StorageRepository,
    val bookRepository: BookRepository,
    val bookInfoRepository: BookInfoRepository
): ViewModel() {

    /**
     * Set only when it is null, so after the first book it is reused even if a later call passes a
     * different book.
     */
    var textParser: TextParser? = null

    fun loadChaptersByRule(book: Book, rule: String) = liveData(Dispatchers.IO) {
        if (textParser == null) {
            bookRepository.storage.bookDir(book.id).let { dir ->
                textParser = TextParser(File(dir, "files${File.separator}origin.txt"), repository.encoding)
            }
        }
        // The parser's result is emitted as is, including a null one.
        val chapters = textParser?.loadChapters(rule)
        emit(chapters)
    }

    fun rebuildCatalog(book: Book) = liveData(Dispatchers.IO) {
        if (textParser == null) emit(false)
        else {
            // The catalog is rebuilt only when hasCatalog reports true, and that same boolean is
            // emitted.
            textParser!!.hasCatalog(book).let {
                if (it) bookRepository.buildCatalog(book)
                emit(it)
            }
        }
    }

    fun removeKey(key: Int) = liveData(Dispatchers.IO) {
        // Falls back to -1 when no parser exists yet.
        val removed = textParser?.remove(key) ?: -1
        emit(removed)
    }

    val supportedExtensions = arrayOf("epub", "mobi", "azw3", "azw", "txt")
}

/*
 * Manages a book's on-disk data: clearing cached chapter texts and measuring how much space the
 * book's directory uses. getBookDataSpace stores its figures in SavedStateHandle under "data", so
 * later calls reuse them while that saved state lives.
 */
package cn.valtatra.reader.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import livedata.LiveEvent
import repositories.BookRepository
import cn.valtatra.reader.model.entity.Book
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class BookViewModel @Inject constructor(
    val context: Context,
    val savedStateHandle: SavedStateHandle,
    val repository: BookRepository
): ViewModel() {

    val dataSpace = LiveEvent<Int>()

    /**
     * Deleting and then recreating the texts directory leaves it present but empty. The saved
     * "data" entry is not touched here, so getBookDataSpace keeps emitting the figures from before
     * the clear.
     */
    fun clearCache(book: Book) = viewModelScope.launch(Dispatchers.IO) {
        repository.storage.bookDir(book.id).let {
            File(it, "texts").also { textDir ->
                textDir.deleteRecursively()
                textDir.mkdirs()
            }
        }
    }

    fun getBookDataSpace(book: Book) = liveData(Dispatchers.IO) {
        // Computed once per saved state. When "data" already exists, the saved figures are emitted.
        if (!savedStateHandle.contains("data")) {
            val dir = repository.storage.bookDir(book.id)
            // 2：存在 source.json，1：存在 files/origin.txt，0：都不存在
            val progress = if (File(dir, "source.json").exists()) 2 else if (File(dir, "files/origin.txt").exists()) 1 else 0
            // 源文件
            var source = 0; File(dir, "files").walk().forEach { source += it.length().toInt() }
            // These three files sit outside files but still count as source data, and any that are
            // missing add 0 because File.length returns 0 for them.
            source += File(dir, "catalog.md").length().toInt() + File(dir, "source.json").length().toInt() + File(dir, "metadata.json").length().toInt()
            // 缓存数据
            var text = 0; File(dir, "texts").walk().forEach { text += it.length().toInt() }
            var image = 0; File(dir, "images").walk().forEach { image += it.length().toInt() }
            // The list order is text, image, total, progress; for example text 1000, image 500 and
            // source 3000 give [1000, 500, 4500, progress].
            val data = listOf(text, image, source + text + image, progress)
            savedStateHandle["data"] = data
            emit(data)
        } else {
            // The key is known to exist here, so a null result only means the stored value is
            // null, and then nothing is emitted.
            savedStateHandle.get<List<Int>>("data")?.let { emit(it) }
        }
    }
}

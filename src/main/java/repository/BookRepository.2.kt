package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.api.ApiResponse
import app.api.ValtatraApi
import app.api.NetworkBoundAction
import app.api.Resource
import app.core.AppExecutors
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.OldReadRecord
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.delay

class BookRepository(private val apiService: ValtatraApi) {

    fun migrate(oldRecord: OldReadRecord, new: BookInfo): LiveData<Resource<String>> = liveData {
        emit(Resource.loading(null))

        val old = oldRecord.book
        val rOld = oldRecord.book.name.toSet()
        val rNew = new.name.toSet()
        val reserve = rOld.intersect(rNew).size
        // Share of the new name's characters that also occur in the old name
        val ratio = reserve.toFloat() / rNew.size
        // Below 0.7 the books count as different and migrateBook is never called; for example, 6
        // shared of 10 gives 0.6 and emits the error.
        if (ratio < 0.7f) {
            emit(Resource.error("《${old.name}》和《${new.name}》\n不是同一本图书", null))
            return@liveData
        }

        try {
            val start = System.currentTimeMillis()
            apiService.migrateBook(new.id, old.id)
            // 至少显示1秒
            val sleep = max(1000 - (System.currentTimeMillis() - start), 0L)
            // A call taking 300 ms waits another 700 ms; one taking 1200 ms waits 0, because max
            // clamps the negative remainder.
            delay(sleep)

            emit(Resource.success(null))
        } catch (e: Exception) {
            // A null message becomes an empty error string.
            emit(Resource.error(e.message ?: "", null))
        }
    }

    /**
     * Skips every file, whatever the exception.
     */
    object SkipOnError : (File, IOException) -> OnErrorAction {
        override fun invoke(p1: File, p2: IOException): OnErrorAction {
            return OnErrorAction.SKIP
        }
    }

    private inner class BookLoadResource constructor(
        private val full: Boolean,
        private val bookName: String,
        executors: AppExecutors,
    ) : NetworkBoundAction<Unit>(executors) {

        override fun createCall(): LiveData<ApiResponse<Unit>> {
            // full removes the wanted book, otherwise it is added.
            return if (full) {
                apiService.removeWantBook(bookName)

            } else {
                apiService.addWantBook(bookName)

            }
        }
    }
}

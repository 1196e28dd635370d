/*
 * Keeps a book's sync progress as JSON text, which Gson decodes on each request.
 */
package cn.valtatra.reader.model

import com.google.gson.Gson

data class BookProgress(val id: Long,
                        val book: PublishBook,
                        val progress: String, val updateTime: Long) {
    fun getSync(): BookSyncProgress {
        // A null result from Gson throws here through !!.
        return Gson().fromJson(progress, BookSyncProgress::class.java)!!
    }
}

package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.ExcerptBook
import cn.valtatra.reader.model.entity.Excerpt

internal class ExcerptPagingSource(private val uid: Long, private val book: ExcerptBook, private val apiService: ValtatraApi, private val database: AppDatabase) : PagingSource<Int, Excerpt>() {
    override fun getRefreshKey(state: PagingState<Int, Excerpt>): Nothing? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Excerpt> {
        val page = params.key ?: 0
        return try {
            // Each excerpt is stamped with the uid and this book's fields before it is stored, so
            // the offline query by uid and book id can find it later.
            val response = apiService.getExcerpt(book.id, page).apply {
                forEach {
                    it.uid = uid
                    it.bookName = book.name
                    it.author = book.author
                    it.cover = book.cover
                }
                // If storing throws, the fetched page is dropped and, on the first page, the stored
                // excerpts are shown instead.
                database.excerptDao().insert(*this.toTypedArray())
            }
            if (response.isNotEmpty() && response.size % 20 == 0) {
                LoadResult.Page(response, null, page + 1)
            } else {
                LoadResult.Page(response, null, null)
            }
        } catch (e: Exception) {
            // Request failed: serve the locally stored excerpts instead on the first page
            if (page == 0) LoadResult.Page(database.excerptDao().getExcerpts(uid, book.id), null, null)
            else LoadResult.Error(e)
        }
    }
}

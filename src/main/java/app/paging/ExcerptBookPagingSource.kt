/*
 * Loads a user's excerpt books page by page from the remote API for a Paging list, converting each
 * response item into an ExcerptBook. If the first page fails, it shows the locally stored books
 * instead.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.entity.bean.ExcerptBook

internal class ExcerptBookPagingSource(private val uid: Long, private val database: AppDatabase, private val apiService: ValtatraApi) : PagingSource<Int, ExcerptBook>() {
    /**
     * Returning null makes a refresh start again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ExcerptBook>): Nothing? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExcerptBook> {
        val page = params.key ?: 0
        return try {
            val response = apiService.getExcerptBooks(page)
            val list = response.map { ExcerptBook(it.book.id, it.book.name, it.book.author, it.book.cover, it.excerptNum) }
            // Exactly 20 items means more may follow, so the next key is page + 1. A shorter or
            // empty page, such as 13 items, ends paging.
            if (list.isNotEmpty() && list.size % 20 == 0) {
                LoadResult.Page(list, null, page + 1)
            } else {
                LoadResult.Page(list, null, null)
            }
        } catch (e: Exception) {
            // Only page 0 falls back to local data; a failure on any later page is reported as an
            // error.
            if (page > 0) return LoadResult.Error(e)
            // First page request failed: serve the locally stored excerpt books instead
            val result = if (database.excerptDao().getExcerptCount(uid) > 0) {
                database.excerptDao().getExcerptBooks(uid) ?: emptyList()
            } else emptyList()
            LoadResult.Page(result, null, null)
        }
    }
}

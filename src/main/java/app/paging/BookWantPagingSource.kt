/*
 * Pages wanted books from the API forward only, using the last item's id as the next key, and
 * turns errors into error results.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.WantBook

class BookWantPagingSource(
    private val apiService: ValtatraApi
) : PagingSource<Long, WantBook>() {

    override fun getRefreshKey(state: PagingState<Long, WantBook>): Nothing? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, WantBook> {
        return try {
            val books = apiService.getWantBooks(params.key)
            // This endpoint pages by 30: a size that is a positive multiple of 30 continues, and
            // any other size ends paging.
            val nextKey = if (books.isNotEmpty() && books.size % 30 == 0) books.last().id else null

            LoadResult.Page(
                data = books,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

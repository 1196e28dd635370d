/*
 * Feeds a Paging list with notices of one category, requested page by page from 0; getRefreshKey
 * returns null, so a refresh restarts at page 0.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.Notice

class NoticePagingSource(
    private val category: Int,
    private val apiService: ValtatraApi,
) : PagingSource<Int, Notice>() {
    override fun getRefreshKey(state: PagingState<Int, Notice>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notice> {
        return try {
            val page = params.key ?: 0
            val ret = apiService.getNotices(category, page = page)

            // Category 2 keeps every notice and the rest drop those with extra.score set; the next
            // key uses the unfiltered size, so 20 results give page + 1 while 13 or 0 stop.
            LoadResult.Page(
                if (category == 2) ret else ret.filter { it.extra.score == null },
                null,
                if (ret.isEmpty() || ret.size % 20 != 0) null else page + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

/*
 * Pages through pools of one type from page 0 forward only; the refresh key is null, so reloads
 * start over.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.model.profile.Pool

class PoolPagingSource(private val type: String, private val apiService: ValtatraApi) :
    PagingSource<Int, Pool>() {
    override fun getRefreshKey(state: PagingState<Int, Pool>): Int? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pool> {
        return try {
            val page = params.key ?: 0
            val ret = apiService.getPools(type, page = page)
            // Pools come 10 per page here, so 10 results ask for page + 1 and 4 or 0 end the list.
            LoadResult.Page(ret, null, if (ret.isEmpty() || ret.size % 10 != 0) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

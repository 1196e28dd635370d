/*
 * Pages through read records from page 0 forward, passing includeAll as the finished filter of the
 * API call; a refresh always restarts at page 0.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.ReadRecord
import kotlinx.coroutines.delay

class ReadRecordPagingSource(
    private val apiService: ValtatraApi,
    private val includeAll: Boolean,
) : PagingSource<Int, ReadRecord>() {

    override fun getRefreshKey(state: PagingState<Int, ReadRecord>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReadRecord> {
        return try {
            // Briefly delay the initial load
            if (params.key == null) delay(200L)

            val page = params.key ?: 0
            val ret = apiService.getReadRecords(finished = includeAll, page = page)

            // Only a multiple of 20 items yields page + 1 as the next key; a shorter or empty page
            // ends loading, and any thrown exception becomes LoadResult.Error.
            LoadResult.Page(ret, null, if (ret.isEmpty() || ret.size % 20 != 0) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

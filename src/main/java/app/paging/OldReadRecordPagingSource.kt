/*
 * Pages through old read records, asking the API for pages from 0 with a size of 20 and never
 * offering a previous key.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.OldReadRecord

class OldReadRecordPagingSource(private val apiService: ValtatraApi) :
    PagingSource<Int, OldReadRecord>() {
    override fun getRefreshKey(state: PagingState<Int, OldReadRecord>): Int? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OldReadRecord> {
        return try {
            val page = params.key ?: 0
            val ret = apiService.getOldReadRecords(page, 20)

            // A multiple of 20 items is taken as not the last page, so 20 results request page +
            // 1, while 7 or none end loading.
            LoadResult.Page(ret, null, if (ret.isEmpty() || ret.size % 20 != 0) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

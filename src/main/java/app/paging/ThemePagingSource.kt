/*
 * Pages through themes 20 at a time from page 0, marking each with whether the local database
 * records it for session.uid2 before handing the page to Paging.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import app.session.Session
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.Theme
import kotlinx.coroutines.delay

class ThemePagingSource(
    private val session: Session,
    private val ownedOnly: Boolean,
    private val apiService: ValtatraApi,
    private val database: AppDatabase,
) : PagingSource<Int, Theme>() {

    override fun getRefreshKey(state: PagingState<Int, Theme>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Theme> {
        return try {
            val page = params.key ?: 0

            // Briefly delay the initial load
            if (params.key == null) delay(200L)

            // ownedOnly is passed as the dark argument of the API call.
            val ret = apiService.getThemes(
                dark = ownedOnly,
                page = page,
                size = 20,
            )

            // Each theme's owner flag comes from a themeDao lookup by its id and session.uid2, one
            // query per item.
            ret.forEach {
                it.owner = database.themeDao().has(it.id, session.uid2)
            }

            // A multiple of 20 items requests page + 1; a shorter or empty page ends loading.
            LoadResult.Page(
                ret,
                null,
                if (ret.isEmpty() || ret.size % 20 != 0) null else page + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

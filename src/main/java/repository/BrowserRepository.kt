/*
 * Repository for the browser screen. It pages the books of a rank through a Pager and queues one
 * unique background job that converts imported book URIs. It also reads and changes the current
 * user's rank subscriptions and sources in the database, keyed by session.uid. Hot books are
 * fetched from the API once per rank title and then served from the shared LRU cache.
 */
package repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.api.ValtatraApi
import app.core.AppExecutors
import app.paging.BookRankPagingSource
import app.session.Session
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.db.worker.BookConvertWorker
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.PolymericRank
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class BrowserRepository @Inject constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val session: Session,
    private val apiService: ValtatraApi,
    private val database: AppDatabase,
    private val lruCache: LruCache<String, Any>
) : BaseRepository(session) {
    /**
     * The factory lambda builds a new BookRankPagingSource each time the Pager needs one, with
     * pages of 20 items.
     */
    fun pagedBooksByRank(polymeric: PolymericSource, rank: Rank) =
        Pager(PagingConfig(20)) {
            return@Pager BookRankPagingSource(polymeric, rank, apiService)
        }.flow

    fun enqueueConvertBooks(uris: Array<Uri>): LiveData<List<WorkInfo>> {
        uris.forEach {
            try {
                // A SecurityException is swallowed, so a URI that can't be granted doesn't stop
                // the other URIs or the enqueue.
                context.grantUriPermission(context.packageName, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: SecurityException) {
            }
        }

        val workName = BookConvertWorker::class.java.simpleName
        val workManager = WorkManager.getInstance(context)
        // Because of KEEP, a new request is dropped while a conversion with this name is still
        // pending or running, and the URIs given here are not queued. The input is the URI strings
        // under "data", and the job runs only when storage isn't low.
        workManager.enqueueUniqueWork(
            workName,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<BookConvertWorker>()
                .setInputData(workDataOf("data" to uris.map { it.toString() }.toTypedArray()))
                .setConstraints(
                    Constraints.Builder().setRequiresStorageNotLow(true).build(),
                ).build(),
        )
        // The LiveData follows whichever job holds the unique name, which may be an earlier job
        // kept by KEEP.
        return workManager.getWorkInfosForUniqueWorkLiveData(workName)
    }

    fun hasRank(url: String, title: String) = database.rankDao().has(session.uid, url, title)

    fun getPolymericRanks() =
        database.polymericSourceDao().getAllRankable(session.uid).sortedWith(UrlComparator()).map { PolymericRank(it) }

    /**
     * flatMapLatest reloads the user's ranks each time the last-logon user emits and drops the
     * previous query. Two fixed ranks with id 0 are always placed before the stored ones.
     */
    fun getMyBookRanks() = database.userDao().loadLastLogon().flatMapLatest {
        database.rankDao().loadAll(session.uid).map {
            listOf(
                Rank(0L, "热读榜", "reader.example", "热读榜", ""),
                Rank(0L, "热搜榜", "reader.example", "热搜榜", "月榜"),
            ) + it
        }
    }

    fun findPolymericSource(rank: Rank) = database.polymericSourceDao().get(session.uid, rank.url)

    fun updateRankSubscription(rank: Rank, subscribe: Boolean) {
        rank.uid = session.uid
        // subscribe with no stored rank inserts it, subscribe with a stored rank updates it,
        // unsubscribe with a stored rank deletes it, and unsubscribe with none does nothing.
        val has = hasRank(rank.url, rank.title)
        if (subscribe && !has) database.rankDao().insert(rank)
        else if (subscribe && has) database.rankDao().update(rank)
        else if (!subscribe && has) database.rankDao().delete(rank)
    }

    suspend fun getHotBooks(rank: Rank): List<BookInfo> {
        // The key uses only the title, so ranks with the same title but different categories share
        // one cache entry.
        val key = "reader.example.${rank.title}"
        // 先从缓存拿数据
        if (lruCache.get(key) == null) {
            // 更新缓存数据
            try {
                apiService.requestRankToday(rank.title, rank.category).also {
                    try {
                        lruCache.put(key, it)
                    } catch (e: Exception) {
                    } // 异常也无所谓
                }
            } catch (e: Exception) {
            }
        }
        // If the fetch failed and nothing is cached, this gives an empty list, and any elements
        // that aren't BookInfo are dropped.
        return (lruCache.get(key) as? List<*>)?.filterIsInstance<BookInfo>() ?: listOf()
    }

    /**
     * Sorts polymeric sources by url in ascending order, using compareValues.
     */
    private class UrlComparator : Comparator<PolymericSource> {
        override fun compare(o1: PolymericSource, o2: PolymericSource) =
            compareValues(o1.url, o2.url)
    }
}

/*
 * Tests two paging sources against a fake ValtatraApi built as a dynamic proxy. Each test's answer
 * function picks a page from the call's arguments, or returns null to make the call fail. The
 * review source is keyed by the last id loaded, and the pool source by page number.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.model.profile.Pool
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Where the review feed's and the prize pools' pages end, and what a page that fails gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunityPagingTest {
    /** A server whose method [name] answers [answer] of its first arguments; a null answer fails as the network does. */
    private fun api(name: String, answer: (List<Any?>) -> List<Any>?) = Proxy.newProxyInstance(ValtatraApi::class.java.classLoader, arrayOf(ValtatraApi::class.java)) { _, method, args ->
        check(method.name == name) { method.name }
        // A null answer becomes an IOException thrown from the call. The sources must turn it into
        // LoadResult.Error, which is the last assertion of each test.
        answer(args.toList()) ?: throw IOException("offline")
    } as ValtatraApi

    private fun comments(ids: LongProgression) = ids.map { Comment(it, 8, "#$it", null, null, null, Date()) }

    @Test
    fun reviewPagesGoOnFromTheLastIdOnlyAfterAFullPageAndTheHeaderLeadsTheFirst() = runBlocking {
        // Destructuring takes the first argument as lastId. A null key gives ids 40 down to 21,
        // key 21 gives ids 20 down to 16, and anything else fails.
        val source = BookReviewPagingSource(true, api("getAllScoreComments") { (lastId) ->
            when (lastId) { null -> comments(40L downTo 21L); 21L -> comments(20L downTo 16L); else -> null }
        })
        val first = source.load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page
        assertEquals(listOf(Comment.HEADER.toLong()) + (40L downTo 21L), first.data.map { it.id })
        // The full page of 20 ended at id 21, so 21 becomes the key for the next page.
        assertEquals(21L, first.nextKey)
        val last = source.load(LoadParams.Append(21L, 20, false)) as LoadResult.Page
        assertEquals((20L downTo 16L).toList(), last.data.map { it.id })
        // Only 5 of the 20 asked for came back, so the feed ends with no next key.
        assertEquals(null, last.nextKey)
        // Asking after 16 anyway reaches the failing branch, and the result is an Error rather
        // than a thrown exception.
        assertTrue(source.load(LoadParams.Append(16L, 20, false)) is LoadResult.Error)
    }

    @Test
    fun poolPagesEndOnAShortOrEmptyPage() = runBlocking {
        fun pools(count: Int) = List(count) { Pool(it.toLong(), Pool.Prize("宝箱", "box"), 0, 5, Date(), null, null) }
        // The second argument is the page: page 0 gives 10 pools, page 1 gives 3, and page 2 gives
        // none.
        val source = PoolPagingSource("", api("getPools") { (_, page) -> when (page) { 0 -> pools(10); 1 -> pools(3); 2 -> emptyList(); else -> null } })
        // A full page of 10 at page 0 leads on to page 1.
        assertEquals(1, (source.load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page).nextKey)
        assertEquals(null, (source.load(LoadParams.Append(1, 10, false)) as LoadResult.Page).nextKey)
        // An empty page ends the list just as a short one does.
        assertEquals(null, (source.load(LoadParams.Append(2, 10, false)) as LoadResult.Page).nextKey)
        assertTrue(source.load(LoadParams.Append(3, 10, false)) is LoadResult.Error)
    }
}

/*
 * Builds ranking pages for one Rank by searching the polymeric source through a Transcoder, then
 * fetching API info for the name and author pairs it finds. Keys are page numbers starting at 0,
 * and the search's end flag decides whether a next page exists.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import app.transcode.Transcoder
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.SimpleBook
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class BookRankPagingSource(
    private val polymeric: PolymericSource,
    private val rank: Rank,
    private val apiService: ValtatraApi
) : PagingSource<Int, BookInfo>() {

    override fun getRefreshKey(state: PagingState<Int, BookInfo>): Nothing? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookInfo> {
        return try {
            val page = params.key ?: 0
            // Written inside the async block and read only after await, so it holds the search's
            // end flag when the page is built.
            var end = true

            coroutineScope {
                val simpleBook = async(Dispatchers.IO) {
                    Transcoder(polymeric.url, polymeric.content).search(rank.title, rank.getCategoryKey(), params.key ?: 0).let {
                        apiService.getBooksInformation(it.books?.map { r ->
                            SimpleBook(r.name, r.author)
                        } ?: listOf()).let { books ->
                            end = it.end
                            // Search order is kept: each result takes the API book with the same
                            // name and author, or else a BookInfo built from the result's name,
                            // author, cover and detail link, tagged with the source url.
                            it.books?.map { result ->
                                books.find { r -> r.name == result.name && r.author == result.author } ?: BookInfo(
                                    "",
                                    name = result.name,
                                    author = result.author,
                                    cover = result.cover,
                                    link = result.detail,
                                    source = polymeric.url
                                )
                            } ?: listOf()
                        }
                    }
                }

                LoadResult.Page(
                    data = simpleBook.await(),
                    prevKey = null, // Only paging forward.
                    nextKey = if (!end) page + 1 else null
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

/*
 * Groups search hits for one title across sources; identity is the digest of name:author, while
 * same() matches on name alone and sameContent also compares author and cover.
 */
package cn.valtatra.reader.model

import cn.valtatra.reader.module.booksource.SearchMetadata
import foundation.base.app.general.digest
import java.util.concurrent.CopyOnWriteArrayList

data class SearchBook(
    val name: String,
    var author: String,

    var summary: String,
    var cover: String,
    var list: CopyOnWriteArrayList<SearchResult>,
) {
    fun objectId() = "$name:$author".digest()

    fun same(metadata: SearchMetadata) = name == metadata.name

    fun sameContent(book: SearchBook) =
        name == book.name && author == book.author &&
        cover == book.cover

    fun same(book: SearchBook) = name == book.name
}

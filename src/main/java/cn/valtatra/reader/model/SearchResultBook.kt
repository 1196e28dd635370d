/*
 * One source's response code and book list, with a mutable expand flag.
 */
package cn.valtatra.reader.model

import cn.valtatra.reader.module.booksource.SearchMetadata

data class SearchResultBook(
    val response: Int,
    val source: BookSource,
    val books: List<SearchMetadata>,
    var expand: Boolean = false,
)

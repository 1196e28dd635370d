/*
 * Pairs a search hit's metadata with its source and speed value.
 */
package cn.valtatra.reader.model

import cn.valtatra.reader.module.booksource.SearchMetadata

data class SearchResult(
    val metadata: SearchMetadata,
    val source: BookSource,
    val speed: Long,
)

/*
 * One page of SearchResult entries; the defaults give an empty, final page.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class PagingBooks(val books: List<SearchResult> = emptyList(), val end: Boolean = true)

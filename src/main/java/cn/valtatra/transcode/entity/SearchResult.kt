/*
 * Serializable search hit: name and detail are required, while author and cover may be omitted.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class SearchResult(
    val name: String,
    val author: String = "",
    val cover: String = "",
    val detail: String,
)

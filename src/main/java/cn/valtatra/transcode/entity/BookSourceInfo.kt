/*
 * Serializable book source record; authorization, cookies and ranks fall back to empty values when
 * the input omits them.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class BookSourceInfo(
    val name: String,
    val url: String,
    val version: Int,
    val authorization: String = "",
    val cookies: List<String> = listOf(),
    val ranks: List<Rank> = listOf(),
)

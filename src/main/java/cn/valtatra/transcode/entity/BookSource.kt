package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

/**
 * The head of a JSON book source; its rules are read by app.transcode.BookSourceJson2.
 */
@Serializable
data class BookSource(val name: String, val url: String, val version: Int = 0)

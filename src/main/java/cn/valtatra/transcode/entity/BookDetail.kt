package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

/**
 * A book's detail page as a source reads it; catalog is the address of its chapter list.
 */
@Serializable
data class BookDetail(
    val category: String = "",
    val summary: String = "",
    val status: String = "",
    val words: String = "",
    val update: String = "",
    val lastChapter: String = "",
    val catalog: String = "",
)

/*
 * Pairs a cover image URL with an author, which defaults to empty.
 */
package cn.valtatra.reader.model

data class Cover(
    val url: String,
    val author: String = ""
)

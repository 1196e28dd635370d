/*
 * Holds only a source's url and version, and builds its script download address from url.
 */
package cn.valtatra.reader.model.entity

/**
 * 与 [PolymericSource] 不同，此书源仅仅存储版本信息
 */
data class PolymericSourceQuote(
    val url: String,
    val version: Int,
) {
    val fileUrl: String
        get() = "https://cdn.jsdelivr.net/gh/example-org/booksource@beta/sources/$url.js"
}

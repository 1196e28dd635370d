/*
 * Holds a source url and version; getFileUrl builds its JSON download address.
 */
package cn.valtatra.reader.entity.bean

data class BookSourceQuote(
    val url: String,
    val version: Int
) {
    fun getFileUrl(): String = "https://cdn.jsdelivr.net/gh/example-org/booksource/sources/$url.json"
}

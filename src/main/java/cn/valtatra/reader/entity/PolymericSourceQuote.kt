/*
 * Pairs a source url with its version and builds its script download address.
 */
package cn.valtatra.reader.entity

data class PolymericSourceQuote(
    val url: String, val version: Int
) {
    val fileUrl get() = "https://cdn.jsdelivr.net/gh/example-org/booksource@beta/sources/${url}.js"
}

/*
 * Holds one chapter's title and URL, plus a mutable useLevel flag.
 */
package cn.valtatra.reader.module.booksource

data class Chapter(
    var name: String,
    var url: String,
    var useLevel: Boolean,
)

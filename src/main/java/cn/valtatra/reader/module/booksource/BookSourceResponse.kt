/*
 * Pairs a requested URL with its response body of any type.
 */
package cn.valtatra.reader.module.booksource

data class BookSourceResponse(val url: String, val body: Any)

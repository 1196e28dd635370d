/*
 * Bundles a found book's metadata with its source and its chapter list.
 */
package cn.valtatra.reader.module.booksource

data class BookSourceSearchResponse(
    val book: DetailMetadata,
    val source: BookSourceJson,
    val chapters: List<Chapter>,
)

/*
 * Carries a book's metadata together with a book source definition.
 */
package cn.valtatra.reader.module.booksource

data class DebugCatalogRequest(val book: DetailMetadata, val json: BookSourceJson)

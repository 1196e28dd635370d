/*
 * Pairs a BookInfo with the number of excerpts it has.
 */
package cn.valtatra.reader.entity.bean

data class ExcerptBookInfo(
  val book: BookInfo, val excerptNum: Int
)

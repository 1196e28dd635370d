/*
 * Holds three integer header values as an immutable data class.
 */
package cn.valtatra.reader.entity.bean

data class NameTableHeader(
    val fSelector: Int,
    val nRCount: Int,
    val storageOffset: Int
)

/*
 * Mutable entry for a named table with checksum, offset and length, numbers defaulting to zero.
 */
package cn.valtatra.reader.entity.bean

data class TableDirectory(
    var name: String? = null,
    var checkSum: Int = 0,
    var offset: Int = 0,
    var length: Int = 0,
)

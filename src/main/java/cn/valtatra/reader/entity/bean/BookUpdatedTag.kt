/*
 * Pairs one tag string with a list of book ID strings.
 */
package cn.valtatra.reader.entity.bean

data class BookUpdatedTag (
    val tag: String,
    val bookIds: List<String>
)

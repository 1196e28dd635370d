/*
 * Mutable bookshelf display settings; every field has a default, so no-argument construction gives
 * a full set.
 */
package cn.valtatra.reader.entity

data class BookshelfPreferences(
    var using: String = "",
    var default: String = "",
    var layoutType: Int = 1,
    var titleVisible: Int = 1,
    var progressType: Int = 1,
    var chapterType: Int = 2,
    var tipsVisible: Boolean = true,
)

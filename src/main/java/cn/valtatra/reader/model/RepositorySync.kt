/*
 * Pairs a bookshelf version number with a list of deleted book IDs.
 */
package cn.valtatra.reader.model

data class RepositorySync(
    val version: Long, // 书架版本号
    val list: List<String>, // 已删除的书籍ID列表
)

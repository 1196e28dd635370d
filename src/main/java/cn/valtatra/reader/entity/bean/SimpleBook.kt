package cn.valtatra.reader.entity.bean

/**
 * 简易书籍数据
 */
data class SimpleBook(val name: String, val author: String)

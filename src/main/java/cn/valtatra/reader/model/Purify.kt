/*
 * Value holder of two strings and a Boolean flag, compared by content.
 */
package cn.valtatra.reader.model

data class Purify(val key: String, val replace: String, val isRegex: Boolean)

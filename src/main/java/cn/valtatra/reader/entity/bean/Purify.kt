/*
 * Holds one replacement rule: key, replacement text and regex flag.
 */
package cn.valtatra.reader.entity.bean

data class Purify(val key: String, val replace: String, val isRegex: Boolean)

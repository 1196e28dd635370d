/*
 * Plain value holder of three Int fields and one String content.
 */
package cn.valtatra.reader.model

data class ProfileItem(val icon: Int, val title: Int, val content: String, val background: Int)

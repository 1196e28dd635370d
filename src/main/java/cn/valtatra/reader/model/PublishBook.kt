/*
 * Book record that RankLucky parses from its prize JSON string.
 */
package cn.valtatra.reader.model

data class PublishBook(val id: Long, val name: String, val author: String, val cover: String)

/*
 * Sync snapshot: version number, feed groups, and structVer, which defaults to 1.
 */
package cn.valtatra.reader.model

data class RSSSync(val version: Long, val list: List<FeedGroupSync>, val structVer: Int = 1)

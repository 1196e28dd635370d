/*
 * Serializable ranking: a title pair plus category pairs, empty by default.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class Rank(val title: KeyValue, val categories: List<KeyValue> = emptyList())

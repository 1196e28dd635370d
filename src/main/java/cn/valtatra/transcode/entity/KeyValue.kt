/*
 * Serializable pair of strings, used by Rank for its title and categories.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue(val key: String, val value: String)

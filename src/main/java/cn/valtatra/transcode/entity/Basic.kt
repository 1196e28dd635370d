package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

/**
 * One line of a source's profile: a name with its value, and a link where the source gives one.
 */
@Serializable
data class Basic(val name: String, val value: String = "", val url: String = "")

/*
 * Settings payload holding a version number and the whole config as one string.
 */
package cn.valtatra.reader.model

data class SettingsResponse(val version: Long, val config: String)

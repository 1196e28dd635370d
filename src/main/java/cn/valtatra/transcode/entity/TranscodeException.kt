/*
 * Serializable exception that pairs an integer code with a message, which it also passes to
 * Exception.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class TranscodeException(
    val code: Int,
    override val message: String,
) : Exception(message)

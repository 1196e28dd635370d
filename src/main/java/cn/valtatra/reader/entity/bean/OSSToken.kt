/*
 * Holds temporary storage credentials: key pair, security token, expiry, an optional start time
 * and an optional bucket name.
 */
package cn.valtatra.reader.entity.bean

import java.util.Date

data class OSSToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: Date,
    val startTime: Date?,
    val bucket: String?
)

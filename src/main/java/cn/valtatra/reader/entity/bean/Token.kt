/*
 * Immutable bundle of an open ID, a JWT, an access token and a refresh token.
 */
package cn.valtatra.reader.entity.bean

data class Token(
    val openId: String,
    val jwt: String,
    val accessToken: String,
    val refreshToken: String
)

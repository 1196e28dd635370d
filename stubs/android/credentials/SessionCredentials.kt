// Stand-in for Tencent COS's temporary credentials (not served): key, secret and session token,
// valid from start to expired (epoch seconds).
package credentials

class SessionCredentials(val secretId: String, val secretKey: String, val token: String, val start: Long, val expired: Long) : Credentials

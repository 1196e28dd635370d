// Stand-in for Aliyun OSS's temporary token (not served): key, secret and security token, valid
// until expiration (epoch seconds).
package com.alibaba.sdk.android.oss.common.auth

class OSSFederationToken(val accessKeyId: String, val accessKeySecret: String, val securityToken: String, val expiration: Long)

// Stand-in for Aliyun OSS's credential provider (not served): the client asks it for the
// temporary token to send with each request.
package com.alibaba.sdk.android.oss.common.auth

abstract class OSSFederationCredentialProvider {
    abstract fun getFederationToken(): OSSFederationToken
}

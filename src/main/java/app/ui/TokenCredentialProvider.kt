/*
 * Gives the OSS client the token's key pair, security token and expiry as a federation token;
 * unlike the COS path, no start time is used.
 */
package app.ui

import cn.valtatra.reader.entity.bean.OSSToken
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken

class TokenCredentialProvider(private val token: OSSToken) : OSSFederationCredentialProvider() {
    override fun getFederationToken() = OSSFederationToken(
        token.accessKeyId, token.accessKeySecret, token.securityToken, token.expiration.time / 1000
    )

}

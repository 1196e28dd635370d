/*
 * Builds COS session credentials from an OSSToken, with start and expiry times divided by 1000.
 */
package app.ui

import cn.valtatra.reader.entity.bean.OSSToken
import credentials.Credentials
import credentials.LifecycleCredentialProvider
import credentials.SessionCredentials

class CosCredentialProvider(private val token: OSSToken) : LifecycleCredentialProvider() {
    /**
     * startTime is asserted non-null, and OSSManager.upload only sends tokens that have a start
     * time here.
     */
    override fun fetchCredentials(): Credentials = SessionCredentials(
        token.accessKeyId,
        token.accessKeySecret,
        token.securityToken,
        token.startTime!!.time / 1000,
        token.expiration.time / 1000
    )
}

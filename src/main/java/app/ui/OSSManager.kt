/*
 * Uploads a file to one of two object stores, choosing by the token's contents, and returns the
 * service's ETag as the result. upload picks Tencent COS when the token has a start time and
 * Alibaba OSS otherwise. Both paths use the file name as the object key. Failure shows up
 * differently on each path: OSS returns null and COS returns an empty string, so callers need to
 * check for both.
 */
package app.ui

import android.content.Context
import cn.valtatra.reader.entity.bean.OSSToken
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import java.io.File
import kotlin.coroutines.suspendCoroutine

object OSSManager {

    suspend fun upload(token: OSSToken, file: File): String? {
        // If the tracked context reference is empty, nothing is uploaded and null is returned.
        val context = ActivityTracker.instance.getContextRef().get() ?: return null
        return if (token.startTime != null) {
            uploadWithCos(context, token, file)
        } else {
            uploadWithOss(context, token, file)
        }
    }

    suspend fun uploadWithOss(context: Context, token: OSSToken, file: File): String? {
        val credentialProvider = TokenCredentialProvider(token)
        val ossClient = OSSClient(
            context.applicationContext, "http://oss-cn-shanghai.aliyuncs.com", credentialProvider
        )
        val request = PutObjectRequest(
            "valtatra", file.name, file.absolutePath
        )
        // putObject blocks the current thread, and any exception it throws becomes a null result.
        return try {
            val result = ossClient.putObject(request)
            result.eTag
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Suspends until UploadResultListener resumes the continuation, so the call ends only on a
     * success or fail callback and never throws for a failed transfer.
     */
    suspend fun uploadWithCos(context: Context, token: OSSToken, file: File): String =
        suspendCoroutine {
            val configuration = CosXmlServiceConfig.Builder().setRegion("ap-shanghai").isHttps(true).builder()
            val cosService = CosXmlService(context.applicationContext, configuration, CosCredentialProvider(token))
            val transferManager = TransferManager(cosService, TransferConfig.Builder().build())
            // A token without a bucket is sent with an empty bucket name.
            transferManager.upload(
                token.bucket ?: "", file.name, file.absolutePath, null
            ).setCosXmlResultListener(UploadResultListener(it))
        }

}

// Stand-in for Aliyun OSS's client (not served): puts objects over plain HTTP, to the system
// property oss.endpoint when it is set (a storage server on this machine), else to the bucket's
// address at the endpoint.
package com.alibaba.sdk.android.oss

import android.content.Context
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class OSSClient(context: Context, private val endpoint: String, private val credentials: OSSFederationCredentialProvider) {

    fun putObject(request: PutObjectRequest): PutObjectResult {
        val base = System.getProperty("oss.endpoint") ?: endpoint.replace("://", "://${request.bucket}.").trimEnd('/') + "/"
        val connection = URL(base + URLEncoder.encode(request.key, "UTF-8")).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.setRequestProperty("x-oss-security-token", credentials.getFederationToken().securityToken)
        connection.outputStream.use { output -> File(request.path).inputStream().use { it.copyTo(output) } }
        val status = connection.responseCode
        if (status !in 200..299) throw java.io.IOException("HTTP $status")
        return PutObjectResult(connection.getHeaderField("ETag").orEmpty().replace("\"", ""))
    }
}

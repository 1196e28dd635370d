// Stand-in for Tencent COS's object-storage client (not served): puts objects over plain HTTP.
// The objects go to the system property cos.endpoint when it is set (a storage server on this
// machine), else to the bucket's own address in the configured region.
package com.tencent.cos.xml

import android.content.Context
import credentials.LifecycleCredentialProvider
import credentials.SessionCredentials
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class CosXmlService(context: Context, private val config: CosXmlServiceConfig, private val credentials: LifecycleCredentialProvider) {

    /** Puts the file under the key and answers the response headers. */
    fun putObject(bucket: String, key: String, file: File): Map<String, List<String>> {
        val base = System.getProperty("cos.endpoint")
            ?: "${if (config.https) "https" else "http"}://$bucket.cos.${config.region}.myqcloud.com/"
        val connection = URL(base + URLEncoder.encode(key, "UTF-8")).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        (credentials.fetchCredentials() as? SessionCredentials)?.let { connection.setRequestProperty("x-cos-security-token", it.token) }
        connection.outputStream.use { output -> file.inputStream().use { it.copyTo(output) } }
        val status = connection.responseCode
        if (status !in 200..299) throw java.io.IOException("HTTP $status")
        return connection.headerFields.filterKeys { it != null }
    }
}

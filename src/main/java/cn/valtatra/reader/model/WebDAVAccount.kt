/*
 * Builds the WebDAV base URL by keeping only the scheme and authority of server and then appending
 * folder unchanged.
 */
package cn.valtatra.reader.model

import android.net.Uri

data class WebDAVAccount(
    val server: String,
    val account: String,
    val password: String,
    var folder: String,
) {
    fun getHost(): String {
        val uri = Uri.parse(server)
        return "${uri.scheme}://${uri.authority}"
    }

    fun getUrl(): String {
        return "${getHost()}$folder"
    }
}

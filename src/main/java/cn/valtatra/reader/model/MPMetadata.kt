/*
 * Holds name, author, link and state; objectId starts as a hash of "name:author".
 */
package cn.valtatra.reader.model

import app.core.common.util.HashUtil

data class MPMetadata(
    val name: String = "",
    val author: String = "",
    val link: String = "",
    var publishId: String = "",
    val state: Int = 0,
) {
    var objectId: String = HashUtil.hash("$name:$author")
}

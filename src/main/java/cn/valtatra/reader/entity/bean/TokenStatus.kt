/*
 * Wraps a code and message; only the message, never the code, decides isLogon.
 */
package cn.valtatra.reader.entity.bean

data class TokenStatus(val code: Int, val message: String) {

    val isLogon get() = message != MSG_USER_NOT_FOUND

    companion object {
        private const val MSG_USER_NOT_FOUND = "未注册"
    }
}

/*
 * Serializable profile whose derived properties select basic and extra entries by name, type and
 * non-blank method.
 */
package cn.valtatra.transcode.entity

import kotlinx.serialization.Serializable

@Serializable
data class Profile(val basic: List<Basic>, val extra: List<Extra> = emptyList()) {
    /**
     * Empty when no basic entry is named 账号.
     */
    val nickname: String get() = basic.find { it.name == "账号" }?.value.orEmpty()

    val permissions: List<Extra>
        get() = extra.filter { it.type == "permission" && it.method.isNotBlank() }

    val features: List<Extra> get() = extra.filter { it.type == "books" && it.method.isNotBlank() }
}

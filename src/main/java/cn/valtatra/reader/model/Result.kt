/*
 * Generic response wrapper; isSuccessful is true for any code from 200 to 299.
 */
package cn.valtatra.reader.model

data class Result<T>(
    val code: Int, val data: T, val message: String,
) {
    val isSuccessful: Boolean
        get() = code in 200..299
}

/*
 * Pairs a URL with a response body of any type plus int-keyed custom strings.
 */
package cn.valtatra.reader.model

import android.util.SparseArray

data class BookSourceResponse(
    val url: String,
    val body: Any,
    var custom: SparseArray<String> = SparseArray()
)

/*
 * Turns COS transfer callbacks into a single resumption of a coroutine continuation, which lets
 * uploadWithCos suspend until the transfer ends.
 */
package app.ui

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UploadResultListener(private val continuation: Continuation<String>) : CosXmlResultListener {
    override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // A failure resumes with an empty string instead of an exception, so callers must treat an
        // empty string as failure.
        continuation.resume("")
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        // Uses the first ETag header value, or empty if there is none, and strips its double
        // quotes.
        continuation.resume((result?.headers?.get("ETag")?.firstOrNull().orEmpty()).replace("\"", ""))
    }
}

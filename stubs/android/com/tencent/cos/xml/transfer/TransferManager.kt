// Stand-in for Tencent COS's transfer manager (not served): an upload puts the whole file on a
// background thread once its listener is set, and tells the listener how it ended.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import java.io.File

class TransferManager(private val service: CosXmlService, config: TransferConfig) {

    fun upload(bucket: String, key: String, path: String, uploadId: String?) = COSXMLUploadTask(service, CosXmlRequest(bucket, key), File(path))

    class COSXMLUploadTask(private val service: CosXmlService, private val request: CosXmlRequest, private val file: File) {
        fun setCosXmlResultListener(listener: CosXmlResultListener) {
            Thread {
                val headers = try {
                    service.putObject(request.bucket, request.key, file)
                } catch (e: Exception) {
                    listener.onFail(request, CosXmlClientException(e.message), null)
                    return@Thread
                }
                listener.onSuccess(request, CosXmlResult(headers))
            }.start()
        }
    }
}

// Stand-in for Tencent COS's client-side failure (not served).
package com.tencent.cos.xml.exception

class CosXmlClientException(message: String?) : Exception(message)

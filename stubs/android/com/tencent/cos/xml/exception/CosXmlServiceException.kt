// Stand-in for Tencent COS's server-side failure (not served).
package com.tencent.cos.xml.exception

class CosXmlServiceException(message: String?) : Exception(message)

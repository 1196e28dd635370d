// Stand-in for Tencent COS's result (not served): the response headers, such as ETag.
package com.tencent.cos.xml.model

class CosXmlResult(val headers: Map<String, List<String>>)

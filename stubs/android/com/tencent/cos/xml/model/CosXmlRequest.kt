// Stand-in for Tencent COS's request (not served): the object's bucket and key.
package com.tencent.cos.xml.model

class CosXmlRequest(val bucket: String, val key: String)

// Stand-in for Aliyun OSS's put result (not served): the stored object's ETag.
package com.alibaba.sdk.android.oss.model

class PutObjectResult(val eTag: String)

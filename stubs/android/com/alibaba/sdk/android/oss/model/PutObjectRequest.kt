// Stand-in for Aliyun OSS's put request (not served): the bucket, the object key and the file.
package com.alibaba.sdk.android.oss.model

class PutObjectRequest(val bucket: String, val key: String, val path: String)

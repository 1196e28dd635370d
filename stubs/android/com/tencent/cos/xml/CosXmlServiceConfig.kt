// Stand-in for Tencent COS's client settings (not served): the region and the scheme.
package com.tencent.cos.xml

class CosXmlServiceConfig(val region: String, val https: Boolean) {
    class Builder {
        private var region = ""
        private var https = true

        fun setRegion(region: String) = apply { this.region = region }

        fun isHttps(https: Boolean) = apply { this.https = https }

        fun builder() = CosXmlServiceConfig(region, https)
    }
}

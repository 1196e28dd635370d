// Stand-in for Tencent COS's transfer settings (not served): it has none to set.
package com.tencent.cos.xml.transfer

class TransferConfig {
    class Builder {
        fun build() = TransferConfig()
    }
}

package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Web view where a long press on a link hands the link's address to the verify listener.
 */
class QuickWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    private var onVerify: ((String) -> Unit)? = null

    init {
        setOnLongClickListener {
            val result = hitTestResult
            val url = result.extra
            if (result.type == HitTestResult.SRC_ANCHOR_TYPE && url != null) {
                onVerify?.invoke(url)
                true
            } else false
        }
    }

    fun setOnVerifyListener(listener: (String) -> Unit) {
        onVerify = listener
    }
}

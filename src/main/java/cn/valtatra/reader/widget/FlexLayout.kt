package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Refresh layout whose content stretches when pulled past either end. In pure mode it only
 * stretches and bounces back; otherwise a pull from the top refreshes.
 */
class FlexLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    var isPureModeEnable: Boolean
        get() = mEnablePureScrollMode
        set(value) {
            setEnablePureScrollMode(value)
        }
}

/*
 * A ConstraintLayout that intercepts every touch, so its children never receive touch events; all
 * of them go to this layout's own onTouchEvent.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLoseFocusLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}

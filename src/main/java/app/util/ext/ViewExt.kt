package app.util.ext

import android.graphics.RectF
import android.view.View

/** The view's bounds in window coordinates: the area a full-window dialog opens over. */
fun View.getRectF(): RectF {
    val location = IntArray(2)
    getLocationInWindow(location)
    return RectF(location[0].toFloat(), location[1].toFloat(), (location[0] + width).toFloat(), (location[1] + height).toFloat())
}

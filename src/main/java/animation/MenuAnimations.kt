package animation

import android.graphics.RectF
import android.util.Size
import android.view.View
import android.view.ViewGroup

/**
 * The action sheets' menu: laid out at [size] beside the touched area [from] (to its right where
 * it fits, else to its left), kept inside the parent, and grown out of the area's side.
 */
fun View.animateFrom(from: RectF, size: Size) {
    val parentWidth = (parent as? View)?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
    val parentHeight = (parent as? View)?.height?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
    layoutParams = layoutParams.apply { width = size.width; height = size.height } as ViewGroup.LayoutParams
    val toRight = from.right + size.width <= parentWidth
    x = if (toRight) from.right else (from.left - size.width).coerceAtLeast(0f)
    y = from.top.coerceIn(0f, (parentHeight - size.height).toFloat().coerceAtLeast(0f))
    pivotX = if (toRight) 0f else size.width.toFloat()
    pivotY = 0f
    alpha = 0f
    scaleX = 0.6f
    scaleY = 0.6f
}

/** Shows the menu placed by [animateFrom]: grown and faded in when [animate], else at once. */
fun View.animateIn(animate: Boolean) {
    visibility = View.VISIBLE
    if (!animate) {
        alpha = 1f; scaleX = 1f; scaleY = 1f
        return
    }
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start()
}

/** Hides the menu, then runs [end]: at once after a [failure], else shrunk and faded out first. */
fun View.animateOut(failure: Boolean, end: () -> Unit) {
    animate().cancel()
    if (failure) {
        visibility = View.INVISIBLE
        end()
        return
    }
    animate().alpha(0f).scaleX(0.6f).scaleY(0.6f).setDuration(150).withEndAction(end).start()
}

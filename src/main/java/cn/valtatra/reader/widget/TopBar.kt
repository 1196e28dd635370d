/*
 * A Material toolbar that can draw a thin divider in the outline colour along its bottom edge, and
 * can take its title, back icon and back action from a NavController. A styled attribute read in
 * init switches the divider on or off.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.navigation.NavController
import app.ui.resolveAttrData
import cn.valtatra.reader.R
import com.google.android.material.appbar.MaterialToolbar

class TopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : MaterialToolbar(context, attrs, defStyleAttr) {

    private val linePaint = Paint().apply {
        // The stroke width is also the divider's thickness: 0.4dp converted to pixels, so at
        // density 2.5 the line is 1px tall.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.4f, resources.displayMetrics)
        color = this@TopBar.context.resolveAttrData(com.google.android.material.R.attr.colorOutline)
    }

    var lineEnabled = true
        set(value) {
            field = value
            // Redraws at once, since onDraw reads the flag on every pass.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Divider line along the bottom edge
        if (lineEnabled) {
            // The rectangle spans the full width and covers the last strokeWidth pixels of the
            // height, so it stays inside the view's bounds.
            canvas?.drawRect(0F, height - linePaint.strokeWidth, width.toFloat(), height.toFloat(), linePaint)
        }
    }

    fun setupWithNavController(navController: NavController) {
        // The title is read once from the current destination and is left unchanged if there is
        // none.
        navController.currentDestination?.let { this.title = it.label }
        setNavigationIcon(R.drawable.ic_arrow_back)
        setNavigationOnClickListener { navController.popBackStack() }
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar)
        // Index 0 of the TopBar styleable. The divider stays on when the attribute is absent.
        lineEnabled = ta.getBoolean(0, true)
        ta.recycle()
    }
}

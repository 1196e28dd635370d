/*
 * Draws a three-item bottom navigation bar directly on the canvas. Each item's icon is rendered
 * from a theme attribute into a bitmap. Unselected items show only a centered icon, while the
 * selected item shows a translucent rounded pill in the primary color with its icon and title. A
 * touch-up picks the item under the finger by splitting the width into equal segments, updates
 * selectedIndex, notifies the listener and calls performClick. Its animator then grows
 * animationProgress from 0.4 to 1, redrawing on each frame so the pill expands from its center.
 */
package cn.valtatra.reader.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.resolveAttrData
import app.ui.resolveAttrResourceId
import cn.valtatra.reader.R

/**
 * 底部导航栏
 */
@Suppress("unused")
class GrillNavigationBar @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attr, defStyleAttr) {

    /**
     * Resource and configuration lookups are deferred until first measure or draw; the delegated
     * vals below read through these providers.
     */
    private val iconSizeProvider = lazy { resources.getDimensionPixelSize(R.dimen.bottom_navigation_icon_size) }
    private val iconEdgeProvider = lazy { resources.getDimensionPixelSize(R.dimen.bottom_navigation_icon_edge) }
    private val textSizeProvider = lazy { resources.getDimension(R.dimen.bottom_navigation_text_size) }
    private val touchSlopProvider = lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val iconResIds = arrayOf(
        R.attr.ic_nav_discover, R.attr.ic_nav_bookshelf, R.attr.ic_nav_media
    )
    private val titleResIds = arrayOf(
        R.string.nav_bar_discover, R.string.nav_bar_bookshelf, R.string.nav_bar_media
    )
    private val colorProvider = lazy { context.resolveAttrData(androidx.appcompat.R.attr.colorPrimary) }

    private val color by colorProvider
    private val defaultIconEdge by iconEdgeProvider
    private val defaultIconSize by iconSizeProvider
    private val defaultScaledTouchSlop by touchSlopProvider
    private val defaultTextSize by textSizeProvider

    /**
     * With exactly three items, the middle one (index 1) starts selected; otherwise the first.
     */
    private var selectedIndex = if (iconResIds.size == 3) 1 else 0

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        isFilterBitmap = true
    }

    /**
     * Recomputed in each onDraw as three icon sizes plus one edge; for example, an icon of 24 and
     * an edge of 8 gives 80.
     */
    private var selectedItemWidth = 0f
    /**
     * Scales the pill around its center; at 0 the pill has zero width and height, so nothing shows
     * until an animation runs.
     */
    private var animationProgress = 0f
    private var selectionListener: ((Int) -> Unit)? = null

    init {
        isClickable = true
    }

    // 将 Drawable 转为 Bitmap
    fun createIconBitmap(iconRes: Int, isSelect: Boolean, tintColor: Int): Bitmap {
        // The argument is a theme attribute, resolved here to the drawable resource id of the
        // current theme.
        val iconResId = context.resolveAttrResourceId(iconRes)
        var drawable = ResourcesCompat.getDrawable(resources, iconResId, context.theme)
        // The checked state lets a state-list drawable render its selected variant, while an empty
        // state gives the normal one.
        drawable?.state = if (isSelect) intArrayOf(android.R.attr.state_checked) else intArrayOf()
        // mutate keeps the state change from reaching other users of the same drawable resource.
        drawable = DrawableCompat.wrap(drawable!!).mutate()

        // A fresh square bitmap of icon size is created on every call, and onDraw calls this once
        // per item per frame.
        val bitmap = Bitmap.createBitmap(defaultIconSize, defaultIconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Unlike a touch, this neither compares against the current index nor calls the selection
     * listener; performClick only animates and redraws.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        selectedItemWidth = defaultIconSize * 3f + defaultIconEdge.toFloat()
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 0.6f
            letterSpacing = 0.05f
            textSize = defaultTextSize
        }
        // 每个菜单项的宽度
        val segmentWidth = width.toFloat() / iconResIds.size
        // Icons sit two edges below the top, and onMeasure makes the height icon size plus four
        // edges, so an icon has two edges above and below.
        val offsetY = defaultIconEdge * 2f // 顶部预留
        // fontMetrics.top is negative and bottom positive, so this baseline puts the middle of the
        // text box at half the view height.
        val baselineY = (height - paint.fontMetrics.bottom - paint.fontMetrics.top) / 2

        iconResIds.forEachIndexed { index, iconResId ->
            if (index == selectedIndex) {
                // Example: with a pill width of 80, a title 40 wide and an edge of 8, the offset
                // is (80 - 40 - 8) / 2 = 16.
                val textOffsetX = (selectedItemWidth - paint.measureText(resources.getString(titleResIds[index])) - defaultIconEdge) / 2
                // The pill is selectedItemWidth + iconSize wide and centered in its segment; for
                // example, segment 360, width 80 and icon 24 at index 1 give 360 + (360 - 104) / 2
                // = 488.
                val offsetX = index * segmentWidth + (segmentWidth - selectedItemWidth - defaultIconSize) / 2f
                // Half the full pill width (52 in the example) and half of the height between top
                // and bottom edges; the rect spans center ± progress × these halves.
                val offsetWidth = (selectedItemWidth + defaultIconSize) / 2f
                val offsetHeight = (height - defaultIconEdge * 2) / 2f
                // 选中效果（渐变动画）
                paint.color = color
                // Alpha is set after color because assigning color also replaces alpha; 26 of 255
                // gives a faint tint.
                paint.alpha = 26
                // The corner radius equals half the fully grown pill height, which gives rounded
                // capsule ends.
                canvas?.drawRoundRect(
                    offsetX + (1 - animationProgress) * offsetWidth,
                    defaultIconEdge.toFloat() + (1 - animationProgress) * offsetHeight,
                    offsetX + (1 + animationProgress) * offsetWidth,
                    defaultIconEdge.toFloat() + (1 + animationProgress) * offsetHeight,
                    (height - offsetY) / 2, (height - offsetY) / 2, paint
                )
                // 选中图标
                paint.alpha = 255
                // The title starts one icon size plus one and a third edges to the right of this
                // icon's position.
                canvas?.drawBitmap(
                    createIconBitmap(iconResId, true, color),
                    offsetX + textOffsetX - defaultIconEdge / 2, offsetY, paint
                )
                // 选中文字
                canvas?.drawText(
                    resources.getString(titleResIds[index]), offsetX + textOffsetX + defaultIconSize + defaultIconEdge + defaultIconEdge / 3,
                    baselineY, paint
                )
            } else {
                // Restores full opacity, so icons are never drawn with the pill's alpha.
                paint.alpha = 255
                // 未选中图标
                val offsetX = (segmentWidth - defaultIconSize) / 2
                canvas?.drawBitmap(
                    createIconBitmap(iconResId, false, color), (segmentWidth * index) + offsetX,
                    offsetY, paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored; for example, an icon of 24 and an edge of 8 give 24 + 32 =
        // 56.
        val height = defaultIconSize + defaultIconEdge * 4
        setMeasuredDimension(width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_UP selects an item; other events go through default View handling, which as
        // a clickable view accepts ACTION_DOWN so the up event arrives.
        if (event == null || event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event)
        }
        // Integer division gives the segment width, so x = 700 in a 1080-wide bar gives 700 / 360
        // = 1; coerceIn clamps touches past either edge.
        val selectedIndex = (event.x / (width / iconResIds.size)).toInt().coerceIn(0, iconResIds.size - 1)
        // Tapping the current item does nothing: no listener call and no animation.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex
            selectionListener?.invoke(selectedIndex)
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        // Each call starts its own animator from 0.4, so the pill jumps to 40% size and grows to
        // full over 150 ms.
        ValueAnimator.ofFloat(0.4f, 1f).setDuration(150).apply {
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                invalidate()
            }
        }.start()
        return super.performClick()
    }

    fun setOnSelectedListener(onSelectedListener: (Int) -> Unit) {
        selectionListener = onSelectedListener
    }
}

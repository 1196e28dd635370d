/*
 * Extension helpers that fit views, activities and fragments to drawing behind the system bars.
 * Inset listeners pad views by the bar sizes, updateSystemBarsAppearance picks light or dark bar
 * icons from the luminance of the themed surface color, and setFullScreen hides or shows the bars.
 * Smaller helpers tune RecyclerView and ViewPager2 behaviour, convert between dp and pixels, bold
 * a selected tab's text and configure a blur overlay.
 */
@file:JvmName("ViewUtilsKt")

package app.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import cn.valtatra.reader.entity.bean.Point
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import eightbitlab.com.blurview.BlurViewFacade
import eightbitlab.com.blurview.RenderScriptBlur
import java.lang.ref.SoftReference
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A view holds one inset listener, so each of these helpers replaces any listener set before.
 * Returning the insets unconsumed lets child views still receive them.
 */
fun View.setStatusBarPadding() = ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
    v.updatePadding(
        top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    )
    return@setOnApplyWindowInsetsListener windowInsets
}

/**
 * Only the bottom padding is overwritten, so any bottom padding from the layout is lost.
 */
fun View.setNavigationBarPadding() = ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
    v.updatePadding(
        bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    )
    return@setOnApplyWindowInsetsListener windowInsets
}

/**
 * Both sides are set in one listener because two separate helpers on the same view would leave
 * only the last one active.
 */
fun View.setSystemBarsPadding() = ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
    v.updatePadding(
        top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
        bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
    )
    return@setOnApplyWindowInsetsListener windowInsets
}

// Bottom-left corner of the visible area, shifted up by the status bar height
val View.visibleOriginExcludingStatusBar: Point
    get() {
        val rect = Rect()
        // Each read of this property also stores a soft reference to the view's context in the
        // shared ActivityTracker instance.
        ActivityTracker.instance.contextRef = SoftReference(context)
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        getGlobalVisibleRect(rect)

        val x = rect.left.toFloat()
        // getIdentifier returns 0 when the dimen is absent, so no shift is applied then; with a
        // visible bottom of 1200 px and a 72 px status bar, y is 1128.
        val y = rect.bottom - if (resId > 0) resources.getDimension(resId) else 0f
        return Point(x, y)
    }

/**
 * Any night mode other than UI_MODE_NIGHT_YES, including undefined, counts as light.
 */
fun Context.isLightMode() = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

/**
 * Zero durations make adds, moves and removals apply at once. Turning off change animations stops
 * the crossfade on item updates.
 */
fun RecyclerView.disableItemAnimations() {
    itemAnimator?.apply {
        addDuration = 0
        changeDuration = 0
        moveDuration = 0
        removeDuration = 0
    }
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

/**
 * A vertical list.
 */
fun RecyclerView.configure() {
    layoutManager = LinearLayoutManager(context)
}

/**
 * ViewPager2 keeps its pages in an internal RecyclerView at child index 0, and the overscroll glow
 * is removed there.
 */
fun ViewPager2.disableOverScroll() {
    (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
}

fun AppCompatActivity.updateSystemBarsAppearance() {
    // 1). 判断当前的主题是否为深色模式
    val isDarkTheme = ColorUtils.calculateLuminance(resolveAttrData(cn.valtatra.reader.R.attr.colorSurface)) < 0.5
    // 2). 小米设备改用systemUiVisibility标志
    if (Build.MANUFACTURER.uppercase(Locale.getDefault()) == "XIAOMI") {
        // These flags lay the content out behind both bars and keep immersive mode sticky; the
        // light-icon flags are added only for light themes.
        var visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        if (!isDarkTheme) {
            visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        window.decorView.systemUiVisibility = visibility
    } else {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // under the status bar
        // 3). 获取系统窗口外观控制器
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // 4). 设置状态和导航栏的外观
        controller.isAppearanceLightStatusBars = !isDarkTheme
        controller.isAppearanceLightNavigationBars = !isDarkTheme
        // 5). 恢复系统栏
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
    // 6). 更改系统栏颜色
    window.statusBarColor = 0
    // 0 is fully transparent, and 0x01000000 is black with an alpha of 1 out of 255.
    window.navigationBarColor = 0x01000000
}

fun Fragment.pxToDp(px: Int): Int {
    // value is the pixels per dp, so at density 3.0, 90 px rounds to 30 dp.
    val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    return (px / value).roundToInt()
}

/**
 * toInt truncates rather than rounds, so 1.5 dp at density 2.625 gives 3.9375, which becomes 3 px.
 */
fun Fragment.dpToPx(dp: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics,
).toInt()

fun Fragment.setFullScreen(hasFullScreen: Boolean) {
    // Returns without effect when the fragment has no activity.
    val window = activity?.window ?: return
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    if (hasFullScreen) {
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // With this behaviour a swipe shows the bars only for a while, and they hide again on
        // their own.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }
}

fun setTabTextBold(tab: TabLayout.Tab?, isSelected: Boolean) {
    // Only the first MaterialTextView in the tab view is changed.
    tab?.view?.children?.find { it is MaterialTextView }?.let { it as? MaterialTextView }?.apply {
        paint?.style = if (isSelected) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
        // Stroking the glyph outlines 0.8 px wide makes the text look bold, and deselecting resets
        // the stroke to plain fill.
        paint?.strokeWidth = if (isSelected) 0.8f else 0f
    }
}

/**
 * The blur redraws itself automatically, and the overlay uses the theme color for colorAttr with
 * the given alpha. The facade is returned so calls can be chained.
 */
fun BlurViewFacade.setupBlur(context: Context, colorAttr: Int, alpha: Int): BlurViewFacade {
    setBlurAlgorithm(RenderScriptBlur(context))
    setBlurAutoUpdate(true)
    setBlurRadius(25f)
    setOverlayColor(context.resolveAttrData(colorAttr).withAlpha(alpha))
    return this
}

/*
 * An image view that loads any model through Glide into itself, rounding corners and cross-fading,
 * and on failure paints a faint rounded box with the hint text instead. The chained setters only
 * change fields, so they must run before loadImage, which reads privacyMode, cornerRadius and
 * forceLoad when it builds the request. isEnabled carries the load result from the request
 * listener to onDraw: true while loading or loaded, false after a failure. One TextPaint is shared
 * by the hint fill, the hint text and the palette outline, so each drawing step sets its own
 * style, color and alpha first.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.webkit.URLUtil

import androidx.appcompat.widget.AppCompatImageView

import app.common.core.GlideApp
import app.common.core.ext.dpToPx
import app.common.core.ext.loadDominantSwatch
import app.common.core.model.PrivacyModelFactory
import app.common.core.theme.ThemeUtil
import app.common.core.transform.RoundedCornerTransformation

import cn.valtatra.reader.R

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import g.c.a.p.r.d.i_2

import kotlin.math.ceil
import kotlin.math.min

class ImageUriView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, set, defStyle) {

    /**
     * When set, only network URLs are swapped for the model from PrivacyModelFactory, so local
     * models load unchanged.
     */
    private var privacyMode = false
    /**
     * Once set, this is never cleared, so every later loadImage call reloads even for the same
     * model.
     */
    private var forceLoad = false
    private var paletteEnabled = false
    /**
     * Stays 0 until a palette result arrives; onDraw skips the outline while it is 0.
     */
    private var dominantColor = 0

    /**
     * Lets a repeat call with an equal model return early. A null model does not clear it.
     */
    private var currentModel: Any? = null

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        isAntiAlias = true
        alpha = 102
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    /**
     * 16dp subtracted from the view width to get the width available for hint lines.
     */
    private var padding = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()

    /**
     * Used in dp: onDraw converts it with dpToPx. disableRounding sets -1 and reset sets 0, and
     * either one stops the failure hint from being drawn.
     */
    private var cornerRadius = 2f
    private var hint = ""

    private var failureCallback: (() -> Unit)? = null

    init {
        // Dims the whole view, image and hint alike, in dark mode.
        alpha = if (ThemeUtil.isDarkMode(context)) 0.6f else 1f
    }

    // Splits the hint into at most three lines that fit into the given width
    private fun wrapText(availableWidth: Int): String {
        // Example: width 100 and every char 30 wide gives "abcdefg", which becomes "abc", "def"
        // and "g", joined by newlines. An empty hint yields "".
        val list = ArrayList<String>()
        var lineWidth = 0
        var begin = 0

        for ((index, element) in hint.withIndex()) {
            val array = FloatArray(1)
            textPaint.getTextWidths(element.toString(), array)

            lineWidth += ceil(array[0]).toInt()
            if (lineWidth > availableWidth) {
                list.add(hint.substring(begin, index))
                // The char that overflowed starts the next line, so its width is carried over.
                lineWidth = ceil(array[0]).toInt()
                begin = index
            }
            if (index == hint.lastIndex) {
                list.add(hint.substring(begin, hint.length))
            }
        }

        var value = ""
        for (line in list.subList(0, min(3, list.size))) {
            value += "${line}\n"
        }
        return value.removeSuffix("\n")
    }

    fun enablePrivacy() = apply {
        privacyMode = true
    }
    
    fun enablePalette() = apply {
        paletteEnabled = true
    }

    fun forceReload() = apply {
        forceLoad = true
    }

    fun setHint(value: String) = apply {
        contentDescription = value
        hint = value
    }

    fun setCornerRadius(value: Float) = apply {
        cornerRadius = value
    }

    fun disableRounding() = apply {
        cornerRadius = -1f
    }

    fun setFailureCallback(callback: () -> Unit) = apply {
        this.failureCallback = callback
    }

    fun loadImage(model: Any?, callback: ((Drawable) -> Unit)? = null) {
        if (model == null) {
            setImageURI(null)
            return
        }

        if (!forceLoad && currentModel == model) {
            return
        }
        currentModel = model
        isEnabled = true

        try {
            // Anything URLUtil does not accept as an http or https URL counts as local, including
            // content and file strings.
            val islocalImage = !URLUtil.isNetworkUrl(model.toString())
            val requestManager = if (privacyMode && !islocalImage) {
                GlideApp.with(context.applicationContext).load(PrivacyModelFactory.getModel(model.toString()))
            } else {
                GlideApp.with(context.applicationContext).load(model)
            }

            // Local and network images use different cache settings
            requestManager.Y(islocalImage)
                .diskCacheStrategy(if (islocalImage) DiskCacheStrategy.a_4 else DiskCacheStrategy.c_3)
                .apply(RequestOptions()
                    .d0(i_2(), RoundedCornerTransformation(context.applicationContext, cornerRadius))
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .G0(object : RequestListener<Drawable> {
                    override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (drawable != null) {
                            onImageLoaded(drawable, callback)
                        }
                        // Returning false lets Glide still put the drawable into this view.
                        return false
                    }
                    override fun onLoadFailed(error: GlideException?, url: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        failureCallback?.invoke()
                        isEnabled = false
                        // Returning true when there is no hint tells Glide the failure is handled,
                        // so no error drawable is set on the target.
                        return hint.isBlank()
                    }
                }).into(this@ImageUriView)
        } catch (e: Exception) {}
    }

    /**
     * The palette color is only stored here; it shows up on the next onDraw pass.
     */
    private fun onImageLoaded(drawable: Drawable, callback: ((Drawable) -> Unit)?) {
        callback?.invoke(drawable)
        if (paletteEnabled) {
            drawable.loadDominantSwatch { dominant ->
                dominantColor = dominant.rgb
            }
        }
    }

    fun reset() = apply {
        hint = ""
        cornerRadius = 0f
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {}
        // The hint box appears only after a failed load, with a non-blank hint, a width above the
        // padding and rounding enabled.
        if (isEnabled.not() && hint.isNotBlank() && width - padding > 0 && cornerRadius > 0) {
            textPaint.apply {
                // FILL must be set again because the palette outline below leaves the shared paint
                // in STROKE.
                style = Paint.Style.FILL
                color = context.getColor(R.color.semiTransparent)
                alpha = 25
            }
            canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), dpToPx(cornerRadius), dpToPx(cornerRadius), textPaint)

            textPaint.alpha = 200
            val wrappedText = wrapText(width - padding)
            val staticLayout = StaticLayout.Builder
                .obtain(wrappedText, 0, wrappedText.length, textPaint, width - padding)
                .build()

            canvas?.save()
            // Moves the origin to the horizontal middle, to match the paint's CENTER alignment,
            // and centers the text block vertically by the layout height.
            canvas?.translate(width / 2f, (height - staticLayout.height) / 2f)
            staticLayout.draw(canvas)
            canvas?.restore()
        }

        // Draws a thin 0.5dp outline in the image's dominant color at low alpha, on top of the
        // image.
        if (paletteEnabled && dominantColor != 0) {
            textPaint.apply {
                this.color = dominantColor
                this.strokeWidth = dpToPx(0.5f)
                this.alpha = 25
                this.style = Paint.Style.STROKE
            }
            canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), dpToPx(cornerRadius), dpToPx(cornerRadius), textPaint)
        }
    }
}

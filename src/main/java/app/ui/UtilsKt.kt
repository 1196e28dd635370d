/*
 * Collects standalone helpers for the UI layer: size and layout arithmetic, spans, colors and
 * window brightness, themed toasts, theme attribute lookup, readable error text, charset
 * detection, Chinese-text tests, JSON, MD5 and perceptual hashing, and file cleanup. Most are
 * stateless extensions. The few that chain run tryOrShowTip → showTipForFragment → showTip →
 * resolveAttrData, and errorMessage → errorMessageFromResponse for HTTP failures. Plain-function
 * twins marked @JvmName give Java callers distinct method names.
 */
@file:JvmName("UtilsKt")

package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.preference.R
import org.mozilla.universalchardet.UniversalDetector as CharsetDetector
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.jsoup.nodes.Element as HtmlElement
import retrofit2.HttpException as HttpStatusException
import es.dmoral.toasty.Toasty as Toasts
import java.io.File
import java.math.BigInteger
import java.net.URLDecoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.cos

/**
 * 指定宽
 *
 * @param width 宽
 */
internal fun SizeF.withWidth(width: Float) = SizeF(width, height * width / this.width)

/**
 * 指定高
 *
 * @param height 高
 */
internal fun SizeF.withHeight(height: Float) = SizeF(width * height / this.height, height)

internal fun ViewGroup.LayoutParams.setLayoutSize(size: Size) {
    width = size.width
    height = size.height
}

/**
 * 应用 [spans]
 *
 * @param spans 样式
 * @param range 应用范围
 */
internal fun SpannableStringBuilder.setSpans(spans: Array<Any>, range: IntRange = 0..length): SpannableStringBuilder {
    // range.last is used as the exclusive end, so the default 0..length covers the whole text, and
    // a range of 2..5 styles only characters 2, 3 and 4.
    spans.forEach { setSpan(it, range.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
    return this
}

/**
 * 设置窗口亮度
 *
 * @param brightness 亮度
 */
internal fun Activity.setScreenBrightness(brightness: Float) {
    val attributes = window.attributes
    // Any value outside 0..1, such as -1 or 1.5, clears the override so the window follows the
    // system brightness.
    attributes.screenBrightness = when (brightness > 1 || brightness < .0) {
        true -> WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        false -> brightness
    }
    // The change takes effect only when the modified attributes are assigned back to the window.
    window.attributes = attributes
}

/**
 * 为 [Drawable] 添加 [color]
 *
 * @param color 颜色
 */
internal fun Drawable.tint(color: Int) = apply { setTint(color) }

/**
 * 将自身转换成JSON文本
 *
 * @param isPretty 是否格式化
 */
internal fun Any.toJson2(isPretty: Boolean = false) = GsonBuilder().apply {
    // Dates are written in this pattern; with HTML escaping off, characters like < and & stay
    // literal in the output.
    setDateFormat("yyyy-MM-dd HH:mm:ss")
    disableHtmlEscaping()
    if (isPretty) { setPrettyPrinting() }
}.create().toJson(this).orEmpty()

internal fun Context.showTip(text: String?) {
    // Shows a toast tinted with the theme's colorPrimary and white text; a null text is shown as
    // empty.
    Toasts.custom(
        this,
        text.orEmpty(),
        getDrawable(2131165430),
        resolveAttrData(R.attr.colorPrimary),
        Color.WHITE,
        0,
        true,
        true
    ).show()
}

internal fun Fragment.showTipForFragment(text: String?) {
    // Does nothing when the fragment has no context, for example when it is detached.
    context?.showTip(text)
}

/**
 * Text without Chinese keeps its spaces and only turns newlines into tabs, while text with Chinese
 * loses all whitespace, so "你 好\n" becomes "你好".
 */
internal fun String.compactText() = when (hasNoChinese()) {
    true -> replace("\n", "\t")
    false -> replace("\\s+".toRegex(), "")
}

@JvmName("withAlphaOf")
internal fun Int.withAlpha(alpha: Int) = withAlpha(this, alpha)

internal fun withAlpha(color: Int, alpha: Int): Int {
    // Replaces only the alpha channel and keeps red, green and blue; alpha is expected in 0..255.
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}

internal fun detectCharset(bytes: ByteArray): Charset? {
    // The detector gets all the bytes, and dataEnd then makes it settle on an answer; the result
    // is null when it cannot decide.
    val detector = CharsetDetector(null)
    detector.handleData(bytes, 0, bytes.size)
    detector.dataEnd()
    return detector.getDetectedCharset()?.let { Charset.forName(it) }
}

/**
 * 保留所有中文
 */
internal fun String.keepChinese(): String = replace("[^\\u4e00-\\u9fa5]".toRegex(), "")

/**
 * 将颜色转换为#开头的hex格式
 */
internal fun Int.toHexColor(): String {
    // Alpha is dropped, so 0xFF102030 becomes "#102030".
    val builder = StringBuilder("#")
    builder.append(Color.red(this).toHex2())
    builder.append(Color.green(this).toHex2())
    builder.append(Color.blue(this).toHex2())
    return builder.toString()
}

/**
 * [y]是否在[this]之内
 */
internal fun RectF.containsY(y: Float) = y <= bottom && top <= y

/**
 * 将自身解码处理
 */
internal fun String.urlDecode(): String {
    // Malformed percent sequences make URLDecoder throw, and '+' decodes to a space.
    return URLDecoder.decode(this, "UTF-8")
}

/**
 * 单位转换 px转换dp
 *
 * @param pxValue Float
 * @return Int
 */
internal fun Context.pxToDp(pxValue: Float) = (pxValue / resources.displayMetrics.density + 0.5f).toInt()

/**
 * 获取尺寸属性
 *
 * @receiver Context
 * @param attr Int
 * @param outValue TypedValue
 * @param resolveRefs Boolean
 * @return Int
 */
internal fun Context.resolveAttrDimension(@AttrRes attr: Int, outValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    // The resolved value's packed data is read as a dimension and converted to whole pixels with
    // the current display metrics.
    theme.resolveAttribute(attr, outValue, resolveRefs)
    return TypedValue.complexToDimensionPixelSize(outValue.data, resources.displayMetrics)
}

/**
 * 获取数据属性
 *
 * @receiver Context
 * @param attr Int
 * @param outValue TypedValue
 * @param resolveRefs Boolean
 * @return Int
 */
@JvmOverloads
internal fun Context.resolveAttrData(@AttrRes attr: Int, outValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    theme.resolveAttribute(attr, outValue, resolveRefs)
    // Returns the raw data word, for example the color int of a color attribute.
    return outValue.data
}

/**
 * 获取资源属性
 *
 * @receiver Context
 * @param attr Int
 * @param outValue TypedValue
 * @param resolveRefs Boolean
 * @return Int
 */
internal fun Context.resolveAttrResourceId(@AttrRes attr: Int, outValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    theme.resolveAttribute(attr, outValue, resolveRefs)
    return outValue.resourceId
}

@JvmName("resolveAttrDataOf")
internal fun resolveAttrData(context: Context, @AttrRes attr: Int) = context.resolveAttrData(attr)

@JvmName("resolveAttrResourceIdOf")
internal fun resolveAttrResourceId(context: Context, @AttrRes attr: Int) = context.resolveAttrResourceId(attr)

/**
 * A 502 gets a fixed maintenance message. Other codes use the error body text, or a fallback when
 * there is no response or body.
 */
internal fun HttpStatusException.errorMessageFromResponse() = when (code()) {
    502 -> "服务器停机维护中，请稍后再试"
    else -> response()?.errorBody()?.string() ?: "意外的问题"
}

/**
 * Non-HTTP exceptions use their own message, or a fallback when it is null.
 */
internal fun Exception.errorMessage() = when (this) {
    is HttpStatusException -> errorMessageFromResponse()
    else -> message ?: "未知错误"
}

/**
 * Reads only the top-left 32×32 pixels, so a smaller bitmap throws and the result is an empty
 * string. Pixels are turned to gray, passed through a 2-D DCT, and each low-frequency coefficient
 * is compared against their average.
 */
internal fun Bitmap.perceptualHash(): String = try {
    val size = 32
    val smallerSize = 8
    val dctCoefficients = DoubleArray(size) { 1.0 }
    dctCoefficients[0] = 1 / Math.sqrt(2.0)
    val pixels = Array(size) { DoubleArray(size) }
    for (y in 0 until size) {
        for (x in 0 until size) {
            val pixel = getPixel(x, y)
            val gray = if (pixel == 0) {
                0
            } else {
                val r = (pixel and 0x00FF0000) shr 16
                val g = (pixel and 0x0000FF00) shr 8
                val b = pixel and 0x000000FF
                val gray1 = (r * 0.3 + g * 0.59 + b * 0.11).toInt()
                0xFF shl 24 or (gray1 shl 16) or (gray1 shl 8) or gray1
            }
            pixels[x][y] = (gray.toLong() and 0xFFFFFFFF shl 32).toDouble()
        }
    }
    // 执行 DCT
    val dct = Array(size) { DoubleArray(size) }
    for (y in 0 until size) {
        for (x in 0 until size) {
            var sum = 0.0
            for (u in 0 until size) {
                for (v in 0 until size) {
                    // Each output coefficient sums all 1024 pixels, so the full transform takes
                    // 32⁴ = 1,048,576 terms.
                    sum += cos(((2 * u + 1) / (2.0F * size)) * x * Math.PI) *
                            cos(((2 * v + 1) / (2.0F * size)) * y * Math.PI) *
                            pixels[u][v]
                }
            }
            // Index 0 uses 1/√2, so dct[0][0] is scaled by (1/√2)(1/√2)/4 = 0.125 and the other
            // coefficients by between 0.177 and 0.25.
            sum *= dctCoefficients[x] * dctCoefficients[y] / 4.0
            dct[x][y] = sum
        }
    }
    // 计算指纹
    var sum = 0.0
    for (x in 0 until smallerSize) {
        for (y in 0 until smallerSize) {
            sum += dct[x][y]
        }
    }
    // The DC term is left out, so the average covers the other 63 coefficients of the 8×8 block.
    sum -= dct[0][0]
    val average = sum / (smallerSize * smallerSize - 1).toDouble()
    val hash = StringBuilder()
    for (x in 0 until smallerSize) {
        for (y in 0 until smallerSize) {
            // Row 0 and column 0 feed the average but add no bits, so the hash is always 7 × 7 =
            // 49 characters long.
            if (x == 0 || y == 0) {
                continue
            }
            hash.append(if (dct[x][y] > average) "1" else "0")
        }
    }
    hash.toString()
} catch (_: Exception) {
    ""
}

/**
 * Int To Hex2
 */
internal fun Int.toHex2(): String {
    // Pads single hex digits so that color channels 0..255 always give two lowercase digits, for
    // example 10 → "a" → "0a".
    val hex = toString(16)
    return when (hex.length == 1) {
        true -> "0"
        false -> ""
    } + hex
}

/**
 * 依次读取 href、src、data-src、xlink:href 属性，都没有时返回空文本
 */
internal fun HtmlElement?.resourceUrl(): String = when {
    // The attributes are checked in a fixed order, so href wins over src when both are present.
    this == null -> ""
    hasAttr("href") -> attr("href")
    hasAttr("src") -> attr("src")
    hasAttr("data-src") -> attr("data-src")
    hasAttr("xlink:href") -> attr("xlink:href")
    else -> ""
}

/**
 * 是否不含中文
 */
internal fun String.hasNoChinese() = !"[\\u4e00-\\u9fa5]".toRegex().containsMatchIn(this)

/**
 * 是否含有HTML标签
 */
internal fun String.containsHtmlTag() = "<[^>]+>".toRegex().containsMatchIn(this)

/**
 * 是否为合法的JSON文本
 */
internal fun String.isJson() = try {
    // Only whether parsing throws is checked; the parsed tree is discarded.
    JsonParser.parseString(this)
    true
} catch (e: Exception) {
    false
}

/**
 * 32位大写MD5
 */
internal fun String.md5(): String =
    BigInteger(1, MessageDigest.getInstance("MD5").digest(toByteArray())).toString(16)
        .padStart(32, '0')
        .uppercase(Locale.getDefault())

/**
 * 存在时递归删除
 */
internal fun File.deleteIfExists(): File {
    // The result of deleteRecursively is ignored; returning the receiver allows chaining.
    if (exists()) {
        deleteRecursively()
    }
    return this
}

/**
 * 单位转换 dp转换px
 */
internal fun Context.dpToPx(dpValue: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), resources.displayMetrics).toInt()

/**
 * The distinct JVM name avoids a clash with the extension Context.dpToPx, which also compiles to
 * (Context, int).
 */
@JvmName("dpToPxOf")
internal fun dpToPx(context: Context, dpValue: Int) = context.dpToPx(dpValue)

/**
 * 执行 [func]，出错时提示错误信息
 */
internal fun Fragment.tryOrShowTip(func: () -> Unit) {
    // Only Exception subclasses are caught, so Errors still propagate.
    try {
        func()
    } catch (e: Exception) {
        // The message comes from errorMessage, which means HTTP failures show server text; if the
        // fragment is detached, nothing is shown.
        showTipForFragment(e.errorMessage())
    }
}

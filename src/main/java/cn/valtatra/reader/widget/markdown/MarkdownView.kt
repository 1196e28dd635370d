package cn.valtatra.reader.widget.markdown

import android.content.Context
import android.graphics.DashPathEffect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewConfiguration
import app.paint.ArrowPopupView
import app.paint.Markdown

internal class MarkdownView {
    internal class LeftCursorHandleFactory(private val context: Context, private val view: MarkdownView) : () -> ArrowPopupView {
        override fun invoke(): ArrowPopupView = ArrowPopupView(context, Gravity.START, view.paint, view::onCursorTouchEvent)
    }
    internal class RightCursorHandleFactory(private val context: Context, private val view: MarkdownView) : () -> ArrowPopupView {
        override fun invoke(): ArrowPopupView = ArrowPopupView(context, Gravity.END, view.paint, view::onCursorTouchEvent)
    }
    internal class ReverseComparator<T> : Comparator<T> {
        /**
         * Arguments are swapped, giving descending level order: levels 1, 3, 2 sort to 3, 2, 1.
         * The cast throws if T is not Markdown.Span.
         */
        override fun compare(o1: T, o2: T): Int = compareValues((o2 as Markdown.Span).level, (o1 as Markdown.Span).level)
    }

    internal object LooperHandlerProvider : () -> Handler {
        /**
         * The calling thread must have a Looper, or the !! throws.
         */
        override fun invoke(): Handler = Handler(Looper.myLooper()!!)
    }

    internal object MainLooperHandlerProvider : () -> Handler {
        override fun invoke(): Handler = Handler(Looper.myLooper()!!)
    }

    internal class TouchSlopProvider(private val context: Context) : () -> Int {
        /**
         * The threshold is in pixels, scaled for screen density.
         */
        override fun invoke(): Int = ViewConfiguration.get(context).scaledTouchSlop
    }

    internal object DashPathEffectProvider : () -> DashPathEffect {
        /**
         * Four 4px entries give 4px dashes with 4px gaps, starting at phase 0.
         */
        override fun invoke(): DashPathEffect = DashPathEffect(FloatArray(4) { 4f }, 0f)
    }
}

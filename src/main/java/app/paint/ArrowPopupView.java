/*
 * Draws a small arrow marker, a vertical stroke capped by a triangle, inside its own PopupWindow,
 * and reports every touch on it, together with its current type, to the supplied callback. The
 * owner sets the anchor with setPoint, then calls showPopup to place or move the window and
 * dismissPopup to hide it. The type decides where the triangle sits: Gravity.START puts it at the
 * top, and any other value puts it at the bottom. The popup is a square whose side is the reader
 * paint's line step plus line gap, and updateFontMetrics refreshes those values before they are
 * read.
 */
package app.paint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class ArrowPopupView extends View {
    public final Function2<MotionEvent, Integer, Unit> callback;
    /**
     * The window holds this view as its content; the constructor already forces it into existence
     * when it sets the width.
     */
    public final Lazy<PopupWindow> popup = LazyKt.lazy(() -> new PopupWindow(this));
    public final float radius;
    public final PointF point;
    public int type;
    public final ReaderPaint fontPaint;
    public final Paint paint;
    public final Path path;

    public ArrowPopupView(Context context, int type, ReaderPaint fontPaint, Function2<? super MotionEvent, ? super Integer, Unit> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontPaint, "fontPaint");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.type = type;
        this.fontPaint = fontPaint;
        this.callback = (Function2<MotionEvent, Integer, Unit>) callback;
        // 5dp in pixels, used both as the triangle's half-width and height and as the amount the
        // popup is lifted above the point.
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, context.getResources().getDisplayMetrics());
        this.point = new PointF(0.0f, 0.0f);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the stem and triangle are drawn with smooth edges.
        this.paint = new Paint(1);
        this.path = new Path();
        // Being long-clickable makes View.onTouchEvent return true for ACTION_DOWN, so this view
        // keeps receiving the rest of the gesture and every move reaches the callback.
        setLongClickable(true);
        this.fontPaint.updateFontMetrics();
        paint.setColor(this.fontPaint.getTheme().getControl());
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics()));
        getPopup().setWidth((int) (this.fontPaint.getLineStep() + this.fontPaint.getLineGap()));
        getPopup().setHeight((int) (this.fontPaint.getLineStep() + this.fontPaint.getLineGap()));
    }

    private final PopupWindow getPopup() {
        return popup.getValue();
    }

    public final void dismissPopup() {
        getPopup().dismiss();
    }

    public final void toggleType() {
        // Only START maps to END; END or any other value becomes START. The invalidate call
        // redraws the arrow flipped.
        type = type == Gravity.START ? Gravity.END : Gravity.START;
        invalidate();
    }

    public final void setPoint(float x, float y) {
        // Only stores the anchor; nothing moves until showPopup is called.
        point.set(x, y);
    }

    public final void showPopup(View parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Centers the window horizontally on point.x and lifts it by radius; for example, point
        // (300, 500), width 60 and radius 10 give offsets (270, 490).
        final int x = (int) (point.x - getPopup().getWidth() / 2);
        final int y = (int) (point.y - radius);

        if (getPopup().isShowing()) {
            // Passing -1 for width and height keeps the current size, so only the position
            // changes.
            getPopup().update(parent, x, y, -1, -1);
        } else {
            getPopup().showAsDropDown(parent, x, y);
        }
    }

    public final Function2<MotionEvent, Integer, Unit> getCallback() {
        return callback;
    }

    public final ReaderPaint getFontPaint() {
        return fontPaint;
    }

    public final PointF getPoint() {
        return point;
    }

    public final float getRadius() {
        return radius;
    }

    public final int getType() {
        return type;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One text line's height plus radius; for example, ascent -30, descent 10 and radius 5
        // give 45.
        float endHeight = fontPaint.getFontMetrics().descent - fontPaint.getFontMetrics().ascent + radius;
        if (type == Gravity.START) {
            if (canvas != null) {
                // Stem from the top edge down to endHeight, leaving room for the triangle at the
                // top.
                canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, endHeight, paint);
            }
        } else {
            if (canvas != null) {
                // Stem shifted down by radius so that it ends at endHeight + radius, where the
                // bottom triangle's base lies.
                canvas.drawLine(getWidth() / 2f, radius, getWidth() / 2f, endHeight + radius, paint);
            }
        }

        path.reset();
        if (type == Gravity.START) {
            // Base on the top edge and tip radius below it, pointing down into the stem.
            path.moveTo(getWidth() / 2f, radius);
            path.lineTo(getWidth() / 2f + radius, 0);
            path.lineTo(getWidth() / 2f - radius, 0);
        } else {
            // Tip at endHeight and base radius lower, pointing up into the stem's bottom end.
            path.moveTo(getWidth() / 2f, endHeight);
            path.lineTo(getWidth() / 2f + radius, endHeight + radius);
            path.lineTo(getWidth() / 2f - radius, endHeight + radius);
        }
        path.close();
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            // Runs before the default handling so the callback sees every event, including the
            // ones super consumes.
            getCallback().invoke(event, getType());
        }
        return super.onTouchEvent(event);
    }

    public final void setType(int type) {
        // Unlike toggleType, this does not invalidate, so the arrow keeps its old look until the
        // next redraw.
        this.type = type;
    }
}

package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for BlurView (com.github.Dimezis:BlurView, not served by the registry): instead of
 * blurring the root it is set up with, it draws a translucent scrim over its area while enabled.
 */
public class BlurView extends FrameLayout {
    private boolean blurEnabled = true;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurEnabled) canvas.drawColor(Color.argb(160, 255, 255, 255));
        super.onDraw(canvas);
    }
}

/*
 * An ImageSpan whose draw override places the image around the middle of the font's top-to-bottom
 * box instead of on the baseline.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    // Draws the drawable vertically centred on the text line instead of on the baseline.
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Save and restore keep the translation from shifting anything drawn later on the canvas.
        canvas.save();
        int drawableHeight = getDrawable().getBounds().bottom;
        // y is the baseline, and the font metrics top and bottom are offsets from it, so this sum
        // is twice the box midpoint. For example, y 40, top -30 and bottom 8 give 58 and a center
        // of 29, so a 20-pixel drawable starts at 29 - 10 - 1 = 18.
        float sumHeight = y + paint.getFontMetrics().bottom + y + paint.getFontMetrics().top;
        float centerHeight = sumHeight / 2;
        float translateY = centerHeight - drawableHeight / 2 - 1;
        canvas.translate(x, translateY);
        getDrawable().draw(canvas);
        canvas.restore();
    }
}

/*
 * Restores a view to full opacity, unit scale and no translation or rotation. It centres the pivot
 * and clears the animator's interpolator and start delay.
 */
package view.animation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewResetter {
    public static final ViewResetter instance = new ViewResetter();

    public static void resetView(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        v.setAlpha(1f);
        v.setScaleY(1f);
        v.setScaleX(1f);
        v.setTranslationY(0f);
        v.setTranslationX(0f);
        v.setRotation(0f);
        v.setRotationY(0f);
        v.setRotationX(0f);
        // The pivot comes from the measured size, so a view not yet measured gets pivot 0, 0.
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.setPivotX(v.getMeasuredWidth() / 2f);

        ViewPropertyAnimator animate = v.animate().setInterpolator(null);
        Intrinsics.checkNotNullExpressionValue(animate, "animate().setInterpolator(null)");
        animate.setStartDelay(0);
    }
}

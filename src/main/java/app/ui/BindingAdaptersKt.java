/*
 * Data binding adapters that let layout XML set view properties by attribute name. Each attribute
 * forwards its bound value to one setter on a platform, Material or third-party view. The binding
 * runtime calls them whenever a bound expression's value changes.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.BindingAdapter;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.kyleduo.switchbutton.SwitchButton;
import com.shawnlin.numberpicker.NumberPicker;

public final class BindingAdaptersKt {
    @BindingAdapter({"activated"})
    public static final void bindActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    @BindingAdapter({"checkedNoEvent"})
    public static final void bindCheckedNoEvent(SwitchButton view, boolean checked) {
        view.setCheckedImmediatelyNoEvent(checked);
    }

    @BindingAdapter({"dividerColor"})
    public static final void bindDividerColor(NumberPicker view, int color) {
        view.setDividerColor(color);
    }

    @BindingAdapter({"drawableEndCompat"})
    public static final void bindDrawableEndCompat(TextView view, int resId) {
        Drawable drawable;
        // A resId of 0 yields null, which removes the end drawable. Any other id must name a
        // drawable.
        if (resId != 0) drawable = ContextCompat.getDrawable(view.getContext(), resId);
        else drawable = null;
        if (drawable != null) {
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
            // drawable's existing bounds, so the bounds are set to the intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // getCompoundDrawables returns left, top, right and bottom in that order. The other three
        // are passed back unchanged, so only the right slot is replaced, even in right-to-left
        // layouts.
        view.setCompoundDrawables(view.getCompoundDrawables()[0], view.getCompoundDrawables()[1], drawable, view.getCompoundDrawables()[3]);
    }

    @BindingAdapter({"drawableStartCompat"})
    public static final void bindDrawableStartCompat(TextView view, int resId) {
        Drawable drawable;
        if (resId != 0) drawable = ContextCompat.getDrawable(view.getContext(), resId);
        else drawable = null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Writes the left slot, so in a right-to-left layout the drawable still sits on the left.
        view.setCompoundDrawables(drawable, view.getCompoundDrawables()[1], view.getCompoundDrawables()[2], view.getCompoundDrawables()[3]);
    }

    @BindingAdapter({"drawableTopCompat"})
    public static final void bindDrawableTopCompat(TextView view, int resId) {
        Drawable drawable;
        if (resId != 0) drawable = ContextCompat.getDrawable(view.getContext(), resId);
        else drawable = null;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Same steps as the two adapters above, applied to the top slot; a resId of 0 clears it.
        view.setCompoundDrawables(view.getCompoundDrawables()[0], drawable, view.getCompoundDrawables()[2], view.getCompoundDrawables()[3]);
    }

    @BindingAdapter({"indicatorColor"})
    public static final void bindIndicatorColor(CircularProgressIndicator view, int color) {
        view.setIndicatorColor(color);
        // The track uses the indicator color with 80 passed as its alpha, so both parts share one
        // hue.
        view.setTrackColor(UtilsKt.withAlpha(color, 80));
    }

    @BindingAdapter({"selectedTextColor"})
    public static final void bindSelectedTextColor(NumberPicker view, int color) {
        view.setSelectedTextColor(color);
    }

    @BindingAdapter({"src"})
    public static final void bindSrc(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    @BindingAdapter({"textColor"})
    public static final void bindTextColor(NumberPicker view, int color) {
        view.setTextColor(color);
    }

    @BindingAdapter({"tint"})
    public static final void bindTint(ImageView view, int color) {
        // One color is applied to every state of the image.
        view.setImageTintList(ColorStateList.valueOf(color));
    }


    @BindingAdapter({"drawableTint"})
    public static final void bindDrawableTint(TextView view, int color) {
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color));
    }

    @BindingAdapter({"value"})
    public static final void bindValue(NumberPicker view, int value) {
        view.setValue(value);
    }
}

/*
 * Gives typed access to the theme_item layout: six view fields and a single bindable Theme, whose
 * setter is left to a subclass. The static factories mirror the theme_edit ones, inflating
 * R.layout.theme_item or binding a view already inflated from it. The short overloads pass
 * DataBindingUtil's default component.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Theme;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThemeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView designerText;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final BoldTextView nameText;

    @NonNull
    public final TextView timeText;

    /**
     * Theme shown by this row. The subclass derives the row's text, colours and opacity from it,
     * and whether its uid is non-negative decides the visibility of the check mark, designer and
     * time views.
     */
    @Bindable
    public Theme mTheme;

    /**
     * Views must be passed in field order; checkImage and moreImage share a type, so swapping them
     * compiles but binds the wrong image.
     */
    public ThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkImage, TextView designerText, ShapeableImageView imageView,
            ImageView moreImage, BoldTextView nameText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.designerText = designerText;
        this.imageView = imageView;
        this.moreImage = moreImage;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    /**
     * Implementations store the theme and schedule a rebind rather than updating views at once.
     */
    public abstract void setTheme(@Nullable Theme theme);

    @Nullable
    public Theme getTheme() {
        return mTheme;
    }

    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ThemeItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from theme_item rather than inflating a new row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.theme_item under the given parent and returns its
        // binding typed as ThemeItemBinding.
        return ViewDataBinding.<ThemeItemBinding>inflateInternal(inflater, R.layout.theme_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ThemeItemBinding>inflateInternal(inflater, R.layout.theme_item, null, false, component);
    }

    @Deprecated
    public static ThemeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The theme_item layout id is passed along, so the view must come from that layout for the
        // cast to hold.
        return (ThemeItemBinding)ViewDataBinding.bind(component, view, R.layout.theme_item);
    }
}

/*
 * Gives typed access to the theme_edit layout. Each laid-out view is a final field, and the layout
 * has three bindable inputs: a ThemeEditFragment, a Theme and a Typeface. Their setters are left
 * to a concrete subclass, which copies the values onto the views on a later binding pass. The
 * static factories either inflate R.layout.theme_edit or attach to a view that is already
 * inflated. The short overloads pass DataBindingUtil's default component on to the deprecated
 * ones. Callers obtain a binding from a factory and then set the three inputs.
 */
package cn.valtatra.reader.databinding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Theme;
import cn.valtatra.reader.ui.reader.theme.ThemeEditFragment;
import cn.valtatra.reader.widget.JustifyTextView;

public abstract class ThemeEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundAnchor;

    @NonNull
    public final TextView backgroundText;

    @NonNull
    public final ImageView backgroundView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final ImageView contentAnchor;

    @NonNull
    public final JustifyTextView contentLabel;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView foregroundAnchor;

    @NonNull
    public final TextView foregroundText;

    @NonNull
    public final ConstraintLayout foregroundView;

    @NonNull
    public final ImageView highlightContentAnchor;

    @NonNull
    public final JustifyTextView highlightContentLabel;

    @NonNull
    public final TextView highlightContentText;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final EditText themeNameEdit;

    @NonNull
    public final TextView themeNameLabel;

    @NonNull
    public final TextView useMipmapButton;

    /**
     * Fragment whose onClick receives clicks from the four colour text fields once a subclass
     * installs its listener; changed only through setContext.
     */
    @Bindable
    public ThemeEditFragment mContext;

    /**
     * Theme whose colours and strings the subclass pushes onto the views; while null, the subclass
     * writes colour 0 and null text.
     */
    @Bindable
    public Theme mTheme;

    @Bindable
    public Typeface mTypeface;

    /**
     * View parameters arrive in the same order as the fields and are stored unchanged. Several
     * share a type, so a subclass that swaps two positional arguments compiles but wires the wrong
     * view.
     */
    public ThemeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backgroundAnchor, TextView backgroundText, ImageView backgroundView,
            TextView cancelButton, ImageView contentAnchor, JustifyTextView contentLabel,
            TextView contentText, ImageView foregroundAnchor, TextView foregroundText,
            ConstraintLayout foregroundView, ImageView highlightContentAnchor,
            JustifyTextView highlightContentLabel, TextView highlightContentText,
            TextView saveButton, EditText themeNameEdit, TextView themeNameLabel,
            TextView useMipmapButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundAnchor = backgroundAnchor;
        this.backgroundText = backgroundText;
        this.backgroundView = backgroundView;
        this.cancelButton = cancelButton;
        this.contentAnchor = contentAnchor;
        this.contentLabel = contentLabel;
        this.contentText = contentText;
        this.foregroundAnchor = foregroundAnchor;
        this.foregroundText = foregroundText;
        this.foregroundView = foregroundView;
        this.highlightContentAnchor = highlightContentAnchor;
        this.highlightContentLabel = highlightContentLabel;
        this.highlightContentText = highlightContentText;
        this.saveButton = saveButton;
        this.themeNameEdit = themeNameEdit;
        this.themeNameLabel = themeNameLabel;
        this.useMipmapButton = useMipmapButton;
    }

    /**
     * Implementations store the value and schedule a rebind rather than touching the views
     * immediately.
     */
    public abstract void setContext(@Nullable ThemeEditFragment context);

    @Nullable
    public ThemeEditFragment getContext() {
        return mContext;
    }

    public abstract void setTheme(@Nullable Theme theme);

    @Nullable
    public Theme getTheme() {
        return mTheme;
    }

    public abstract void setTypeface(@Nullable Typeface typeface);

    @Nullable
    public Typeface getTypeface() {
        return mTypeface;
    }

    @NonNull
    public static ThemeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ThemeEditBinding bind(@NonNull View view) {
        // Wraps a view already inflated from theme_edit instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThemeEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.theme_edit under the given parent and returns its
        // binding typed as ThemeEditBinding.
        return ViewDataBinding.<ThemeEditBinding>inflateInternal(inflater, R.layout.theme_edit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ThemeEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ThemeEditBinding>inflateInternal(inflater, R.layout.theme_edit, null, false, component);
    }

    @Deprecated
    public static ThemeEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The theme_edit layout id is passed along, so the view must come from that layout for the
        // cast to hold.
        return (ThemeEditBinding)ViewDataBinding.bind(component, view, R.layout.theme_edit);
    }
}

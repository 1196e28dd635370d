/*
 * Gives typed access to the views of the theme_preview layout and to the Theme they show, and
 * offers static factories that inflate or bind that layout. Each overload without a component
 * passes DataBindingUtil's default component to its counterpart that takes one, and that
 * counterpart hands R.layout.theme_preview to ViewDataBinding. setTheme is left abstract:
 * ThemePreviewBindingImpl stores the value in mTheme and schedules a rebind, and getTheme reads
 * mTheme back.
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
import cn.valtatra.reader.widget.markdown.MarkdownView;

public abstract class ThemePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView finishPreviewButton;

  @NonNull
  public final MarkdownView markdownView;

  /**
   * Holds the theme last given to setTheme and stays null until then; the subclass's
   * executeBindings reads it when it updates the views.
   */
  @Bindable
  public Theme mTheme;

  /**
   * The views arrive already located in the layout by the subclass, and the local field count is
   * passed through to ViewDataBinding unchanged.
   */
  public ThemePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, TextView finishPreviewButton, MarkdownView markdownView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.finishPreviewButton = finishPreviewButton;
    this.markdownView = markdownView;
  }

  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ThemePreviewBinding>inflateInternal(inflater, R.layout.theme_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated on its own and is not attached to
    // any parent.
    return ViewDataBinding.<ThemePreviewBinding>inflateInternal(inflater, R.layout.theme_preview, null, false, component);
  }

  public static ThemePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated against the theme_preview layout id, then narrows the
    // result to this type.
    return (ThemePreviewBinding)bind(component, view, R.layout.theme_preview);
  }
}

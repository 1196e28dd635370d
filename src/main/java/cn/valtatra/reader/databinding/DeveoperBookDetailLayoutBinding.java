/*
 * Declares the nine views of a book-detail layout (seven TextViews, a progress indicator and a
 * scroll view) together with a bindable DeveloperViewModel, leaving the binding logic to a
 * subclass that implements setModel. Every inflate and bind overload resolves to the
 * ViewDataBinding helpers with the same layout id, supplying the default binding component when
 * the caller gives none.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.viewmodel.DeveloperViewModel;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class DeveoperBookDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView catalogView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView lastChapterView;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView updateView;

  @NonNull
  public final TextView wordsView;

  /**
   * getModel simply returns this field, so it is null until a model is set.
   */
  @Bindable
  public DeveloperViewModel mModel;

  /**
   * The arguments are positional, so swapping two TextViews in the caller would still compile but
   * store the wrong view in each field.
   */
  public DeveoperBookDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView catalogView, TextView categoryView, TextView lastChapterView,
      CircularProgressIndicator loadingBar, NestedScrollView nestedScrollView,
      TextView statusView, TextView summaryView, TextView updateView, TextView wordsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catalogView = catalogView;
    this.categoryView = categoryView;
    this.lastChapterView = lastChapterView;
    this.loadingBar = loadingBar;
    this.nestedScrollView = nestedScrollView;
    this.statusView = statusView;
    this.summaryView = summaryView;
    this.updateView = updateView;
    this.wordsView = wordsView;
  }

  public abstract void setModel(@Nullable DeveloperViewModel model);

  @Nullable
  public DeveloperViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DeveoperBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated view is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveoperBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeveoperBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DeveoperBookDetailLayoutBinding>inflateInternal(inflater, 2131493007, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeveoperBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeveoperBookDetailLayoutBinding>inflateInternal(inflater, 2131493007, null, false, component);
  }

  public static DeveoperBookDetailLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveoperBookDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the helper can build the binding for this layout, and the result
    // is cast to this type.
    return (DeveoperBookDetailLayoutBinding)bind(component, view, 2131493007);
  }
}

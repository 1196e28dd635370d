/*
 * Abstract binding for the developer_booksource_layout layout that exposes its code editor and top
 * bar, plus a bindable DeveloperViewModel slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. Overloads without
 * a component fill in DataBindingUtil's default component. A concrete subclass supplies setModel,
 * while getModel only reads the stored field.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.viewmodel.DeveloperViewModel;
import cn.valtatra.reader.widget.CodeEditor;
import cn.valtatra.reader.widget.TopBar;

public abstract class DeveloperBooksourceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CodeEditor codeEditor;

  @NonNull
  public final TopBar toolbar;

  /**
   * Written only by the subclass's setModel and read back by getModel; it is null until a model is
   * set.
   */
  @Bindable
  public DeveloperViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding; the
   * views arrive already located by the subclass.
   */
  public DeveloperBooksourceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CodeEditor codeEditor, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditor = codeEditor;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable DeveloperViewModel model);

  @Nullable
  public DeveloperViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DeveloperBooksourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperBooksourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperBooksourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object created for it, typed
    // here as this class.
    return ViewDataBinding.<DeveloperBooksourceLayoutBinding>inflateInternal(inflater, R.layout.developer_booksource_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeveloperBooksourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeveloperBooksourceLayoutBinding>inflateInternal(inflater, R.layout.developer_booksource_layout, null, false, component);
  }

  public static DeveloperBooksourceLayoutBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, so both bind paths share
    // one lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperBooksourceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is of this type; a view from a
    // different layout would make it fail.
    return (DeveloperBooksourceLayoutBinding)bind(component, view, R.layout.developer_booksource_layout);
  }
}

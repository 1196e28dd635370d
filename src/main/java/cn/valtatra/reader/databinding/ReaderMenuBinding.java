/*
 * Gives typed access to the views of the reader_menu layout and holds the ReaderPaint used to
 * style them. The view references are fixed at construction and stay final. The paint is a
 * bindable variable whose setter is abstract, so a subclass applies it to the views. The static
 * inflate overloads create the layout and the binding together, and the bind overloads wrap a view
 * already inflated from the same layout.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.paint.ReaderPaint;

public abstract class ReaderMenuBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView bottomAppBarTitle;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TopBar topBar;

  /**
   * Current paint, returned as is by getPaint and replaced only through the subclass's setPaint,
   * which also schedules the views to be restyled.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * Receives views the subclass has already located in the layout, so each field is set once and
   * never reassigned.
   */
  public ReaderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton actionButton, BottomAppBar bottomAppBar, TextView bottomAppBarTitle,
      FragmentContainerView containerView, View statusBarView, TopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bottomAppBar = bottomAppBar;
    this.bottomAppBarTitle = bottomAppBarTitle;
    this.containerView = containerView;
    this.statusBarView = statusBarView;
    this.topBar = topBar;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static ReaderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component; the deprecated overload below lets a caller
    // pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderMenuBinding>inflateInternal(inflater, R.layout.reader_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderMenuBinding>inflateInternal(inflater, R.layout.reader_menu, null, false, component);
  }

  public static ReaderMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build for the view; the
    // result is then cast to this type.
    return (ReaderMenuBinding)bind(component, view, R.layout.reader_menu);
  }
}

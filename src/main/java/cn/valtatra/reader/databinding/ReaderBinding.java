/*
 * Gives typed access to the views of the reader layout, plus one bindable ReaderPaint variable.
 * The concrete subclass receives the views already located by the constructor and implements
 * setPaint to apply the paint to them. Callers get an instance through the static inflate or bind
 * factories. Each factory passes R.layout.reader and either a supplied or the default binding
 * component to ViewDataBinding.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.paint.ReaderPaint;

public abstract class ReaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextClock statusBarClock;

  @NonNull
  public final TextView statusBarTitle;

  @NonNull
  public final ConstraintLayout statusBarView;

  /**
   * Holds the last paint passed to setPaint and is null until one is set, so getPaint can return
   * null.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * The views arrive already resolved from the inflated hierarchy, and the constructor only stores
   * them, so each field is exactly the argument given here.
   */
  public ReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, FragmentContainerView containerView,
      CircularProgressIndicator loadingBar, FrameLayout overlayLayout, RecyclerView recycler,
      TextClock statusBarClock, TextView statusBarTitle, ConstraintLayout statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.containerView = containerView;
    this.loadingBar = loadingBar;
    this.overlayLayout = overlayLayout;
    this.recycler = recycler;
    this.statusBarClock = statusBarClock;
    this.statusBarTitle = statusBarTitle;
    this.statusBarView = statusBarView;
  }

  /**
   * The implementation in this package stores the paint in mPaint, marks it dirty and schedules a
   * rebind that pushes theme colours, typeface and status bar visibility onto the views.
   */
  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  /**
   * Uses the default binding component; root supplies layout parameters, and it becomes the parent
   * of the inflated hierarchy only when attachToRoot is true.
   */
  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the hierarchy is neither attached nor given layout parameters from
   * a container.
   */
  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the component-taking bind with the default component from DataBindingUtil.
   */
  public static ReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderBinding>inflateInternal(inflater, R.layout.reader, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReaderBinding>inflateInternal(inflater, R.layout.reader, null, false, component);
  }

  /**
   * The generic bind result is cast to ReaderBinding, so view must be the root of a hierarchy
   * inflated from R.layout.reader.
   */
  @Deprecated
  public static ReaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReaderBinding)bind(component, view, R.layout.reader);
  }
}

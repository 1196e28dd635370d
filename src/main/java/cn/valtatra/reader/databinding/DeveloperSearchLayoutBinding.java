/*
 * Declares the views of the developer search layout and the DeveloperViewModel variable it binds,
 * leaving the binding logic to a subclass that implements setViewmodel. Every inflate and bind
 * overload funnels into the ViewDataBinding helpers with the same layout id, using the default
 * binding component when none is given.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.viewmodel.DeveloperViewModel;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.tabs.TabLayout;

public abstract class DeveloperSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatEditText searchBox;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the last view model passed to setViewmodel; it is null until one is set.
   */
  @Bindable
  public DeveloperViewModel mViewmodel;

  public DeveloperSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearButton, AppCompatEditText searchBox, TabLayout tabLayout, TopBar toolbar,
      ViewPager2 viewPager) {
    // _localFieldCount is the number of observable slots the subclass will watch;
    // DeveloperSearchLayoutBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchBox = searchBox;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewmodel(@Nullable DeveloperViewModel viewmodel);

  @Nullable
  public DeveloperViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DeveloperSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached and gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeveloperSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DeveloperSearchLayoutBinding>inflateInternal(inflater, 2131493006, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeveloperSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeveloperSearchLayoutBinding>inflateInternal(inflater, 2131493006, null, false, component);
  }

  public static DeveloperSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is given the layout id so it can build the binding that matches this view's layout.
    return (DeveloperSearchLayoutBinding)bind(component, view, 2131493006);
  }
}

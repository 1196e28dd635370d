/*
 * Abstract binding for the developer_compat_layout layout that exposes a tab layout, top bar and
 * ViewPager2, plus a bindable DeveloperViewModel named viewmodel. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind with it. Overloads without a component use DataBindingUtil's default
 * component. The concrete subclass implements setViewmodel, which also schedules the view updates;
 * getViewmodel only returns the field.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.viewmodel.DeveloperViewModel;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.tabs.TabLayout;

public abstract class DeveloperCompatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set through setViewmodel in the subclass; null until then, which leaves the dependent views
   * with no text.
   */
  @Bindable
  public DeveloperViewModel mViewmodel;

  /**
   * The views are passed in already located, and _localFieldCount tells the base class how many
   * observable slots to manage.
   */
  public DeveloperCompatLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, TopBar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static DeveloperCompatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperCompatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperCompatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates developer_compat_layout and returns the binding created for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<DeveloperCompatLayoutBinding>inflateInternal(inflater, R.layout.developer_compat_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeveloperCompatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment.
    return ViewDataBinding.<DeveloperCompatLayoutBinding>inflateInternal(inflater, R.layout.developer_compat_layout, null, false, component);
  }

  public static DeveloperCompatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperCompatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from developer_compat_layout; a binding for another
    // layout would fail the cast.
    return (DeveloperCompatLayoutBinding)bind(component, view, R.layout.developer_compat_layout);
  }
}

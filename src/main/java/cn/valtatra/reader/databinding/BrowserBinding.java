/*
 * Declares the data-binding holder for the browser layout: ten non-null child views plus a
 * bindable mContext that a subclass fills through setContext. Every inflate overload passes
 * R.layout.browser to ViewDataBinding.inflateInternal. bind goes through ViewDataBinding's static
 * bind with the same layout id, so the concrete object is produced by the data binding library,
 * not constructed here. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import browser.BrowserFragment;

public abstract class BrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BoldTextView booksourceText;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BoldTextView deviceText;

  @NonNull
  public final BoldTextView netDiskText;

  @NonNull
  public final TextView polymericText;

  @NonNull
  public final ImageView rankManagerView;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setContext stores a fragment; getContext returns it, and click handling in the
   * subclass reads it at the moment of each click.
   */
  @Bindable
  public BrowserFragment mContext;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the ten view fields are assigned
   * once here and never reassigned.
   */
  public BrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BoldTextView booksourceText, CoordinatorLayout coordinatorLayout,
      BoldTextView deviceText, BoldTextView netDiskText, TextView polymericText,
      ImageView rankManagerView, TextView searchView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.booksourceText = booksourceText;
    this.coordinatorLayout = coordinatorLayout;
    this.deviceText = deviceText;
    this.netDiskText = netDiskText;
    this.polymericText = polymericText;
    this.rankManagerView = rankManagerView;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the fragment in mContext; null is accepted and makes later clicks
   * do nothing.
   */
  public abstract void setContext(@Nullable BrowserFragment context);

  @Nullable
  public BrowserFragment getContext() {
    return mContext;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with the default component, so all inflate paths share
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowserBinding>inflateInternal(inflater, R.layout.browser, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root is returned detached.
    return ViewDataBinding.<BrowserBinding>inflateInternal(inflater, R.layout.browser, null, false, component);
  }

  public static BrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library can pick the binding for R.layout.browser; the cast
    // assumes the view came from that layout.
    return (BrowserBinding)bind(component, view, R.layout.browser);
  }
}

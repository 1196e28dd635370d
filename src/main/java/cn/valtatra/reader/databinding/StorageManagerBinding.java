/*
 * Declares the data-binding contract for the storage_manager layout: fourteen child views plus a
 * bindable ReaderContext variable. The views are ten text views (two of them BoldTextView), two
 * plain Views, a ConstraintLayout Group and a ConstraintLayout card. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.storage_manager, and the non-deprecated ones pass
 * DataBindingUtil's default component. A concrete subclass implements setContext.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

import host.ReaderContext;

public abstract class StorageManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView baiduNetDiskView;

  @NonNull
  public final TextView bookshelfText;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View centerView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to all of its referenced views,
   * so changing it affects several views at once.
   */
  @NonNull
  public final Group cloudGroup;

  @NonNull
  public final BoldTextView cloudTitle;

  @NonNull
  public final TextView customizeView;

  @NonNull
  public final TextView deviceView;

  @NonNull
  public final TextView polymericView;

  @NonNull
  public final TextView preferencesText;

  @NonNull
  public final ConstraintLayout proCloudCardView;

  @NonNull
  public final BoldTextView residualSpaceText;

  @NonNull
  public final TextView totalSpaceText;

  @NonNull
  public final TextView webdavView;

  /**
   * Written through setContext in a subclass and null until assigned. getContext returns this same
   * reference.
   */
  @Bindable
  public ReaderContext mContext;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * The view arguments are stored exactly as given.
   */
  public StorageManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baiduNetDiskView, TextView bookshelfText, View bottomLineView, View centerView,
      Group cloudGroup, BoldTextView cloudTitle, TextView customizeView, TextView deviceView,
      TextView polymericView, TextView preferencesText, ConstraintLayout proCloudCardView,
      BoldTextView residualSpaceText, TextView totalSpaceText, TextView webdavView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baiduNetDiskView = baiduNetDiskView;
    this.bookshelfText = bookshelfText;
    this.bottomLineView = bottomLineView;
    this.centerView = centerView;
    this.cloudGroup = cloudGroup;
    this.cloudTitle = cloudTitle;
    this.customizeView = customizeView;
    this.deviceView = deviceView;
    this.polymericView = polymericView;
    this.preferencesText = preferencesText;
    this.proCloudCardView = proCloudCardView;
    this.residualSpaceText = residualSpaceText;
    this.totalSpaceText = totalSpaceText;
    this.webdavView = webdavView;
  }

  public abstract void setContext(@Nullable ReaderContext context);

  @Nullable
  public ReaderContext getContext() {
    return mContext;
  }

  @NonNull
  public static StorageManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. When attachToRoot is
    // true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StorageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StorageManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StorageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.storage_manager under root and returns the binding typed
    // as StorageManagerBinding.
    return ViewDataBinding.<StorageManagerBinding>inflateInternal(inflater, R.layout.storage_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StorageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StorageManagerBinding>inflateInternal(inflater, R.layout.storage_manager, null, false, component);
  }

  @Deprecated
  public static StorageManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for this view. The cast depends
    // on that binding being a StorageManagerBinding.
    return (StorageManagerBinding)bind(component, view, R.layout.storage_manager);
  }
}

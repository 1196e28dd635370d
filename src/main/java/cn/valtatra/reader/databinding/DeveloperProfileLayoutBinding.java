/*
 * Abstract data-binding base for the developer profile layout. It exposes the layout's views as
 * final fields and holds the bindable DeveloperFragment in mContext. Its static inflate and bind
 * methods pass the layout id and a binding component to ViewDataBinding. When no component is
 * given, DataBindingUtil's default component is used. Subclasses supply setContext, which must
 * store the fragment and trigger a rebind.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.ui.user.developer.DeveloperFragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views are assigned once in the constructor and never change, while mContext is the one mutable
 * piece of state that bindings read.
 */
public abstract class DeveloperProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View featuresBottomLine;

  @NonNull
  public final Group featuresGroup;

  @NonNull
  public final RecyclerView featuresRecycler;

  @NonNull
  public final View featuresTopLine;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View permissionBottomLine;

  @NonNull
  public final Group permissionGroup;

  @NonNull
  public final RecyclerView permissionRecycler;

  @NonNull
  public final View permissionTopLine;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  public DeveloperFragment mContext;

  /**
   * _localFieldCount sizes the base class's observer slots; the view arguments are stored in the
   * same order they are declared.
   */
  public DeveloperProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View featuresBottomLine, Group featuresGroup, RecyclerView featuresRecycler,
      View featuresTopLine, CircularProgressIndicator loadingBar, TextView logoutView,
      NestedScrollView nestedScrollView, View permissionBottomLine, Group permissionGroup,
      RecyclerView permissionRecycler, View permissionTopLine, ConstraintLayout profileLayout,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuresBottomLine = featuresBottomLine;
    this.featuresGroup = featuresGroup;
    this.featuresRecycler = featuresRecycler;
    this.featuresTopLine = featuresTopLine;
    this.loadingBar = loadingBar;
    this.logoutView = logoutView;
    this.nestedScrollView = nestedScrollView;
    this.permissionBottomLine = permissionBottomLine;
    this.permissionGroup = permissionGroup;
    this.permissionRecycler = permissionRecycler;
    this.permissionTopLine = permissionTopLine;
    this.profileLayout = profileLayout;
    this.recycler = recycler;
  }

  /**
   * Implementations must store the fragment so getContext returns it, and schedule a rebind so
   * views reflect the new value.
   */
  public abstract void setContext(@Nullable DeveloperFragment Context);

  @Nullable
  public DeveloperFragment getContext() {
    return mContext;
  }

  @NonNull
  public static DeveloperProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the result is never attached to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeveloperProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant below, all using the
    // developer_profile_layout id.
    return ViewDataBinding.<DeveloperProfileLayoutBinding>inflateInternal(inflater, R.layout.developer_profile_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DeveloperProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeveloperProfileLayoutBinding>inflateInternal(inflater, R.layout.developer_profile_layout, null, false, component);
  }

  /**
   * Uses the default component; the view must already be inflated from developer_profile_layout.
   */
  public static DeveloperProfileLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperProfileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a DeveloperProfileLayoutBinding
    // subclass.
    return (DeveloperProfileLayoutBinding)bind(component, view, R.layout.developer_profile_layout);
  }
}

/*
 * Abstract binding for the developer_layout layout that exposes thirteen views, including three
 * RecyclerViews, a SwitchButton, a top bar and several labels. Its bindable variable is a
 * DeveloperFragment called context, not an Android Context. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind with it. Overloads without a component fill in DataBindingUtil's default
 * component. A concrete subclass implements setContext.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.ui.user.developer.DeveloperFragment;
import cn.valtatra.reader.widget.TopBar;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeveloperLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bookRecycler;

  @NonNull
  public final TextView bookSourceView;

  @NonNull
  public final TextView dataLabel;

  @NonNull
  public final TextView debugTips;

  @NonNull
  public final TextView featuresLabel;

  @NonNull
  public final SwitchButton hotUpdateSwitch;

  @NonNull
  public final TextView hotUpdateView;

  @NonNull
  public final TextView ipLabel;

  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final RecyclerView permissionRecycler;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final RecyclerView profileRecycler;

  @NonNull
  public final TopBar toolbar;

  /**
   * Holds the fragment instance, which the layout can reference as its context variable; it is
   * null until setContext is called.
   */
  @Bindable
  public DeveloperFragment mContext;

  /**
   * Parameters arrive in alphabetical order of the view ids, and each one is stored unchanged in
   * the matching field, so a caller must keep that order.
   */
  public DeveloperLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bookRecycler, TextView bookSourceView, TextView dataLabel, TextView debugTips,
      TextView featuresLabel, SwitchButton hotUpdateSwitch, TextView hotUpdateView,
      TextView ipLabel, TextView permissionLabel, RecyclerView permissionRecycler,
      TextView profileLabel, RecyclerView profileRecycler, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookRecycler = bookRecycler;
    this.bookSourceView = bookSourceView;
    this.dataLabel = dataLabel;
    this.debugTips = debugTips;
    this.featuresLabel = featuresLabel;
    this.hotUpdateSwitch = hotUpdateSwitch;
    this.hotUpdateView = hotUpdateView;
    this.ipLabel = ipLabel;
    this.permissionLabel = permissionLabel;
    this.permissionRecycler = permissionRecycler;
    this.profileLabel = profileLabel;
    this.profileRecycler = profileRecycler;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides whether storing the fragment also marks the binding dirty or schedules a
   * rebind.
   */
  public abstract void setContext(@Nullable DeveloperFragment context);

  /**
   * Returns the bound DeveloperFragment, not an Android Context, so code expecting a Context must
   * go through the fragment.
   */
  @Nullable
  public DeveloperFragment getContext() {
    return mContext;
  }

  @NonNull
  public static DeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates and attaches to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates developer_layout and returns the binding created for it, typed as this class.
    return ViewDataBinding.<DeveloperLayoutBinding>inflateInternal(inflater, R.layout.developer_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root is not attached anywhere.
    return ViewDataBinding.<DeveloperLayoutBinding>inflateInternal(inflater, R.layout.developer_layout, null, false, component);
  }

  public static DeveloperLayoutBinding bind(@NonNull View view) {
    // Uses the default component, so this path and the deprecated one perform the same lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view was inflated from developer_layout; a view from another
    // layout makes it fail.
    return (DeveloperLayoutBinding)bind(component, view, R.layout.developer_layout);
  }
}

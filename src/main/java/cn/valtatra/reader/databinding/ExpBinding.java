/*
 * Abstract data binding for a layout with a TopBar, a RecyclerView and four TextViews, plus a
 * bindable UserProfile held in mUser. The concrete subclass supplies setUser and the rebind logic.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the same layout id literal, so all of them produce or accept the same layout.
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

import cn.valtatra.reader.model.user.UserProfile;
import cn.valtatra.reader.widget.TopBar;

public abstract class ExpBinding extends ViewDataBinding {
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView timeTotalText;

  @NonNull
  public final TextView todayExpHistoryButton;

  @NonNull
  public final TextView todayExpText;

  @NonNull
  public final TopBar toolbar;

  /**
   * Holds the last value passed to setUser; getUser returns it unchanged, and it is null until a
   * user is set.
   */
  @Bindable
  public UserProfile mUser;

  /**
   * The view arguments come from the subclass's mapped bindings array, and _localFieldCount sizes
   * the base class's tracking of observable fields.
   */
  public ExpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nicknameText, RecyclerView recycler, TextView timeTotalText,
      TextView todayExpHistoryButton, TextView todayExpText, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameText = nicknameText;
    this.recycler = recycler;
    this.timeTotalText = timeTotalText;
    this.todayExpHistoryButton = todayExpHistoryButton;
    this.todayExpText = todayExpText;
    this.toolbar = toolbar;
  }

  public abstract void setUser(@Nullable UserProfile user);

  @Nullable
  public UserProfile getUser() {
    return mUser;
  }

  @NonNull
  public static ExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the overload taking an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpBinding>inflateInternal(inflater, 2131493016, root, attachToRoot, component);
  }

  @NonNull
  public static ExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is not attached, so callers must add it to a hierarchy
    // themselves.
    return ViewDataBinding.<ExpBinding>inflateInternal(inflater, 2131493016, null, false, component);
  }

  public static ExpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view came from this
    // binding's layout.
    return (ExpBinding)bind(component, view, 2131493016);
  }
}

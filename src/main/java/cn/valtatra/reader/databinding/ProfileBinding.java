/*
 * Declares the data-binding contract for the profile layout: twelve typed view handles and two
 * bindable variables, a BindingFragment and a UserProfile. All inflate and bind overloads delegate
 * to ViewDataBinding with R.layout.profile, using DataBindingUtil's default component unless one
 * is passed. A subclass such as ProfileBindingImpl implements setFragment and setUser, which store
 * the value and schedule the rebind that refreshes the views. The getters only return the stored
 * fields.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.user.UserProfile;
import cn.valtatra.reader.widget.FlexHeader;
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui3.BindingFragment;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one
   * setVisibility call shows or hides them together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final View overlyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FlexHeader refreshHeader;

  @NonNull
  public final FlexLayout refreshLayout;

  @NonNull
  public final View surfaceView;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView totalText;

  /**
   * The subclass reads this only when the avatar is clicked, so it can be set or replaced at any
   * time before that.
   */
  @Bindable
  public BindingFragment mFragment;

  /**
   * Null means no profile is loaded, and the subclass then hides the same views as for an
   * anonymous user.
   */
  @Bindable
  public UserProfile mUser;

  /**
   * All twelve views must already be found; this constructor stores them without checks.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, ImageView backgroundView, ConstraintLayout containerLayout,
      Group group, TextView nicknameText, View overlyView, RecyclerView recycler,
      FlexHeader refreshHeader, FlexLayout refreshLayout, View surfaceView, TopBar toolbar,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backgroundView = backgroundView;
    this.containerLayout = containerLayout;
    this.group = group;
    this.nicknameText = nicknameText;
    this.overlyView = overlyView;
    this.recycler = recycler;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
    this.totalText = totalText;
  }

  /**
   * Implementations store the value and request a rebind every time, even when the same fragment
   * is passed again.
   */
  public abstract void setFragment(@Nullable BindingFragment fragment);

  @Nullable
  public BindingFragment getFragment() {
    return mFragment;
  }

  public abstract void setUser(@Nullable UserProfile user);

  @Nullable
  public UserProfile getUser() {
    return mUser;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let the caller choose the binding component; the others always pass
    // the default.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.profile, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.profile, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. It must come from R.layout.profile, since that layout
   * id is passed on to ViewDataBinding.
   */
  public static ProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileBinding)bind(component, view, R.layout.profile);
  }
}

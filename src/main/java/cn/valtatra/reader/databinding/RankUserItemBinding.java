/*
 * Declares the data-binding base for the rank_user_item layout: an avatar ShapeableImageView, a
 * medal LinearLayout, a medal RecyclerView, and name, number and remark text views, plus a
 * bindable RankUser variable. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those delegate to
 * ViewDataBinding with the rank_user_item layout id to build the concrete binding. A user is bound
 * through the abstract setUser.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.RankUser;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RankUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final RecyclerView medalRecycler;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextView remarkLabel;

  /**
   * Backing field returned by getUser; a subclass's setUser is what writes it.
   */
  @Bindable
  public RankUser mUser;

  /**
   * All six views arrive already resolved from the inflated tree and are stored unchanged, and
   * _localFieldCount is passed through for ViewDataBinding's observable-field tracking.
   */
  public RankUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, LinearLayout medalLayout, RecyclerView medalRecycler,
      TextView nameText, TextView numberLabel, TextView remarkLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.medalLayout = medalLayout;
    this.medalRecycler = medalRecycler;
    this.nameText = nameText;
    this.numberLabel = numberLabel;
    this.remarkLabel = remarkLabel;
  }

  public abstract void setUser(@Nullable RankUser user);

  @Nullable
  public RankUser getUser() {
    return mUser;
  }

  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RankUserItemBinding>inflateInternal(inflater, R.layout.rank_user_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RankUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RankUserItemBinding>inflateInternal(inflater, R.layout.rank_user_item, null, false, component);
  }

  public static RankUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from rank_user_item, because ViewDataBinding chooses
    // the binding class by that layout id.
    return (RankUserItemBinding)bind(component, view, R.layout.rank_user_item);
  }
}

/*
 * Declares the data-binding contract for the rank_category_item layout: five view fields plus a
 * bindable PolymericRank variable whose setter is left to a subclass. The inflate and bind
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the versions that take one. Those hand the layout id to ViewDataBinding, which inflates or
 * binds the view tree and creates the concrete binding. Callers then supply the rank through
 * setRank.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.PolymericRank;

public abstract class RankCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView expandButton;

  @NonNull
  public final View expandLineView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleLabel;

  /**
   * Backing field for getRank, written by the subclass's setRank.
   */
  @Bindable
  public PolymericRank mRank;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * views arrive already resolved and are stored as given.
   */
  public RankCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expandButton, View expandLineView, ImageView iconView, RecyclerView recycler,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandButton = expandButton;
    this.expandLineView = expandLineView;
    this.iconView = iconView;
    this.recycler = recycler;
    this.titleLabel = titleLabel;
  }

  public abstract void setRank(@Nullable PolymericRank rank);

  @Nullable
  public PolymericRank getRank() {
    return mRank;
  }

  @NonNull
  public static RankCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RankCategoryItemBinding>inflateInternal(inflater, R.layout.rank_category_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RankCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RankCategoryItemBinding>inflateInternal(inflater, R.layout.rank_category_item, null, false, component);
  }

  public static RankCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from rank_category_item, because
    // ViewDataBinding picks the concrete binding class by that layout id.
    return (RankCategoryItemBinding)bind(component, view, R.layout.rank_category_item);
  }
}

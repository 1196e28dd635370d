/*
 * Declares the data-binding base for the rank_item layout, exposing a name TextView and a
 * SwitchButton together with a bindable Rank variable. The inflate and bind overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overloads that
 * take one. Those inflate or bind through ViewDataBinding using rank_item as the layout id.
 * setRank is abstract, so the subclass decides what setting a rank triggers.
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

import cn.valtatra.reader.R;
import cn.valtatra.transcode.entity.Rank;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class RankItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Backing field returned by getRank, written by the subclass's setRank.
   */
  @Bindable
  public Rank mRank;

  /**
   * The two views arrive already resolved from the inflated tree and are stored unchanged.
   */
  public RankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, SwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.switchButton = switchButton;
  }

  public abstract void setRank(@Nullable Rank rank);

  @Nullable
  public Rank getRank() {
    return mRank;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<RankItemBinding>inflateInternal(inflater, R.layout.rank_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RankItemBinding>inflateInternal(inflater, R.layout.rank_item, null, false, component);
  }

  public static RankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from rank_item, because ViewDataBinding
    // selects the binding class from that layout id.
    return (RankItemBinding)bind(component, view, R.layout.rank_item);
  }
}

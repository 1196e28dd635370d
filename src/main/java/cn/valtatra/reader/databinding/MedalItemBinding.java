/*
 * Declares the two ImageViews of medal_item, stateImage and wearStatusView, and the Medal variable
 * that backs them. setMedal is left to a subclass, which stores the value in mMedal for getMedal
 * to return. Each inflate and bind overload resolves to R.layout.medal_item, uses
 * DataBindingUtil's default component when none is passed, and casts the result to this type.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Medal;

/**
 * Data-binding base for medal_item: the medal's image and the mark of a worn medal.
 */
public abstract class MedalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ImageView wearStatusView;

  @Bindable
  protected Medal mMedal;

  /**
   * The subclass passes stateImage and then wearStatusView; super takes only the component, the
   * root and the observed-field count.
   */
  protected MedalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView stateImage, ImageView wearStatusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateImage = stateImage;
    this.wearStatusView = wearStatusView;
  }

  public abstract void setMedal(@Nullable Medal medal);

  @Nullable
  public Medal getMedal() {
    return mMedal;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates medal_item under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<MedalItemBinding>inflateInternal(inflater, R.layout.medal_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MedalItemBinding>inflateInternal(inflater, R.layout.medal_item, null, false, component);
  }

  public static MedalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MedalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated medal_item layout, and the binding returned for it
    // is cast to this type.
    return (MedalItemBinding)bind(component, view, R.layout.medal_item);
  }
}

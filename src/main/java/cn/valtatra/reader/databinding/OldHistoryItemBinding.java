/*
 * Declares the typed binding for the old_history_item layout, exposing the author TextView, the
 * ShapeableImageView cover and the BoldTextView title, plus a bindable OldReadRecord. The static
 * inflate and bind methods mirror one another. The overloads without a component supply
 * DataBindingUtil's default component and forward to the component-taking overloads. Those inflate
 * or bind R.layout.old_history_item through ViewDataBinding. setHistory is left to subclasses,
 * which store the record that getHistory returns.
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
import cn.valtatra.reader.entity.bean.OldReadRecord;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class OldHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Holds the record last passed to setHistory; null means nothing has been bound yet.
   */
  @Bindable
  public OldReadRecord mHistory;

  public OldHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView coverImage, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  public abstract void setHistory(@Nullable OldReadRecord history);

  @Nullable
  public OldReadRecord getHistory() {
    return mHistory;
  }

  @NonNull
  public static OldHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, so the caller decides whether the row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OldHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OldHistoryItemBinding>inflateInternal(inflater, R.layout.old_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static OldHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OldHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row comes back detached.
    return ViewDataBinding.<OldHistoryItemBinding>inflateInternal(inflater, R.layout.old_history_item, null, false, component);
  }

  public static OldHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OldHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OldHistoryItemBinding)bind(component, view, R.layout.old_history_item);
  }
}

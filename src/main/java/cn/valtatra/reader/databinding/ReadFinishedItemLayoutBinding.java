/*
 * Abstract data-binding holder for read_finished_item_layout. It exposes the cover, day, month,
 * summary and title views and the bindable ReadRecord, and leaves setRecord to a subclass that
 * turns the record into view content. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default
 * DataBindingComponent when none is given.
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
import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ReadFinishedItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Read by getRecord and written by the subclass's setRecord; it stays null until a record is
   * set.
   */
  @Bindable
  public ReadRecord mRecord;

  /**
   * The subclass passes views it has already located; the local field count tells the base class
   * how many observable fields to watch.
   */
  public ReadFinishedItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView coverImage, TextView dayLabel, TextView monthLabel, TextView summaryText,
      BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.dayLabel = dayLabel;
    this.monthLabel = monthLabel;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  /**
   * Implementations store the record and schedule a rebind, so the views update on the next
   * binding pass and not during this call.
   */
  public abstract void setRecord(@Nullable ReadRecord record);

  @Nullable
  public ReadRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static ReadFinishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadFinishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadFinishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding instance for it, cast to this
    // type.
    return ViewDataBinding.<ReadFinishedItemLayoutBinding>inflateInternal(inflater, R.layout.read_finished_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReadFinishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReadFinishedItemLayoutBinding>inflateInternal(inflater, R.layout.read_finished_item_layout, null, false, component);
  }

  public static ReadFinishedItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReadFinishedItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind attaches a binding to an already inflated view of this layout; the cast
    // narrows the result to this type.
    return (ReadFinishedItemLayoutBinding)bind(component, view, R.layout.read_finished_item_layout);
  }
}

/*
 * Declares the data-binding contract for the sign_record_item layout: two TextView fields and a
 * bindable SignRecord variable. The static inflate and bind overloads hand
 * R.layout.sign_record_item to ViewDataBinding. A subclass such as SignRecordItemBindingImpl
 * implements setRecord and fills the texts from the record.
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
import cn.valtatra.reader.model.user.SignRecord;

public abstract class SignRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the last value passed to setRecord and is null until then. getRecord returns this same
   * reference.
   */
  @Bindable
  public SignRecord mRecord;

  public SignRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rewardText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardText = rewardText;
    this.timeText = timeText;
  }

  /**
   * In SignRecordItemBindingImpl this stores the record, marks it dirty and requests a rebind. The
   * texts change on the next executeBindings pass, not inside this call.
   */
  public abstract void setRecord(@Nullable SignRecord record);

  @Nullable
  public SignRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static SignRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SignRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignRecordItemBinding>inflateInternal(inflater, R.layout.sign_record_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SignRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SignRecordItemBinding>inflateInternal(inflater, R.layout.sign_record_item, null, false, component);
  }

  @Deprecated
  public static SignRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells ViewDataBinding which binding to build for this view. The cast
    // depends on that binding being a SignRecordItemBinding.
    return (SignRecordItemBinding)bind(component, view, R.layout.sign_record_item);
  }
}

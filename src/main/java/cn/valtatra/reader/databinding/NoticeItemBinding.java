/*
 * Declares the typed binding for the notice_item layout: it holds the JustifyTextView messageText
 * and a bindable Message, and offers static inflate and bind entry points. The overloads that take
 * no component pass DataBindingUtil's default component on to the component-taking overloads.
 * Those overloads ask ViewDataBinding to inflate or bind R.layout.notice_item and return the
 * concrete binding. Subclasses must implement setMessage, which stores the value that getMessage
 * returns.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Message;
import cn.valtatra.reader.widget.JustifyTextView;

public abstract class NoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final JustifyTextView messageText;

  /**
   * Holds the value last passed to setMessage and stays null until one is set.
   */
  @Bindable
  public Message mMessage;

  public NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JustifyTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so the caller's flag decides whether the row
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoticeItemBinding>inflateInternal(inflater, R.layout.notice_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned row is not attached to any view
    // group.
    return ViewDataBinding.<NoticeItemBinding>inflateInternal(inflater, R.layout.notice_item, null, false, component);
  }

  public static NoticeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoticeItemBinding)bind(component, view, R.layout.notice_item);
  }
}

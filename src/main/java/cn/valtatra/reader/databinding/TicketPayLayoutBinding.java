/*
 * Declares the typed view handle for the ticket_pay_layout screen: a numeric keypad with ten digit
 * buttons, a delete button, a number display, a submit button, an icon and a title. It also
 * declares two bindable variables: the TicketPayDialog that handles clicks and an ObservableInt
 * holding the entered number. Every static inflate and bind factory passes the ticket_pay_layout
 * resource to ViewDataBinding. The concrete subclass implements setContext and setNumber, so that
 * changes reach the views on the next binding pass.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.ticket.TicketPayDialog;

public abstract class TicketPayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView button0;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final TextView button5;

  @NonNull
  public final TextView button6;

  @NonNull
  public final TextView button7;

  @NonNull
  public final TextView button8;

  @NonNull
  public final TextView button9;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Click handler for the keypad buttons. Setting it through setContext, rather than assigning the
   * field, marks the listeners dirty so they are re-attached on the next pass.
   */
  @Bindable
  public TicketPayDialog mContext;

  /**
   * Entered amount. The subclass observes this ObservableInt, so a later set() on the same
   * instance also refreshes the display without calling setNumber again.
   */
  @Bindable
  public ObservableInt mNumber;

  /**
   * _localFieldCount is the number of observables the subclass listens to. The view arguments are
   * stored exactly as given, in this parameter order.
   */
  public TicketPayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button0, TextView button1, TextView button2, TextView button3, TextView button4,
      TextView button5, TextView button6, TextView button7, TextView button8, TextView button9,
      ImageView deleteButton, ImageView iconImage, TextView numberText, TextView submitButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.numberText = numberText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  public abstract void setContext(@Nullable TicketPayDialog context);

  @Nullable
  public TicketPayDialog getContext() {
    return mContext;
  }

  public abstract void setNumber(@Nullable ObservableInt number);

  @Nullable
  public ObservableInt getNumber() {
    return mNumber;
  }

  /**
   * Delegates with the default component. The root supplies layout params and, when attachToRoot
   * is true, becomes the parent of the inflated view.
   */
  @NonNull
  public static TicketPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketPayLayoutBinding>inflateInternal(inflater, R.layout.ticket_pay_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and receives no parent layout
   * params.
   */
  @NonNull
  public static TicketPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketPayLayoutBinding>inflateInternal(inflater, R.layout.ticket_pay_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast assumes the view came from ticket_pay_layout.
   */
  public static TicketPayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketPayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TicketPayLayoutBinding)bind(component, view, R.layout.ticket_pay_layout);
  }
}

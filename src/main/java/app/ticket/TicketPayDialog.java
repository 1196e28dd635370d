/*
 * Bottom-sheet dialog for entering a count on a numeric keypad. Builder collects a callback, a
 * maximum and an icon into Params. show creates a new dialog, lets Params.applyTo style it and set
 * its limit and starting value, then shows it. onKeyClick edits the ObservableInt number shared
 * with the binding, and one key id passes that number to the callback before dismissing.
 */
package app.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableInt;

import app.util.ext.ContextUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.TicketPayLayoutBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;

public final class TicketPayDialog extends BottomSheetDialog {
  public Function1<? super Integer, Unit> onNumberConfirmed;

  public int maxNumber;

  public TicketPayLayoutBinding binding;

  public ObservableInt number;

  public TicketPayDialog(Context context) {
    super(context, 2131886089);
    Intrinsics.checkNotNullParameter(context, "context");
    // number starts at 0 and maxNumber at 9999 until Params.applyTo replaces the limit. Both the
    // dialog and number are handed to the binding.
    this.number = new ObservableInt(0);
    this.maxNumber = 9999;
    TicketPayLayoutBinding inflatedBinding = TicketPayLayoutBinding.inflate(LayoutInflater.from(context));
    Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(LayoutInflater.from(context))");
    this.binding = inflatedBinding;
    this.setContentView(this.binding.getRoot());
    this.binding.setContext(this);
    this.binding.setNumber(this.number);
  }

  public static final TicketPayLayoutBinding getBinding(TicketPayDialog dialog) {
    return dialog.binding;
  }

  public static final ObservableInt getNumber(TicketPayDialog dialog) {
    return dialog.number;
  }

  public static final void setOnConfirmListener(TicketPayDialog dialog, Function1 listener) {
    dialog.onNumberConfirmed = listener;
  }

  public static final void setMaxNumber(TicketPayDialog dialog, int maxNumber) {
    dialog.maxNumber = maxNumber;
  }

  /**
   * Keys are told apart only by view id: one id divides by ten, another confirms, and every other
   * view counts as a digit key. A digit key's tag must parse as an integer, so a null or
   * non-numeric tag throws.
   */
  public final void onKeyClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    int id = view.getId();
    if (id != 2131296731) {
      if (id != 2131297348) {
        // Digit key: append the digit from the view's tag, capped at the maximum
        ObservableInt current = this.number;
        // With maxNumber 999, a value of 12 and tag 3 give 123, while 998 and tag 5 give 9985,
        // which is capped to 999.
        current.set(Math.min(current.get() * 10 + Integer.parseInt(view.getTag().toString()), this.maxNumber));
      } else {
        // Confirm key: report the number and close
        Function1<? super Integer, Unit> callback = this.onNumberConfirmed;
        if (callback != null) {
          // The callback is null when no callback was set through Params, and the dialog is
          // dismissed either way.
          callback.invoke(this.number.get());
        }
        dismiss();
      }
    } else {
      // Backspace key: drop the last digit
      ObservableInt current = this.number;
      // Integer division drops the last digit: 123 becomes 12, and 0 stays 0.
      current.set(current.get() / 10);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // When ContextUtil.shouldDisableAnimations returns true, windowAnimations is set to 0 so no
    // window animation resource is used. A missing window is skipped.
    if (ContextUtil.shouldDisableAnimations(context)) {
      Window window = getWindow();
      WindowManager.LayoutParams params;
      if (window == null) {
        params = null;
      } else {
        params = window.getAttributes();
      }
      if (params != null) {
        params.windowAnimations = 0;
      }
    }
  }

  public static final class Params {
    public Function1<? super Integer, Unit> callback;
    public int maxNumber;
    public int iconRes;

    public Params() {
      // The limit defaults to 999, which applyTo writes over the dialog's own 9999. iconRes
      // defaults to 0 and callback to null.
      this.maxNumber = 999;
    }

    public final void applyTo(TicketPayDialog dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      int icon = this.iconRes;
      // Only two specific icon ids change the title text and the number colour. Any other icon
      // keeps the layout's defaults.
      switch(icon) {
      case 2131165681:
         getBinding(dialog).titleText.setText(2131821113);
         getBinding(dialog).numberText.setTextColor(dialog.getContext().getColor(2131034233));
         break;
      case 2131165682:
         getBinding(dialog).titleText.setText(2131821114);
         getBinding(dialog).numberText.setTextColor(dialog.getContext().getColor(2131034353));
         break;
      }

      getBinding(dialog).iconImage.setImageResource(this.iconRes);
      setOnConfirmListener(dialog, this.callback);
      TicketPayDialog.setMaxNumber(dialog, this.maxNumber);
      // A positive limit starts the count at 1. A limit of 0 or less leaves it at 0, and with a
      // limit of 0 every digit key is capped back to 0.
      if (this.maxNumber > 0) {
         getNumber(dialog).set(1);
      }

   }

   public final void setCallback(Function1<? super Integer, Unit> callback) {
      this.callback = callback;
   }

   public final void setMaxNumber(int maxNumber) {
      this.maxNumber = maxNumber;
   }

  public final void setIconRes(@DrawableRes int iconRes) {
    this.iconRes = iconRes;
  }
  }

  public static final class Builder {
    public final Context context;
    public final TicketPayDialog.Params params;

    public final TicketPayDialog.Builder setCallback(Function1<? super Integer, Unit> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.params.setCallback(callback);
      return this;
    }

    public final TicketPayDialog.Builder setMaxNumber(int maxNumber) {
      this.params.setMaxNumber(maxNumber);
      return this;
    }

    public final TicketPayDialog.Builder setIcon(@DrawableRes int iconRes) {
      this.params.setIconRes(iconRes);
      return this;
    }

    /**
     * Each call builds a new dialog from the same Params, so calling show twice opens two dialogs.
     */
    public final void show() {
      TicketPayDialog dialog = new TicketPayDialog(this.context);
      this.params.applyTo(dialog);
      dialog.show();
    }

    public Builder(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.params = new TicketPayDialog.Params();
    }
  }
}

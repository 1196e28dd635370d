/*
 * Binds the alert_dialog_layout layout to a holder exposing its title, message and two button
 * TextViews as non-null fields. inflate builds the tree and passes it to bind, which checks the
 * four ids in order and throws naming the first missing one; getRoot returns the top
 * ConstraintLayout.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class AlertDialogLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertCancelButton;

  @NonNull
  public final TextView alertMessageText;

  @NonNull
  public final TextView alertSubmitButton;

  @NonNull
  public final TextView alertTitleText;

  /**
   * Private: instances come only from bind, once all four views are found.
   */
  private AlertDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertCancelButton, @NonNull TextView alertMessageText,
      @NonNull TextView alertSubmitButton, @NonNull TextView alertTitleText) {
    this.rootView = rootView;
    this.alertCancelButton = alertCancelButton;
    this.alertMessageText = alertMessageText;
    this.alertSubmitButton = alertSubmitButton;
    this.alertTitleText = alertTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root even when a parent is given; attaching is
    // done by hand after.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported.
    int id;
    // A null lookup breaks out to the throw with id set to that view; only a full pass returns.
    missingId: {
      id = R.id.alert_cancel_button;
      TextView alertCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_message_text;
      TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageText == null) {
        break missingId;
      }

      id = R.id.alert_submit_button;
      TextView alertSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (alertSubmitButton == null) {
        break missingId;
      }

      id = R.id.alert_title_text;
      TextView alertTitleText = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleText == null) {
        break missingId;
      }

      return new AlertDialogLayoutBinding((ConstraintLayout) rootView, alertCancelButton,
          alertMessageText, alertSubmitButton, alertTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking alert_submit_button throws naming it, without looking up
    // alert_title_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

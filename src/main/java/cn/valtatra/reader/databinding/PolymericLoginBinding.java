/*
 * Gives typed access to the polymeric_login screen: a ConstraintLayout root with account and
 * password fields, a password label, line and Group, a login button and a TopBar. inflate inflates
 * the layout detached, optionally adds it to the parent itself, then hands the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all seven are found.
 * Otherwise it throws, naming the first id that was missing.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

public final class PolymericLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final BoldTextView loginButton;

  @NonNull
  public final EditText passwordEdit;

  /**
   * A ConstraintLayout Group, so callers can change the visibility of the views it references
   * together.
   */
  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final BoldTextView passwordLabel;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final TopBar topBar;

  private PolymericLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountEdit, @NonNull BoldTextView loginButton,
      @NonNull EditText passwordEdit, @NonNull Group passwordGroup,
      @NonNull BoldTextView passwordLabel, @NonNull View passwordLine, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.passwordGroup = passwordGroup;
    this.passwordLabel = passwordLabel;
    this.passwordLine = passwordLine;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolymericLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolymericLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only
    // supplies layout parameters until the manual addView.
    View root = inflater.inflate(R.layout.polymeric_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolymericLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and breaks out, id still
    // names the view that was missing.
    missingId: {
      id = R.id.account_edit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.login_button;
      BoldTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_group;
      Group passwordGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordGroup == null) {
        break missingId;
      }

      id = R.id.password_label;
      BoldTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      // Example: if top_bar is absent while the other six are found, id holds R.id.top_bar and the
      // exception names it.
      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new PolymericLoginBinding((ConstraintLayout) rootView, accountEdit, loginButton,
          passwordEdit, passwordGroup, passwordLabel, passwordLine, topBar);
    }
    // The name has the form package:type/entry, for example "cn.valtatra.reader:id/top_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

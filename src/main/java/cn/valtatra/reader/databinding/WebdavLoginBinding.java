/*
 * Wraps the webdav_login layout under a ConstraintLayout root. It holds three EditTexts for
 * server, account and password, two BoldTextViews for the login button and logo, and a title
 * TextView. inflate builds the tree unattached, optionally adds it to the parent, then calls bind.
 * bind looks up the six children one by one in field order and builds the binding only when all
 * are present.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class WebdavLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEditText;

  @NonNull
  public final BoldTextView loginButton;

  @NonNull
  public final BoldTextView logoView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText serverEditText;

  @NonNull
  public final TextView titleView;

  /**
   * Takes views that are already resolved and does no checks, so bind, its only caller, is where a
   * missing view is caught.
   */
  private WebdavLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountEditText, @NonNull BoldTextView loginButton,
      @NonNull BoldTextView logoView, @NonNull EditText passwordEditText,
      @NonNull EditText serverEditText, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.loginButton = loginButton;
    this.logoView = logoView;
    this.passwordEditText = passwordEditText;
    this.serverEditText = serverEditText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebdavLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebdavLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.webdav_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebdavLoginBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error, with
    // id still naming that lookup. If login_button is absent, for example, the message names it
    // and the four later lookups are never tried.
    missingId: {
      id = R.id.account_edit_text;
      EditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.login_button;
      BoldTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo_view;
      BoldTextView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.server_edit_text;
      EditText serverEditText = ViewBindings.findChildViewById(rootView, id);
      if (serverEditText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Fails with ClassCastException when the given root is not a ConstraintLayout.
      return new WebdavLoginBinding((ConstraintLayout) rootView, accountEditText, loginButton,
          logoView, passwordEditText, serverEditText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

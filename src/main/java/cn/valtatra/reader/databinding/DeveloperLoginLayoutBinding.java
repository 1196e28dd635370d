/*
 * Binds the developer login layout's views to typed fields without observing any data. inflate
 * builds the layout and passes its root to bind. bind looks up each required child by id and
 * builds the holder only if all of them are present. Otherwise it throws with the resource name of
 * the first missing id.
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

/**
 * Holds direct references to the login form views so callers avoid repeated id lookups.
 */
public final class DeveloperLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final BoldTextView loginButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Group passwordGroup;

  @NonNull
  public final BoldTextView passwordLabel;

  @NonNull
  public final View passwordLine;

  private DeveloperLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountEdit, @NonNull BoldTextView loginButton,
      @NonNull EditText passwordEdit, @NonNull Group passwordGroup,
      @NonNull BoldTextView passwordLabel, @NonNull View passwordLine) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.passwordGroup = passwordGroup;
    this.passwordLabel = passwordLabel;
    this.passwordLine = passwordLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so attachToParent true
    // requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.developer_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperLoginLayoutBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so after a break it names exactly the view
    // that was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping
    // construction.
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

      // The root is cast to ConstraintLayout, so bind only works on a view of that type.
      return new DeveloperLoginLayoutBinding((ConstraintLayout) rootView, accountEdit, loginButton,
          passwordEdit, passwordGroup, passwordLabel, passwordLine);
    }
    // Reached only through a break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the book_source_login layout and exposes its ConstraintLayout root plus seven required
 * children: account and password inputs, a login button, a password label, a password line, a
 * Group and a top bar. Both inflate overloads inflate the layout detached, add the root to the
 * parent when asked, and then call bind. bind looks up each child by id in a fixed order and
 * throws at the first one that is absent.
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

public final class BookSourceLoginBinding implements ViewBinding {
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

  @NonNull
  public final TopBar topBar;

  private BookSourceLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountEdit,
      @NonNull BoldTextView loginButton, @NonNull EditText passwordEdit,
      @NonNull Group passwordGroup, @NonNull BoldTextView passwordLabel,
      @NonNull View passwordLine, @NonNull TopBar topBar) {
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
  public static BookSourceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSourceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand. With attachToParent true, the parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.book_source_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSourceLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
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

      // A Group is found by id like any other view, so it must also be present in the layout or
      // bind throws.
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
      // Typed as a plain View, so any kind of view with this id satisfies the lookup.
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BookSourceLoginBinding((ConstraintLayout) rootView, accountEdit, loginButton,
          passwordEdit, passwordGroup, passwordLabel, passwordLine, topBar);
    }
    // id is the last one tried, the lookup that failed. For example, if only the password group is
    // missing, its resource name appears in the message and the label, line and top bar are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

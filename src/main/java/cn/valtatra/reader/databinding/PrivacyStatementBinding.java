/*
 * Locates the five views of the privacy_statement layout (title, content, check box, agree and
 * disagree buttons) and keeps typed references to them beside the root. Both inflate overloads end
 * in bind. bind checks each id in a fixed order and stops at the first one missing from the tree,
 * naming it in a NullPointerException. Nothing here reads or changes view state.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class PrivacyStatementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the layout's ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView agreeButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final TextView titleText;

  private PrivacyStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView agreeButton, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView contentText, @NonNull TextView disagreeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.checkBox = checkBox;
    this.contentText = contentText;
    this.disagreeButton = disagreeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and attaching the view is up to the caller.
   */
  @NonNull
  public static PrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when asked to attach, so the view is inflated detached and
    // added by hand. That way bind always gets the layout's own root. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.privacy_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyStatementBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in this order. If several views are missing, only the first, starting with
    // agree_button, is named in the exception.
    missingId: {
      id = R.id.agree_button;
      BoldTextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor is reached only when every lookup succeeded, so it never receives a null
      // view.
      return new PrivacyStatementBinding((ConstraintLayout) rootView, agreeButton, checkBox,
          contentText, disagreeButton, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

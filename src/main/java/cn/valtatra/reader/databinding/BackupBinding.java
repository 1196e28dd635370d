/*
 * Binds the backup layout: a ConstraintLayout holding a TopBar, a FlexLayout, three TextViews and
 * a BoldTextView. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the six children in a fixed order and stops at the first one not found, so no partly
 * filled binding is ever returned. The result exposes those views as final fields, and the root
 * through getRoot.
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
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

public final class BackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookshelfText;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final TextView preferencesText;

  @NonNull
  public final BoldTextView residualSpaceText;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView totalSpaceText;

  private BackupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookshelfText,
      @NonNull FlexLayout flexLayout, @NonNull TextView preferencesText,
      @NonNull BoldTextView residualSpaceText, @NonNull TopBar toolbar,
      @NonNull TextView totalSpaceText) {
    this.rootView = rootView;
    this.bookshelfText = bookshelfText;
    this.flexLayout = flexLayout;
    this.preferencesText = preferencesText;
    this.residualSpaceText = residualSpaceText;
    this.toolbar = toolbar;
    this.totalSpaceText = totalSpaceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view. The
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupBinding bind(@NonNull View rootView) {
    // Lookups run in the order bookshelf_text, flex_layout, preferences_text, residual_space_text,
    // toolbar, total_space_text. id keeps the one being tried, so with two views missing the
    // exception names only the earlier one, e.g. flex_layout before toolbar.
    int id;
    missingId: {
      id = R.id.bookshelf_text;
      TextView bookshelfText = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfText == null) {
        break missingId;
      }

      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.preferences_text;
      TextView preferencesText = ViewBindings.findChildViewById(rootView, id);
      if (preferencesText == null) {
        break missingId;
      }

      id = R.id.residual_space_text;
      BoldTextView residualSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (residualSpaceText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_space_text;
      TextView totalSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (totalSpaceText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new BackupBinding((ConstraintLayout) rootView, bookshelfText, flexLayout,
          preferencesText, residualSpaceText, toolbar, totalSpaceText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

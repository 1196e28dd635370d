/*
 * Binds the menu_linear_item_layout layout: a ConstraintLayout root with a subject_text TextView
 * and a text_view TextView. The inflate overloads pass the inflated root to bind. bind resolves
 * subject_text and then text_view, and throws naming the first id it does not find.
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

public final class MenuLinearItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView textView;

  /**
   * Private so that only bind creates instances, after both lookups have succeeded.
   */
  private MenuLinearItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subjectText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.subjectText = subjectText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLinearItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLinearItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.menu_linear_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLinearItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookup order matters only for the error: if both children are absent, the exception
      // names subject_text.
      id = R.id.subject_text;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root; a view of any other
      // class throws ClassCastException here.
      return new MenuLinearItemLayoutBinding((ConstraintLayout) rootView, subjectText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_code_editor layout: a ScrollView root holding a LinearLayout and an
 * AppCompatEditText for the code. bind checks the two ids in order, code first and then
 * main_layout, and throws a NullPointerException naming the first one that is not found. The
 * inflate methods reach bind after optionally adding the root to a parent.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class ViewCodeEditorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final LinearLayout mainLayout;

  private ViewCodeEditorBinding(@NonNull ScrollView rootView, @NonNull AppCompatEditText code,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.code = code;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCodeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so the root, not the parent, is bound.
    // Attaching happens below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_code_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodeEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both views are absent, only
      // code is reported.
      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws a ClassCastException.
      return new ViewCodeEditorBinding((ScrollView) rootView, code, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

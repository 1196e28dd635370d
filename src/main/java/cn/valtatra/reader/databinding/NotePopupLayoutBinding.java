/*
 * Binds the note_popup_layout layout, a ConstraintLayout root that holds an arrow ImageView and a
 * JustifyTextView for the note. inflate creates the root and hands it to bind. bind resolves
 * arrow_view and then note_text, and throws if either is missing.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.JustifyTextView;

public final class NotePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final JustifyTextView noteText;

  /**
   * Private so that every instance comes from bind with both children already resolved.
   */
  private NotePopupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull JustifyTextView noteText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root as the layout's own root; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.note_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotePopupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // note_text is looked up only after arrow_view was found, so a message naming note_text
      // means arrow_view is present.
      id = R.id.note_text;
      JustifyTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new NotePopupLayoutBinding((ConstraintLayout) rootView, arrowView, noteText);
    }
    // getResourceName turns the failed id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

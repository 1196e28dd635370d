/*
 * Holds typed references to the chapterText and removeButton views of the chapter_editable_item
 * layout. inflate inflates that layout and hands its root to bind, which finds both views by id
 * and wraps them with the root ConstraintLayout. bind throws NullPointerException naming the first
 * id it cannot find, so a returned binding never holds a null field.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class ChapterEditableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView removeButton;

  private ChapterEditableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterText, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.chapterText = chapterText;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterEditableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterEditableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; attaching, when asked
    // for, is done separately by addView.
    View root = inflater.inflate(R.layout.chapter_editable_item, parent, false);
    // A non-null parent is required when attachToParent is true; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterEditableItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // removeButton is looked up only after chapterText has been found.
    missingId: {
      id = R.id.chapterText;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ChapterEditableItemBinding((ConstraintLayout) rootView, chapterText, removeButton);
    }
    // getResourceName turns the int id into its name, such as "cn.valtatra.reader:id/removeButton",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of chapter_item_layout, a ConstraintLayout with a chapter text and two image
 * views, one of them a remove button. inflate creates the layout without attaching it, optionally
 * adds it to the parent, and hands the root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one missing.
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

public final class ChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final ImageView vipView;

  private ChapterItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterText, @NonNull ImageView removeButton,
      @NonNull ImageView vipView) {
    this.rootView = rootView;
    this.chapterText = chapterText;
    this.removeButton = removeButton;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still applies the parent's layout params, and
    // adding the view afterwards keeps one path for both cases. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so if both removeButton and vipView are missing the
    // message names removeButton.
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

      id = R.id.vipView;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other view type
      // throws ClassCastException.
      return new ChapterItemLayoutBinding((ConstraintLayout) rootView, chapterText, removeButton,
          vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

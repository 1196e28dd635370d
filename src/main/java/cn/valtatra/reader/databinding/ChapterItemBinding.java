/*
 * Holds typed references to the chapterText, lineView and vipView views of the chapter_item
 * layout. inflate inflates that layout, adds it to parent only when asked, and passes the root to
 * bind. bind looks up the three views in order and wraps them with the root ConstraintLayout, or
 * throws NullPointerException naming the first missing id.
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

public final class ChapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView vipView;

  private ChapterItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chapterText,
      @NonNull View lineView, @NonNull ImageView vipView) {
    this.rootView = rootView;
    this.chapterText = chapterText;
    this.lineView = lineView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup breaks out on null before the next one runs; for example, with lineView absent,
    // id remains R.id.lineView and vipView is never looked up.
    missingId: {
      id = R.id.chapterText;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      // lineView is typed as plain View, so a view of any type with this id satisfies the lookup.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.vipView;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // ClassCastException follows if the layout's root is not a ConstraintLayout.
      return new ChapterItemBinding((ConstraintLayout) rootView, chapterText, lineView, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

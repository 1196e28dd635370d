/*
 * Holds the root ConstraintLayout of book_group_item and its single group name TextView. inflate
 * inflates the layout unattached, optionally adds it to the parent, then calls bind, which throws
 * NullPointerException naming group_name_view if that view is absent.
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

public final class BookGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupNameView;

  private BookGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupNameView) {
    this.rootView = rootView;
    this.groupNameView = groupNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns the layout root itself, which bind
    // then casts.
    View root = inflater.inflate(R.layout.book_group_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; the error path after the block reports this id.
      id = R.id.group_name_view;
      TextView groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new BookGroupItemBinding((ConstraintLayout) rootView, groupNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

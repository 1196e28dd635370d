/*
 * Holds the root ConstraintLayout of book_group_focus_layout and five child views found by id.
 * inflate inflates the layout without attaching it, adds it to the parent if asked, then calls
 * bind. bind looks the children up in a fixed order and throws NullPointerException naming the
 * first id it cannot find. The class keeps no state beyond these view references.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class BookGroupFocusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bookGroupLayout;

  @NonNull
  public final BoldTextView groupNameLabel;

  @NonNull
  public final TextView groupSummaryLabel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View spaceView;

  /**
   * Private, so instances come only from bind, which guarantees that every field is non-null.
   */
  private BookGroupFocusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookGroupLayout, @NonNull BoldTextView groupNameLabel,
      @NonNull TextView groupSummaryLabel, @NonNull RecyclerView recycler,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.bookGroupLayout = bookGroupLayout;
    this.groupNameLabel = groupNameLabel;
    this.groupSummaryLabel = groupSummaryLabel;
    this.recycler = recycler;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookGroupFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookGroupFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root,
    // breaking the cast in bind. Attaching is therefore done separately below.
    View root = inflater.inflate(R.layout.book_group_focus_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookGroupFocusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the id just tried.
    missingId: {
      id = R.id.book_group_layout;
      ConstraintLayout bookGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookGroupLayout == null) {
        break missingId;
      }

      id = R.id.group_name_label;
      BoldTextView groupNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLabel == null) {
        break missingId;
      }

      id = R.id.group_summary_label;
      TextView groupSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryLabel == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BookGroupFocusLayoutBinding((ConstraintLayout) rootView, bookGroupLayout,
          groupNameLabel, groupSummaryLabel, recycler, spaceView);
    }
    // If group_summary_label is missing, for example, the two earlier lookups succeed and the
    // message names group_summary_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

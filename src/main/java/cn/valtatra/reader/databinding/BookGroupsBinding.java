/*
 * Holds the root ConstraintLayout of book_groups and seven child views found by id, including a
 * RecyclerView, a FlexLayout, a tips text view and a TopBar. inflate inflates the layout
 * unattached, optionally adds it to the parent, then calls bind. bind checks each id in a fixed
 * order and throws NullPointerException naming the first one it cannot find. The class keeps only
 * these view references.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

public final class BookGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final BoldTextView createGroupButton;

  @NonNull
  public final FlexLayout flexLayout;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TopBar toolbar;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private BookGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLineView,
      @NonNull BoldTextView createGroupButton, @NonNull FlexLayout flexLayout,
      @NonNull Group group, @NonNull RecyclerView recycler, @NonNull TextView tipsView,
      @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.createGroupButton = createGroupButton;
    this.flexLayout = flexLayout;
    this.group = group;
    this.recycler = recycler;
    this.tipsView = tipsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.book_groups, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookGroupsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. A break skips the remaining lookups, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.create_group_button;
      BoldTextView createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The recycler id is looked up under the same id name as in book_group_focus_layout. The
      // search is limited to this root's subtree.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven children have been found. The root itself must be a ConstraintLayout for this
      // cast.
      return new BookGroupsBinding((ConstraintLayout) rootView, bottomLineView, createGroupButton,
          flexLayout, group, recycler, tipsView, toolbar);
    }
    // For example, if flex_layout is missing after the first two lookups succeed, the message
    // names flex_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the forumView and rankView text views of the community_header layout.
 * inflate inflates that layout and passes its root to bind, which finds both views by id and
 * stores them with the root ConstraintLayout. bind throws NullPointerException naming the first id
 * it cannot find, so neither field is ever null.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class CommunityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView forumView;

  @NonNull
  public final BoldTextView rankView;

  private CommunityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView forumView, @NonNull BoldTextView rankView) {
    this.rootView = rootView;
    this.forumView = forumView;
    this.rankView = rankView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // forumView is looked up first; rankView is searched only after forumView has been found.
    missingId: {
      id = R.id.forumView;
      BoldTextView forumView = ViewBindings.findChildViewById(rootView, id);
      if (forumView == null) {
        break missingId;
      }

      id = R.id.rankView;
      BoldTextView rankView = ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      // ClassCastException follows if the layout's root is not a ConstraintLayout.
      return new CommunityHeaderBinding((ConstraintLayout) rootView, forumView, rankView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two child views of community_layout, a FlexLayout and a NestedRecyclerView, under its
 * ConstraintLayout root. The inflate overloads lead into bind, which finds each child by id in
 * turn. It returns a binding only when both exist.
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
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.NestedRecyclerView;

public final class CommunityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final NestedRecyclerView recycler;

  private CommunityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexLayout flexLayout, @NonNull NestedRecyclerView recycler) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for its layout params and is attached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.community_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flexLayout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new CommunityLayoutBinding((ConstraintLayout) rootView, flexLayout, recycler);
    }
    // Reached only through a break, with id holding the id of whichever lookup failed first. The
    // message carries the resource name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

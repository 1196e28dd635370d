/*
 * Gives typed access to the two child views of the recycler_with_refresh_view layout, a
 * RecyclerView and a FlexLayout. inflate builds the tree and hands its root to bind, which finds
 * both children by id. bind either returns a binding with both fields set or throws a
 * NullPointerException naming the first id it did not find.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.FlexLayout;

public final class RecyclerWithRefreshViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FlexLayout refreshLayout;

  private RecyclerWithRefreshViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull FlexLayout refreshLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerWithRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens just below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_with_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWithRefreshViewBinding bind(@NonNull View rootView) {
    int id;
    // If the recycler lookup fails, id still holds R.id.recycler when the block is left, so the
    // message names that id even if refresh_layout is missing too.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FlexLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new RecyclerWithRefreshViewBinding((ConstraintLayout) rootView, recycler,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for recycler_gird_view_layout: it inflates the layout or wraps an already inflated
 * view, and holds the root ConstraintLayout together with its one NestedRecyclerView.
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
import cn.valtatra.reader.widget.NestedRecyclerView;

public final class RecyclerGirdViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedRecyclerView recycler;

  private RecyclerGirdViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGirdViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerGirdViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added separately, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_gird_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGirdViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      // Searches the root's descendants for R.id.recycler; a miss jumps to the exception, whose
      // message carries the resource name.
      NestedRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new RecyclerGirdViewLayoutBinding((ConstraintLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

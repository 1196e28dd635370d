/*
 * Connects the manage_space layout to code: two text views, a RecyclerView and a top bar beneath a
 * ConstraintLayout root. Either inflate overload inflates the layout and calls bind. bind finds
 * each view by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * resolve. Otherwise it returns a binding whose fields are all set.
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
import cn.valtatra.reader.widget.TopBar;

public final class ManageSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDataView;

  @NonNull
  public final TextView clearAllView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private ManageSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDataView, @NonNull TextView clearAllView,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.accountDataView = accountDataView;
    this.clearAllView = clearAllView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout root. The optional explicit addView follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.manage_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSpaceBinding bind(@NonNull View rootView) {
    // The labelled block lets every failed lookup share one error path. break exits with id still
    // holding the failing ID; for example, a missing recycler leaves id as R.id.recycler and
    // toolbar is never searched.
    int id;
    missingId: {
      id = R.id.accountDataView;
      TextView accountDataView = ViewBindings.findChildViewById(rootView, id);
      if (accountDataView == null) {
        break missingId;
      }

      id = R.id.clearAllView;
      TextView clearAllView = ViewBindings.findChildViewById(rootView, id);
      if (clearAllView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ManageSpaceBinding((ConstraintLayout) rootView, accountDataView, clearAllView,
          recycler, toolbar);
    }
    // Reached only through a break; the message uses the resource name rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

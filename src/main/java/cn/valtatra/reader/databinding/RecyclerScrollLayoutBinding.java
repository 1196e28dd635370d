/*
 * Binds R.layout.recycler_scroll_layout, whose ConstraintLayout root holds a FlexLayout, a
 * RecyclerView and a TopBar, with no empty-text label. The inflate methods inflate the layout,
 * attach it only on request and then hand it to bind. bind resolves the three children by id and
 * throws a NullPointerException that names the first one it cannot find.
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
import cn.valtatra.reader.widget.TopBar;

public final class RecyclerScrollLayoutBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot and typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private RecyclerScrollLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexLayout flexLayout, @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView only when attachToParent is true; in that case
    // the parent must not be null.
    View root = inflater.inflate(R.layout.recycler_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScrollLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Three lookups in the order flex layout, recycler, toolbar; a null result leaves the block
    // with id set to that view's id.
    missingId: {
      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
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

      // All three views were found; the root is cast to ConstraintLayout, which fails for any
      // other root type.
      return new RecyclerScrollLayoutBinding((ConstraintLayout) rootView, flexLayout, recycler,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, for example one ending in id/flex_layout when every
    // child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

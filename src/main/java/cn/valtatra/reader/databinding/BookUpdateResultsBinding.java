/*
 * Binds the book update results screen by plain view lookup rather than data binding. inflate
 * creates the layout and then calls bind, which finds the flex layout, loading text, recycler and
 * top bar by id and keeps them in final fields. The constructor is private, so an instance can
 * only come from bind. Each instance therefore holds all four views, or bind throws. getRoot
 * returns the root that bind cast to ConstraintLayout.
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
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

public final class BookUpdateResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final TextView loadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private BookUpdateResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexLayout flexLayout, @NonNull TextView loadingView,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.loadingView = loadingView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookUpdateResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookUpdateResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. When attachToParent is
    // true the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_update_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookUpdateResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new BookUpdateResultsBinding((ConstraintLayout) rootView, flexLayout, loadingView,
          recycler, toolbar);
    }
    // id still holds the last id tried when the block is left. Example: if recycler is absent, the
    // message names R.id.recycler's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

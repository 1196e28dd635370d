/*
 * Binds R.layout.recycler_view: a ConstraintLayout root holding an empty-text label, a
 * CircularProgressIndicator loading bar and a RecyclerView, with neither a toolbar nor a
 * FlexLayout. inflate produces the view tree, attaching it only when asked, and passes it to bind.
 * bind resolves the three children in order and either returns the binding or throws with the name
 * of the first missing id.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RecyclerViewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final RecyclerView recycler;

  private RecyclerViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull CircularProgressIndicator loadingBar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Lookups run empty text, loading bar, recycler; the first null ends the block, and the thrown
    // message names that view.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout fails
      // the cast.
      return new RecyclerViewBinding((ConstraintLayout) rootView, emptyText, loadingBar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the recycler produces a message ending in id/recycler.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

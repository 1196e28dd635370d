/*
 * Binds R.layout.recycler_layout: a ConstraintLayout root holding an empty-text label, a
 * FlexLayout, a CircularProgressIndicator loading bar, a RecyclerView and a TopBar. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent, and then call bind.
 * bind resolves the five children in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RecyclerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull FlexLayout flexLayout, @NonNull CircularProgressIndicator loadingBar,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.flexLayout = flexLayout;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView below performs the attachment, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // The lookups run empty text, flex layout, loading bar, recycler, toolbar; if several views
    // are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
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

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because it is cast here after all five lookups
      // succeed.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, emptyText, flexLayout,
          loadingBar, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, for example one ending in id/loading_bar when the
    // progress indicator is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

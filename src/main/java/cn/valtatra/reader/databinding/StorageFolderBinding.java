/*
 * Wraps the storage_folder layout, which has authorize and cancel-authorize views, an empty-state
 * text, a loading bar, a list and a top line. bind resolves six required children by id, in
 * declaration order. A missing child ends the lookup with a NullPointerException naming that id.
 * The two inflate overloads both finish by calling bind on the inflated root, so every
 * construction path runs the same check.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.NestedRecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding class for the storage_folder layout file.
 */
public final class StorageFolderBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView authorizeView;

  @NonNull
  public final TextView cancelAuthorizeView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final NestedRecyclerView recycler;

  /**
   * Typed only as View, so the layout may use any view class for it.
   */
  @NonNull
  public final View topLineView;

  private StorageFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView authorizeView, @NonNull TextView cancelAuthorizeView,
      @NonNull TextView emptyText, @NonNull CircularProgressIndicator loadingBar,
      @NonNull NestedRecyclerView recycler, @NonNull View topLineView) {
    this.rootView = rootView;
    this.authorizeView = authorizeView;
    this.cancelAuthorizeView = cancelAuthorizeView;
    this.emptyText = emptyText;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but attaches manually, so the returned root is the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.storage_folder, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, a missing recycler makes the error name recycler, because authorize, cancel,
    // emptyText and loadingBar were already found.
    missingId: {
      id = R.id.authorizeView;
      BoldTextView authorizeView = ViewBindings.findChildViewById(rootView, id);
      if (authorizeView == null) {
        break missingId;
      }

      id = R.id.cancelAuthorizeView;
      TextView cancelAuthorizeView = ViewBindings.findChildViewById(rootView, id);
      if (cancelAuthorizeView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout, or this cast throws ClassCastException.
      return new StorageFolderBinding((ConstraintLayout) rootView, authorizeView,
          cancelAuthorizeView, emptyText, loadingBar, recycler, topLineView);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the webdav layout: a root ConstraintLayout holding a TopBar and two RecyclerViews,
 * recycler and treeRecycler. inflate builds the view tree and hands it to bind. bind checks the
 * children in a fixed order (recycler, toolbar, treeRecycler) and throws on the first id it cannot
 * find, so a layout missing several views reports only the first.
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
import cn.valtatra.reader.widget.TopBar;

public final class WebdavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final RecyclerView treeRecycler;

  private WebdavBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TopBar toolbar, @NonNull RecyclerView treeRecycler) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.treeRecycler = treeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebdavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebdavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root itself is returned; attaching is done by hand afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.webdav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebdavBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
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

      id = R.id.treeRecycler;
      RecyclerView treeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (treeRecycler == null) {
        break missingId;
      }

      // The cast assumes the passed root is a ConstraintLayout; a view of another type throws
      // ClassCastException even after every child was found.
      return new WebdavBinding((ConstraintLayout) rootView, recycler, toolbar, treeRecycler);
    }
    // id still holds the last id tried, which is the one that failed, so getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

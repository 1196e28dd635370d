/*
 * Holds typed references to the views of the storage layout. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up eight required
 * children by id in a fixed order. If all are found it builds the binding; otherwise it throws a
 * NullPointerException naming the first id it could not find. Because of that check, every public
 * field is non-null once an instance exists.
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
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.NestedRecyclerView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding class for the storage layout file.
 */
public final class StorageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root only as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView authorizeView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final BoldTextView fileSizeText;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final BoldTextView modifyTimeText;

  @NonNull
  public final NestedRecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private StorageBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView authorizeView,
      @NonNull TextView emptyText, @NonNull BoldTextView fileSizeText,
      @NonNull FlexLayout flexLayout, @NonNull CircularProgressIndicator loadingBar,
      @NonNull BoldTextView modifyTimeText, @NonNull NestedRecyclerView recycler,
      @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.authorizeView = authorizeView;
    this.emptyText = emptyText;
    this.fileSizeText = fileSizeText;
    this.flexLayout = flexLayout;
    this.loadingBar = loadingBar;
    this.modifyTimeText = modifyTimeText;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. The parent is still passed so it can supply layout params, and attaching
    // happens manually below.
    View root = inflater.inflate(R.layout.storage, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error code, and id keeps the
    // last id tried. Example: if authorizeView and emptyText are found but file_size_text is not,
    // the error names file_size_text.
    missingId: {
      id = R.id.authorizeView;
      BoldTextView authorizeView = ViewBindings.findChildViewById(rootView, id);
      if (authorizeView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.file_size_text;
      BoldTextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.modify_time_text;
      BoldTextView modifyTimeText = ViewBindings.findChildViewById(rootView, id);
      if (modifyTimeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new StorageBinding((ConstraintLayout) rootView, authorizeView, emptyText,
          fileSizeText, flexLayout, loadingBar, modifyTimeText, recycler, toolbar);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

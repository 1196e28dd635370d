/*
 * Holds direct references to six child views of the book_list_collection_item layout: title and
 * summary text, an expand button, a nested RecyclerView and two line views. inflate builds the
 * layout under an optional parent and hands the root to bind. bind resolves the children by id in
 * a fixed order and throws if any is absent. The root itself is cast to ConstraintLayout, so it
 * must be one.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class BookListCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final BoldTextView titleText;

  @NonNull
  public final View topLineView;

  private BookListCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull ImageView expandButton,
      @NonNull RecyclerView recycler, @NonNull TextView summaryText,
      @NonNull BoldTextView titleText, @NonNull View topLineView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.expandButton = expandButton;
    this.recycler = recycler;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so after inflate(inflater) callers can
    // add it to a parent themselves.
    return rootView;
  }

  @NonNull
  public static BookListCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so the inflated root is returned the same way
    // whether or not it is added to parent afterwards.
    View root = inflater.inflate(R.layout.book_list_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from bottom_line_view through top_line_view. The first missing view stops the
    // search, so only that one is named in the error.
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new BookListCollectionItemBinding((ConstraintLayout) rootView, bottomLineView,
          expandButton, recycler, summaryText, titleText, topLineView);
    }
    // Example: if expand_button is absent, id still holds R.id.expand_button and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

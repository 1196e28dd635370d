/*
 * Gives typed access to the book action layout's root and its seven named children without the
 * data binding runtime. Callers either inflate R.layout.book_action, which routes through bind, or
 * call bind on a view they already have. bind resolves each child by ID in turn and fails on the
 * first absent one. Fields are assigned once in the private constructor and never change.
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

public final class BookActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  /**
   * A nested ConstraintLayout inside the root; its ID is searched from the root, so it may sit at
   * any depth below it.
   */
  @NonNull
  public final ConstraintLayout bookSummaryLayout;

  @NonNull
  public final RecyclerView bookSummaryRecycler;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed only as View, so a view of any class in the layout satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final BoldTextView titleText;

  private BookActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull ConstraintLayout bookSummaryLayout, @NonNull RecyclerView bookSummaryRecycler,
      @NonNull ImageView coverImage, @NonNull View spaceView, @NonNull TextView summaryText,
      @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.bookSummaryLayout = bookSummaryLayout;
    this.bookSummaryRecycler = bookSummaryRecycler;
    this.coverImage = coverImage;
    this.spaceView = spaceView;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The optional addView
    // afterwards gives the same end state as attaching, while bind still receives the root.
    View root = inflater.inflate(R.layout.book_action, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookActionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup jumps past the return with id naming that view, so when several views are
    // absent, the error reports author_text before any later ID.
    missingId: {
      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.book_summary_layout;
      ConstraintLayout bookSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookSummaryLayout == null) {
        break missingId;
      }

      id = R.id.book_summary_recycler;
      RecyclerView bookSummaryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookSummaryRecycler == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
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

      // Casting rootView assumes the layout's top element is a ConstraintLayout.
      return new BookActionBinding((ConstraintLayout) rootView, authorText, bookSummaryLayout,
          bookSummaryRecycler, coverImage, spaceView, summaryText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the rank_books_item layout: a ConstraintLayout root with
 * a book RecyclerView, a source text, a bold title and a view-all text. Callers either use an
 * inflate overload, each of which ends in bind, or call bind on a view that is already inflated.
 * bind looks up each required child by id and builds the instance only when all four are found, so
 * every public field is non-null once construction succeeds.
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
import cn.valtatra.reader.widget.BoldTextView;

public final class RankBooksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookRecycler;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final BoldTextView titleText;

  @NonNull
  public final TextView viewAllButton;

  private RankBooksItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bookRecycler,
      @NonNull TextView sourceText, @NonNull BoldTextView titleText, @NonNull TextView viewAllButton) {
    this.rootView = rootView;
    this.bookRecycler = bookRecycler;
    this.sourceText = sourceText;
    this.titleText = titleText;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBooksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankBooksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout parameters, and the attach
    // is done by hand below; passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_books_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankBooksItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block lets the message below
    // name the child that was missing; a layout lacking source_text fails after book_recycler has
    // passed.
    missingId: {
      id = R.id.book_recycler;
      RecyclerView bookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookRecycler == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.title_text;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      TextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new RankBooksItemBinding((ConstraintLayout) rootView, bookRecycler, sourceText,
          titleText, viewAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

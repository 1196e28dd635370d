/*
 * Locates and holds the views of the book source action layout. inflate inflates the layout
 * without attaching it, adds it to the parent if asked, then hands the root to bind. bind looks up
 * each required child by id in a fixed order and returns a binding holding them. If any is absent,
 * bind throws a NullPointerException naming the first missing id. The class keeps no state beyond
 * these view references.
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

public final class BookSourceActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView bookNameText;

  @NonNull
  public final ConstraintLayout bookSourceLayout;

  @NonNull
  public final TextView bookSummaryText;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View spaceView;

  private BookSourceActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView bookNameText, @NonNull ConstraintLayout bookSourceLayout,
      @NonNull TextView bookSummaryText, @NonNull RecyclerView recycler,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.bookNameText = bookNameText;
    this.bookSourceLayout = bookSourceLayout;
    this.bookSummaryText = bookSummaryText;
    this.recycler = recycler;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSourceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSourceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params during inflation. Attaching happens
    // separately through addView, and then bind runs on the inflated root.
    View root = inflater.inflate(R.layout.book_source_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSourceActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // missing view. For example, if the recycler is absent, the error names that id even though
    // the earlier views were found.
    missingId: {
      id = R.id.book_name_text;
      BoldTextView bookNameText = ViewBindings.findChildViewById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.book_source_layout;
      ConstraintLayout bookSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookSourceLayout == null) {
        break missingId;
      }

      id = R.id.book_summary_text;
      TextView bookSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (bookSummaryText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind expects the layout's root to be of that type.
      return new BookSourceActionBinding((ConstraintLayout) rootView, bookNameText,
          bookSourceLayout, bookSummaryText, recycler, spaceView);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

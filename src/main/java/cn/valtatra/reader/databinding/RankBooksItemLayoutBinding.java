/*
 * Binds the rank_books_item_layout views into final fields: a ConstraintLayout root, a book
 * RecyclerView, an icon ImageView and a bold title. Both inflate overloads funnel into bind, which
 * resolves the three children by id in order and throws if one is absent, so a constructed
 * instance never carries a null view.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

public final class RankBooksItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookRecycler;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final BoldTextView titleText;

  private RankBooksItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookRecycler, @NonNull ImageView iconView,
      @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.bookRecycler = bookRecycler;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBooksItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankBooksItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, and the explicit addView keeps attaching
    // optional; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rank_books_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankBooksItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run book_recycler, then icon_view, then title_text. The first child not found stops
    // the sequence, and its id, still held in id, is turned into a resource name for the exception
    // text.
    missingId: {
      id = R.id.book_recycler;
      RecyclerView bookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookRecycler == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RankBooksItemLayoutBinding((ConstraintLayout) rootView, bookRecycler, iconView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

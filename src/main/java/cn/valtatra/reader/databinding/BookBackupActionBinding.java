/*
 * Wraps the book backup action layout, which has a root ConstraintLayout and six children, among
 * them a ShapeableImageView cover and a RecyclerView. inflate builds R.layout.book_backup_action
 * and hands its root to bind. bind looks up each child by ID and throws a NullPointerException
 * naming the first one it cannot find. Once built, the binding only returns the views it was
 * given.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class BookBackupActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ConstraintLayout bookSummaryLayout;

  /**
   * Declared as ShapeableImageView, so a cover_image view of another class in the layout would
   * fail at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View spaceView;

  @NonNull
  public final BoldTextView titleText;

  private BookBackupActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull ConstraintLayout bookSummaryLayout, @NonNull ShapeableImageView coverImage,
      @NonNull RecyclerView recycler, @NonNull View spaceView, @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.bookSummaryLayout = bookSummaryLayout;
    this.coverImage = coverImage;
    this.recycler = recycler;
    this.spaceView = spaceView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookBackupActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookBackupActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_backup_action, parent, false);
    // The root is added only after it is inflated detached, so inflate still returns the root
    // rather than the parent; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookBackupActionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order; after a break, id is the first ID whose view was absent.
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

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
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

      id = R.id.title_text;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BookBackupActionBinding((ConstraintLayout) rootView, authorText, bookSummaryLayout,
          coverImage, recycler, spaceView, titleText);
    }
    // Turns the numeric ID into its resource name so the message identifies the view; an ID that
    // is not in the resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

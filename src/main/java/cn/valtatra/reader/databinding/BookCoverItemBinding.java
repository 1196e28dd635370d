/*
 * Wraps a layout whose root is a ConstraintLayout holding a single ShapeableImageView for a cover.
 * The inflate overloads build the view tree and hand it to bind, which finds the image by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverView;

  private BookCoverItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so that bind receives the inflated root rather than the parent;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(2131492915, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored first so the error path below can resolve it to a name if the lookup
      // fails.
      id = 2131296693;
      ShapeableImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is any other type.
      return new BookCoverItemBinding((ConstraintLayout) rootView, coverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

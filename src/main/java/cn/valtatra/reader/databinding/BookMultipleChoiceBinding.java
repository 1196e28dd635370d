/*
 * Holds references to the toolbar, RecyclerView, empty label and bottom navigation of the
 * book_multiple_choice layout, whose root must be a ConstraintLayout. inflate creates the layout
 * and passes its root to bind. bind looks up each child by id and constructs the holder only if
 * all four exist; otherwise it throws with the missing resource name.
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
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BookMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Held alongside recycler. This class never changes its visibility, so showing it for an empty
   * list is left to the caller.
   */
  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private BookMultipleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView emptyLabel,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.emptyLabel = emptyLabel;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies the layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.book_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookMultipleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order bottom_navigation, empty_label, recycler, toolbar. id is updated
    // before each lookup so the error path knows which one failed.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.empty_label;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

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

      // Reached only once all four views are found; the cast throws ClassCastException if the root
      // is of another type.
      return new BookMultipleChoiceBinding((ConstraintLayout) rootView, bottomNavigation,
          emptyLabel, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search_recent_item layout, a ConstraintLayout root with a single TextView,
 * search_recent_view, and exposes that TextView and the root to the caller.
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

public final class SearchRecentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchRecentView;

  private SearchRecentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchRecentView) {
    this.rootView = rootView;
    this.searchRecentView = searchRecentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView attaches the view afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.search_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing search_recent_view leaves its id in id, and the thrown NullPointerException
    // carries that id's resource name.
    missingId: {
      id = R.id.search_recent_view;
      TextView searchRecentView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchRecentItemBinding((ConstraintLayout) rootView, searchRecentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

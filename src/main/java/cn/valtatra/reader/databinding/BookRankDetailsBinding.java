/*
 * Holds typed references to the views of one inflated screen, with a ConstraintLayout root that
 * contains a data source header, an empty-state text, a filter button, a loading indicator, a list
 * and a FlexLayout named refreshLayout. Both inflate overloads end in bind, which looks up each
 * required child by id and builds the instance only when all six are found. Callers keep the
 * returned instance and reach the views through its public final fields; getRoot gives the view to
 * attach or return as content.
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
import cn.valtatra.reader.widget.DataSourceHeader;
import cn.valtatra.reader.widget.FlexLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances come only from bind, so each field is set once and is non-null for the life of the
 * binding.
 */
public final class BookRankDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DataSourceHeader dataSourceHeader;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FloatingActionButton filterButton;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FlexLayout refreshLayout;

  private BookRankDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataSourceHeader dataSourceHeader, @NonNull TextView emptyText,
      @NonNull FloatingActionButton filterButton, @NonNull CircularProgressIndicator loadingBar,
      @NonNull RecyclerView recycler, @NonNull FlexLayout refreshLayout) {
    this.rootView = rootView;
    this.dataSourceHeader = dataSourceHeader;
    this.emptyText = emptyText;
    this.filterButton = filterButton;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where the root goes.
   */
  @NonNull
  public static BookRankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookRankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, and the root is added by hand below; the
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(2131492935, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view given must be a ConstraintLayout root of the expected layout; a different root type
   * fails at the cast further down with a ClassCastException.
   */
  @NonNull
  public static BookRankDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in the shared variable before testing it, so a break leaves id
    // holding the first id that was not found. For example, if every view up to the loading bar is
    // found but the list is not, id is R.id.recycler when the block exits.
    missingId: {
      id = R.id.data_source_header;
      DataSourceHeader dataSourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (dataSourceHeader == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FlexLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new BookRankDetailsBinding((ConstraintLayout) rootView, dataSourceHeader, emptyText,
          filterButton, loadingBar, recycler, refreshLayout);
    }
    // Turns the failing id into its resource name so the exception text names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

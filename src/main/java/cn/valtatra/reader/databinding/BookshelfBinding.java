/*
 * Binds the bookshelf layout by finding its recycler, refresh header and refresh layout under the
 * root ConstraintLayout and keeping them in final fields. inflate builds the view tree and passes
 * it to bind. bind fails fast, naming the resource of the first child it cannot find. Unlike the
 * data binding classes beside it, this class holds no variables and never rebinds.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.FlexHeader;
import cn.valtatra.reader.widget.FlexLayout;

public final class BookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FlexHeader refreshHeader;

  @NonNull
  public final FlexLayout refreshLayout;

  private BookshelfBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull FlexHeader refreshHeader, @NonNull FlexLayout refreshLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the bound root is always the
    // layout's own view and never parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A failed lookup leaves id set to the missing view and jumps past the return to the error
    // path. For example, if the recycler is found but the header is not, the message names the
    // header's id.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131297204;
      FlexHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = 2131297203;
      FlexLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new BookshelfBinding((ConstraintLayout) rootView, recycler, refreshHeader,
          refreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the book_source_repository layout: a ConstraintLayout root with a TopBar, a FlexLayout, a
 * RecyclerView, two TextViews (one of them a BoldTextView) and an EditText. inflate creates the
 * tree and passes the root to bind, which resolves the six children by id in a fixed order. The
 * first failed lookup ends the search and raises a NullPointerException carrying that id's
 * resource name. Otherwise every field is set and stays fixed for the life of the binding.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

public final class BookSourceRepositoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final BoldTextView verifyUrlButton;

  @NonNull
  public final EditText verifyUrlInput;

  /**
   * Called only from bind, after each view has been found.
   */
  private BookSourceRepositoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull FlexLayout flexLayout, @NonNull RecyclerView recycler,
      @NonNull TopBar toolbar, @NonNull BoldTextView verifyUrlButton,
      @NonNull EditText verifyUrlInput) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.flexLayout = flexLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.verifyUrlButton = verifyUrlButton;
    this.verifyUrlInput = verifyUrlInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSourceRepositoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSourceRepositoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be made for it. attachToRoot stays false because
    // with true the inflater returns the parent and bind would search from the wrong view; addView
    // below attaches instead.
    View root = inflater.inflate(R.layout.book_source_repository, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSourceRepositoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in the listed order and stop at the first miss. If both flex_layout and recycler
    // are absent, the error names flex_layout.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.flex_layout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      // The action layout's binding looks up this same recycler id. Each binding searches only
      // under its own root, so the shared name resolves to the view in this layout.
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

      id = R.id.verify_url_button;
      BoldTextView verifyUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyUrlButton == null) {
        break missingId;
      }

      id = R.id.verify_url_input;
      EditText verifyUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyUrlInput == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new BookSourceRepositoryBinding((ConstraintLayout) rootView, emptyText, flexLayout,
          recycler, toolbar, verifyUrlButton, verifyUrlInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

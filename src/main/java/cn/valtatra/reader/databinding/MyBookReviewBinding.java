/*
 * Binds the my_book_review layout, giving typed access to five children under a ConstraintLayout
 * root: emptyText, a FlexLayout, myInvitationView, a RecyclerView and a TopBar. inflate produces
 * the root and passes it to bind. bind checks the five children in a fixed order and either
 * constructs the binding or throws. The fields are final and set once, so a binding never changes
 * which views it refers to.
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
import cn.valtatra.reader.widget.FlexLayout;
import cn.valtatra.reader.widget.TopBar;

public final class MyBookReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final TextView myInvitationView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  /**
   * All five arguments arrive non-null, because bind is the only caller and leaves the labeled
   * block on any missing view.
   */
  private MyBookReviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull FlexLayout flexLayout, @NonNull TextView myInvitationView,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.flexLayout = flexLayout;
    this.myInvitationView = myInvitationView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that bind gets the layout's root; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.my_book_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBookReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup break out to one shared error path, with id
    // already set to the resource id that failed.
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

      id = R.id.my_invitation_view;
      TextView myInvitationView = ViewBindings.findChildViewById(rootView, id);
      if (myInvitationView == null) {
        break missingId;
      }

      // Later lookups only run if the earlier ones succeed. For example, a layout missing both
      // flex_layout and toolbar reports only flex_layout.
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

      return new MyBookReviewBinding((ConstraintLayout) rootView, emptyText, flexLayout,
          myInvitationView, recycler, toolbar);
    }
    // getResourceName converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

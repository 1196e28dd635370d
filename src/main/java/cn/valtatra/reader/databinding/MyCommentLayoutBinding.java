/*
 * Binds the my_comment_layout layout: a CircularProgressIndicator, a TextView used as a button, a
 * RecyclerView and a TopBar under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up the four children by id in order and throws a NullPointerException naming the
 * first id it cannot find.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class MyCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material CircularProgressIndicator, so the view with id loading_bar must be of
   * that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final TextView myInvitationButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBar toolbar;

  private MyCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingBar, @NonNull TextView myInvitationButton,
      @NonNull RecyclerView recycler, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.myInvitationButton = myInvitationButton;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root passed to bind is this layout's
    // root; parent is only used for addView when attachToParent is true.
    View root = inflater.inflate(R.layout.my_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookups run in the order loading_bar, my_invitation_button, recycler, toolbar. id is
      // updated before each one so the error path below knows which one failed.
      id = R.id.loading_bar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.my_invitation_button;
      TextView myInvitationButton = ViewBindings.findChildViewById(rootView, id);
      if (myInvitationButton == null) {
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

      // The cast assumes the root is a ConstraintLayout; any other class throws
      // ClassCastException.
      return new MyCommentLayoutBinding((ConstraintLayout) rootView, loadingBar, myInvitationButton,
          recycler, toolbar);
    }
    // id is the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_center layout to a holder with typed, non-null fields for six child views.
 * inflate builds the tree and calls bind, which looks up each id in turn and throws on the first
 * one that is absent; getRoot returns the top ConstraintLayout.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityCenterBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with a different outer element
   * fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView goldTicketText;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView silverTicketText;

  private ActivityCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull TextView goldTicketText, @NonNull TextView historyButton,
      @NonNull CircularProgressIndicator loadingBar, @NonNull RecyclerView recycler,
      @NonNull TextView silverTicketText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.goldTicketText = goldTicketText;
    this.historyButton = historyButton;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
    this.silverTicketText = silverTicketText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout params from the root's layout_ attributes are not built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root for bind; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_center, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported.
    int id;
    // Lookups run in declaration order; the first null leaves this block with id naming that view,
    // and only a full pass reaches the return.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.gold_ticket_text;
      TextView goldTicketText = ViewBindings.findChildViewById(rootView, id);
      if (goldTicketText == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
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

      id = R.id.silver_ticket_text;
      TextView silverTicketText = ViewBindings.findChildViewById(rootView, id);
      if (silverTicketText == null) {
        break missingId;
      }

      return new ActivityCenterBinding((ConstraintLayout) rootView, emptyText, goldTicketText,
          historyButton, loadingBar, recycler, silverTicketText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with no loading_bar throws here naming loading_bar, even though
    // empty_text and the others before it were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

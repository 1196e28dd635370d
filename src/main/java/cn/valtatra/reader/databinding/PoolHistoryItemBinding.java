/*
 * Wraps the pool_history_item layout and exposes its avatar image, state icon, time text and
 * winner name text as non-null fields. inflate overloads inflate the layout and pass its root to
 * bind, which finds all four views in order and either builds the binding or throws naming the
 * first absent view. No state is held beyond the root and these references.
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
import cn.valtatra.reader.widget.StateImageView;

import com.google.android.material.imageview.ShapeableImageView;

public final class PoolHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final StateImageView iconView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView winnerNameView;

  private PoolHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull StateImageView iconView,
      @NonNull TextView timeView, @NonNull TextView winnerNameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.timeView = timeView;
    this.winnerNameView = winnerNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the root is attached manually so bind
    // receives the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pool_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id naming that view; for
    // example a missing time_view gives a message with the time_view resource name.
    missingId: {
      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      StateImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.winner_name_view;
      TextView winnerNameView = ViewBindings.findChildViewById(rootView, id);
      if (winnerNameView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws after all four children
      // were found.
      return new PoolHistoryItemBinding((ConstraintLayout) rootView, avatarView, iconView, timeView,
          winnerNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

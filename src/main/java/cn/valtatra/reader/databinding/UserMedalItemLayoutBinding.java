/*
 * Binds the user_medal_item_layout layout, whose ConstraintLayout root contains a single required
 * ImageView. The inflate methods inflate the layout detached, attach the root to the parent only
 * on request, and then resolve the image in bind. If the image id is not found, bind throws a
 * NullPointerException carrying the resource name of that id.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class UserMedalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView medalImage;

  private UserMedalItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView medalImage) {
    this.rootView = rootView;
    this.medalImage = medalImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMedalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMedalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params, while the call returns the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.user_medal_item_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMedalItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_image;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      return new UserMedalItemLayoutBinding((ConstraintLayout) rootView, medalImage);
    }
    // Reached only when the lookup fails. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

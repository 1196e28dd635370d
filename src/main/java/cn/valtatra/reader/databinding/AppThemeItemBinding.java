/*
 * Binds the app_theme_item layout to a holder with typed fields for its check image, title text
 * and a second image view. inflate builds the tree and hands it to bind, which checks the three
 * ids in order and throws naming the first absent one; getRoot returns the top ConstraintLayout.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class AppThemeItemBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView vipView;

  private AppThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
      @NonNull TextView titleText, @NonNull ImageView vipView) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.titleText = titleText;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not the parent; attaching follows by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppThemeItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported.
    int id;
    // The first null lookup jumps past the return to the throw, with id naming that view.
    missingId: {
      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      return new AppThemeItemBinding((ConstraintLayout) rootView, checkImage, titleText, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if vip_view is missing, check_image and title_text are found and dropped, and
    // the message names vip_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

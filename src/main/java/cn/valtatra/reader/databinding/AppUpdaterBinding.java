/*
 * Wraps the app_updater layout, whose root is a ConstraintLayout, and keeps direct references to
 * its content text, title text and app-store button. Both inflate overloads inflate the layout and
 * pass the root to bind. bind can also take a view inflated elsewhere: it looks up each child by
 * ID and builds the instance. After construction, callers read the public fields and getRoot, and
 * nothing here changes them.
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
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

public final class AppUpdaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final BoldTextView openAppStoreButton;

  @NonNull
  public final TextView titleText;

  private AppUpdaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull JustifyTextView contentText, @NonNull BoldTextView openAppStoreButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.openAppStoreButton = openAppStoreButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters. The
    // attaching happens by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdaterBinding bind(@NonNull View rootView) {
    // id always holds the ID being tried, so when a lookup fails and the block is left, the
    // message names exactly that view. For example, a layout without open_app_store_button reports
    // that resource name.
    int id;
    missingId: {
      id = R.id.content_text;
      JustifyTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.open_app_store_button;
      BoldTextView openAppStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppStoreButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new AppUpdaterBinding((ConstraintLayout) rootView, contentText, openAppStoreButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

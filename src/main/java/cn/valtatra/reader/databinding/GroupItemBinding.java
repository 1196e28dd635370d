/*
 * Wraps the group_item layout, whose root is a single BoldTextView, without data binding. inflate
 * builds the view and bind casts it, so getRoot returns the text view itself and no other child
 * references are kept.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

import java.util.Objects;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  private GroupItemBinding(@NonNull BoldTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the parent's layout params apply, and is then
    // added by hand. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A root that is not a BoldTextView fails
    // on the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new GroupItemBinding((BoldTextView) rootView);
  }
}

/*
 * Provides a view binding for a layout whose root view is a Chip, created either by inflating that
 * layout or by wrapping an existing view through bind.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valtatra.reader.R;

import com.google.android.material.chip.Chip;

import java.util.Objects;

public final class ViewChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself when asked. The parent still
    // supplies layout params, and the returned root is the Chip rather than the parent.
    View root = inflater.inflate(R.layout.view_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The given view must itself be a Chip, or the cast throws ClassCastException.
    return new ViewChipBinding((Chip) rootView);
  }
}

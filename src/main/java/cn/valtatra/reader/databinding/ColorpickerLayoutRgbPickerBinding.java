/*
 * Holds typed references to the views of the colorpicker_layout_rgb_picker layout: a seek bar and
 * a text view for each of red, green, blue and alpha, plus alphaLayout. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds all nine views by id and stores them
 * with the root LinearLayout in final fields. It throws NullPointerException naming the first
 * missing id, so a returned binding always has every field set.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class ColorpickerLayoutRgbPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar alpha;

  @NonNull
  public final TextView alphaInt;

  @NonNull
  public final LinearLayout alphaLayout;

  @NonNull
  public final AppCompatSeekBar blue;

  @NonNull
  public final TextView blueInt;

  @NonNull
  public final AppCompatSeekBar green;

  @NonNull
  public final TextView greenInt;

  @NonNull
  public final AppCompatSeekBar red;

  @NonNull
  public final TextView redInt;

  private ColorpickerLayoutRgbPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar alpha, @NonNull TextView alphaInt, @NonNull LinearLayout alphaLayout,
      @NonNull AppCompatSeekBar blue, @NonNull TextView blueInt, @NonNull AppCompatSeekBar green,
      @NonNull TextView greenInt, @NonNull AppCompatSeekBar red, @NonNull TextView redInt) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.alphaInt = alphaInt;
    this.alphaLayout = alphaLayout;
    this.blue = blue;
    this.blueInt = blueInt;
    this.green = green;
    this.greenInt = greenInt;
    this.red = red;
    this.redInt = redInt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorpickerLayoutRgbPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorpickerLayoutRgbPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; parent, when given, only lends its
    // layout params.
    View root = inflater.inflate(R.layout.colorpicker_layout_rgb_picker, parent, false);
    // A true attachToParent needs a non-null parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorpickerLayoutRgbPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go alpha, alphaInt, alphaLayout, blue, blueInt, green, greenInt, red, redInt and
    // stop at the first null; for example, with green missing, id stays R.id.green and the last
    // three are not searched.
    missingId: {
      id = R.id.alpha;
      // Each seek bar is typed AppCompatSeekBar, so a view with this id of another type fails the
      // assignment with ClassCastException.
      AppCompatSeekBar alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.alphaInt;
      TextView alphaInt = ViewBindings.findChildViewById(rootView, id);
      if (alphaInt == null) {
        break missingId;
      }

      id = R.id.alphaLayout;
      LinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.blue;
      AppCompatSeekBar blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.blueInt;
      TextView blueInt = ViewBindings.findChildViewById(rootView, id);
      if (blueInt == null) {
        break missingId;
      }

      id = R.id.green;
      AppCompatSeekBar green = ViewBindings.findChildViewById(rootView, id);
      if (green == null) {
        break missingId;
      }

      id = R.id.greenInt;
      TextView greenInt = ViewBindings.findChildViewById(rootView, id);
      if (greenInt == null) {
        break missingId;
      }

      id = R.id.red;
      AppCompatSeekBar red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.redInt;
      TextView redInt = ViewBindings.findChildViewById(rootView, id);
      if (redInt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ColorpickerLayoutRgbPickerBinding((LinearLayout) rootView, alpha, alphaInt,
          alphaLayout, blue, blueInt, green, greenInt, red, redInt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

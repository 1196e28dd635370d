/*
 * Holds typed references to the eight views of the colorpicker_dialog_color_picker layout, among
 * them the confirm and cancel text views, a hex edit text, a tab layout and a HeightableViewPager
 * of sliders. Both inflate overloads inflate that layout and pass its root to bind. bind finds the
 * eight views by id in a fixed order and stores them with the root FrameLayout in final fields. It
 * throws NullPointerException naming the first id it cannot find, so no field of a returned
 * binding is null.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import cn.valtatra.reader.R;

import me.jfenn.colorpickerdialog.views.HeightableViewPager;
import me.jfenn.colorpickerdialog.views.color.HorizontalSmoothColorView;

public final class ColorpickerDialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsContent;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final HorizontalSmoothColorView color;

  @NonNull
  public final AppCompatEditText colorHex;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout pickerContent;

  @NonNull
  public final HeightableViewPager slidersPager;

  @NonNull
  public final TabLayout tabLayout;

  private ColorpickerDialogColorPickerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsContent, @NonNull TextView cancel,
      @NonNull HorizontalSmoothColorView color, @NonNull AppCompatEditText colorHex,
      @NonNull TextView confirm, @NonNull LinearLayout pickerContent,
      @NonNull HeightableViewPager slidersPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.buttonsContent = buttonsContent;
    this.cancel = cancel;
    this.color = color;
    this.colorHex = colorHex;
    this.confirm = confirm;
    this.pickerContent = pickerContent;
    this.slidersPager = slidersPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorpickerDialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorpickerDialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root; a non-null parent only supplies
    // layout params here, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.colorpicker_dialog_color_picker, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorpickerDialogColorPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eight lookups run in field order and the first null skips the rest; for example, if
    // colorHex is missing, id stays R.id.colorHex and confirm, pickerContent, slidersPager and
    // tabLayout are never looked up.
    missingId: {
      id = R.id.buttonsContent;
      LinearLayout buttonsContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContent == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.color;
      // The lookup result is assigned to the library view type, so a view with this id of another
      // type throws ClassCastException here.
      HorizontalSmoothColorView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorHex;
      AppCompatEditText colorHex = ViewBindings.findChildViewById(rootView, id);
      if (colorHex == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.pickerContent;
      LinearLayout pickerContent = ViewBindings.findChildViewById(rootView, id);
      if (pickerContent == null) {
        break missingId;
      }

      id = R.id.slidersPager;
      HeightableViewPager slidersPager = ViewBindings.findChildViewById(rootView, id);
      if (slidersPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ColorpickerDialogColorPickerBinding((FrameLayout) rootView, buttonsContent, cancel,
          color, colorHex, confirm, pickerContent, slidersPager, tabLayout);
    }
    // getResourceName turns the int id into a readable name such as
    // "cn.valtatra.reader:id/tabLayout" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

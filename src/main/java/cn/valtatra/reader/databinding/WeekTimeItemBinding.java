/*
 * Wraps the week_time_item layout, exposing two TextViews for the week's date and maximum value
 * and a RecyclerView under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the three children in field order and throws a NullPointerException naming the first id
 * it cannot find.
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

public final class WeekTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weekDateView;

  @NonNull
  public final TextView weekMaxValueView;

  @NonNull
  public final RecyclerView weekTimeView;

  private WeekTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weekDateView,
      @NonNull TextView weekMaxValueView, @NonNull RecyclerView weekTimeView) {
    this.rootView = rootView;
    this.weekDateView = weekDateView;
    this.weekMaxValueView = weekMaxValueView;
    this.weekTimeView = weekTimeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout gets no layout params from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand keeps the returned view the item's own root, so
    // bind searches under that root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.week_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekTimeItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.week_date_view;
      TextView weekDateView = ViewBindings.findChildViewById(rootView, id);
      if (weekDateView == null) {
        break missingId;
      }

      id = R.id.week_max_value_view;
      TextView weekMaxValueView = ViewBindings.findChildViewById(rootView, id);
      if (weekMaxValueView == null) {
        break missingId;
      }

      id = R.id.week_time_view;
      RecyclerView weekTimeView = ViewBindings.findChildViewById(rootView, id);
      if (weekTimeView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; another type throws ClassCastException.
      return new WeekTimeItemBinding((ConstraintLayout) rootView, weekDateView, weekMaxValueView,
          weekTimeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the lifetime_hononr_vip layout so callers reach them as
 * fields instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.lifetime_hononr_vip and pass its root to bind. bind looks up eight child views by id,
 * in field order, and stops at the first one that is absent. The private constructor runs only
 * when all eight are found, so each public field is set once and is never null afterwards. A
 * missing view ends in a NullPointerException naming that id.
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
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

public final class LifetimeHononrVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView applyForHonorView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final TextView pointsMaxText;

  @NonNull
  public final TextView pointsSummaryText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TopBar toolbar;

  private LifetimeHononrVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView applyForHonorView, @NonNull ImageView iconView,
      @NonNull TextView pointText, @NonNull ConstraintLayout pointsLayout,
      @NonNull TextView pointsMaxText, @NonNull TextView pointsSummaryText,
      @NonNull TextView summaryText, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.applyForHonorView = applyForHonorView;
    this.iconView = iconView;
    this.pointText = pointText;
    this.pointsLayout = pointsLayout;
    this.pointsMaxText = pointsMaxText;
    this.pointsSummaryText = pointsSummaryText;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifetimeHononrVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent until
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifetimeHononrVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from the parent
    // without being added to it. Attaching happens just below, so every path ends in bind. When
    // attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.lifetime_hononr_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifetimeHononrVipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The code after the block runs only in that case.
    missingId: {
      id = R.id.apply_for_honor_view;
      BoldTextView applyForHonorView = ViewBindings.findChildViewById(rootView, id);
      if (applyForHonorView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.points_layout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.points_max_text;
      TextView pointsMaxText = ViewBindings.findChildViewById(rootView, id);
      if (pointsMaxText == null) {
        break missingId;
      }

      id = R.id.points_summary_text;
      TextView pointsSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (pointsSummaryText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LifetimeHononrVipBinding((ConstraintLayout) rootView, applyForHonorView, iconView,
          pointText, pointsLayout, pointsMaxText, pointsSummaryText, summaryText, toolbar);
    }
    // The message carries the full resource name, such as "cn.valtatra.reader:id/icon_view", rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

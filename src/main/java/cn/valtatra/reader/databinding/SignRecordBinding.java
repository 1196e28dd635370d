/*
 * Binds the sign_record layout to eight typed child views: text views, a RecyclerView, an inner
 * ConstraintLayout and a TopBar. The inflate overloads create the tree from R.layout.sign_record
 * and route it through bind, which is the only caller of the private constructor. bind checks the
 * ids in a fixed order and returns only when all eight are present, so a binding instance never
 * holds a null view. Otherwise it throws a NullPointerException with the resource name of the
 * first missing id.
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
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

public final class SignRecordBinding implements ViewBinding {
  /**
   * Root view, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentTitleView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final BoldTextView stateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BoldTextView titleView;

  @NonNull
  public final TextView todayReadHistoryText;

  @NonNull
  public final ConstraintLayout todayViewLayout;

  @NonNull
  public final TopBar toolbar;

  private SignRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView recentTitleView,
      @NonNull RecyclerView recycler, @NonNull BoldTextView stateText, @NonNull TextView timeText,
      @NonNull BoldTextView titleView, @NonNull TextView todayReadHistoryText,
      @NonNull ConstraintLayout todayViewLayout, @NonNull TopBar toolbar) {
    this.rootView = rootView;
    this.recentTitleView = recentTitleView;
    this.recycler = recycler;
    this.stateText = stateText;
    this.timeText = timeText;
    this.titleView = titleView;
    this.todayReadHistoryText = todayReadHistoryText;
    this.todayViewLayout = todayViewLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach. The caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being added to it. addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the block is left, id
    // names that view for the message built after the block. Lookups follow field order: with both
    // recycler and toolbar absent, the message names recycler.
    missingId: {
      id = R.id.recent_title_view;
      TextView recentTitleView = ViewBindings.findChildViewById(rootView, id);
      if (recentTitleView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.state_text;
      BoldTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_view;
      BoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.today_read_history_text;
      TextView todayReadHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (todayReadHistoryText == null) {
        break missingId;
      }

      id = R.id.today_view_layout;
      ConstraintLayout todayViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayViewLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SignRecordBinding((ConstraintLayout) rootView, recentTitleView, recycler,
          stateText, timeText, titleView, todayReadHistoryText, todayViewLayout, toolbar);
    }
    // getResourceName turns the int id into a package:type/name string. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the view_pager2_layout views: an empty-state text, a tab strip, a top bar
 * and a ViewPager2. inflate builds the layout and delegates to bind. bind finds the four children
 * by id in order and fails with a NullPointerException at the first one absent.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the view_pager2_layout layout file.
 */
public final class ViewPager2LayoutBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, typed as the ConstraintLayout that bind cast the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPager2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull TabLayout tabLayout, @NonNull TopBar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPager2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so root layout params come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPager2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the layout root, which bind needs. addView then
    // attaches it when requested.
    View root = inflater.inflate(R.layout.view_pager2_layout, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPager2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label leaves id set to the child that was not found. Example: a missing
    // toolbar reports R.id.toolbar, after emptyText and tabLayout succeeded.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type fails this cast.
      return new ViewPager2LayoutBinding((ConstraintLayout) rootView, emptyText, tabLayout, toolbar,
          viewPager);
    }
    // The exception names the resource of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

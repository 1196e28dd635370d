/*
 * Gives typed access to the view_pager_layout views: an action-mode top bar, a tab strip, a
 * regular top bar and a ViewPager2. Both inflate overloads end in bind. bind resolves the four
 * children by id, one after another, and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always has all four.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * A view binding class for the view_pager_layout layout file.
 */
public final class ViewPagerLayoutBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, as the ConstraintLayout produced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second TopBar, separate from toolbar; both are required by bind.
   */
  @NonNull
  public final TopBar actionMode;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TopBar actionMode,
      @NonNull TabLayout tabLayout, @NonNull TopBar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionMode = actionMode;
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
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done manually so the returned view
    // is the layout root handed to bind.
    View root = inflater.inflate(R.layout.view_pager_layout, parent, false);
    // With a null parent this addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports the exact child that was absent.
    // Example: no actionMode reports R.id.actionMode before any other lookup runs.
    missingId: {
      id = R.id.actionMode;
      TopBar actionMode = ViewBindings.findChildViewById(rootView, id);
      if (actionMode == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewPagerLayoutBinding((ConstraintLayout) rootView, actionMode, tabLayout, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

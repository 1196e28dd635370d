/*
 * Binds the main layout's navigation container, navigation bar and ViewPager2 under a
 * ConstraintLayout root, so callers can reach them without repeated lookups. inflate builds the
 * layout from its resource and passes the root to bind. bind checks each required view in turn and
 * throws a NullPointerException carrying the resource name of the first one missing. A successful
 * bind always yields all three references, because the private constructor is reached only after
 * every check passes.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.GrillNavigationBar;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final GrillNavigationBar navigationView;

  @NonNull
  public final ViewPager2 viewPager;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout navigationLayout,
      @NonNull GrillNavigationBar navigationView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.navigationView = navigationView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root even when a parent
    // is given. The parent only supplies layout parameters unless attachToParent asks for the
    // explicit addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297057;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = 2131297058;
      GrillNavigationBar navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the root view is a
      // ConstraintLayout.
      return new MainBinding((ConstraintLayout) rootView, navigationLayout, navigationView,
          viewPager);
    }
    // getResourceName turns the integer left in id by the break into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

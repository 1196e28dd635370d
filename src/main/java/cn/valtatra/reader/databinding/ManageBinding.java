/*
 * Wraps the manage layout, whose only required child is a FragmentContainerView, together with its
 * ConstraintLayout root. inflate creates the layout and delegates to bind, which checks that the
 * container exists before constructing the binding.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;

public final class ManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private ManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so bind always receives
    // the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageBinding bind(@NonNull View rootView) {
    FragmentContainerView navHostContainer =
        ViewBindings.findChildViewById(rootView, R.id.nav_host_container);
    // With a single required view no labelled block is needed: a missing container is reported at
    // once with its resource name, and the root is cast to ConstraintLayout only after the check
    // passes.
    if (navHostContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nav_host_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ManageBinding((ConstraintLayout) rootView, navHostContainer);
  }
}

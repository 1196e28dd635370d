/*
 * Wraps the polymeric_property layout and hands out typed, non-null references to its toolbar,
 * labels, divider lines, groups and three recycler lists. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind; both paths end in
 * bind, which finds every view before building the instance. If any required view is absent, bind
 * throws instead of returning a partial binding, so holders of an instance can use every field
 * without null checks. The class holds no other state.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.TopBar;

public final class PolymericPropertyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View featuresBottomLine;

  @NonNull
  public final Group featuresGroup;

  @NonNull
  public final TextView featuresLabel;

  @NonNull
  public final RecyclerView featuresRecycler;

  @NonNull
  public final View featuresTopLine;

  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final RecyclerView permissionRecycler;

  @NonNull
  public final View profileBottomLine;

  @NonNull
  public final Group profileGroup;

  @NonNull
  public final RecyclerView profileRecycler;

  @NonNull
  public final View profileTopLine;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final TextView webDataLabel;

  /**
   * Private so that instances come only from bind, after every view has been found; that is what
   * lets each field be declared non-null.
   */
  private PolymericPropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View featuresBottomLine, @NonNull Group featuresGroup,
      @NonNull TextView featuresLabel, @NonNull RecyclerView featuresRecycler,
      @NonNull View featuresTopLine, @NonNull TextView permissionLabel,
      @NonNull RecyclerView permissionRecycler, @NonNull View profileBottomLine,
      @NonNull Group profileGroup, @NonNull RecyclerView profileRecycler,
      @NonNull View profileTopLine, @NonNull TopBar toolbar, @NonNull TextView webDataLabel) {
    this.rootView = rootView;
    this.featuresBottomLine = featuresBottomLine;
    this.featuresGroup = featuresGroup;
    this.featuresLabel = featuresLabel;
    this.featuresRecycler = featuresRecycler;
    this.featuresTopLine = featuresTopLine;
    this.permissionLabel = permissionLabel;
    this.permissionRecycler = permissionRecycler;
    this.profileBottomLine = profileBottomLine;
    this.profileGroup = profileGroup;
    this.profileRecycler = profileRecycler;
    this.profileTopLine = profileTopLine;
    this.toolbar = toolbar;
    this.webDataLabel = webDataLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolymericPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the root element have no parent to produce layout
    // params, so the root is detached and has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolymericPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; inflate with true would return the parent instead of the layout root, and bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.polymeric_property, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one not
   * found, so only that one is reported even if several are absent.
   */
  @NonNull
  public static PolymericPropertyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block, skips the return and reaches the throw below with id still set to
    // the failed lookup; for example, if features_group is absent, id holds R.id.features_group
    // and the message names that resource.
    missingId: {
      id = R.id.features_bottom_line;
      View featuresBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (featuresBottomLine == null) {
        break missingId;
      }

      id = R.id.features_group;
      Group featuresGroup = ViewBindings.findChildViewById(rootView, id);
      if (featuresGroup == null) {
        break missingId;
      }

      id = R.id.features_label;
      TextView featuresLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuresLabel == null) {
        break missingId;
      }

      id = R.id.features_recycler;
      RecyclerView featuresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecycler == null) {
        break missingId;
      }

      id = R.id.features_top_line;
      View featuresTopLine = ViewBindings.findChildViewById(rootView, id);
      if (featuresTopLine == null) {
        break missingId;
      }

      id = R.id.permission_label;
      TextView permissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLabel == null) {
        break missingId;
      }

      id = R.id.permission_recycler;
      RecyclerView permissionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecycler == null) {
        break missingId;
      }

      id = R.id.profile_bottom_line;
      View profileBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomLine == null) {
        break missingId;
      }

      id = R.id.profile_group;
      Group profileGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileGroup == null) {
        break missingId;
      }

      id = R.id.profile_recycler;
      RecyclerView profileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileRecycler == null) {
        break missingId;
      }

      id = R.id.profile_top_line;
      View profileTopLine = ViewBindings.findChildViewById(rootView, id);
      if (profileTopLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_data_label;
      TextView webDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (webDataLabel == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast even after
      // every child was found.
      return new PolymericPropertyBinding((ConstraintLayout) rootView, featuresBottomLine,
          featuresGroup, featuresLabel, featuresRecycler, featuresTopLine, permissionLabel,
          permissionRecycler, profileBottomLine, profileGroup, profileRecycler, profileTopLine,
          toolbar, webDataLabel);
    }
    // Turns the numeric id into its full resource name so the error message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

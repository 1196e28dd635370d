/*
 * Holds direct references to the views of the family settings layout without data binding. inflate
 * turns R.layout.reader_family_settings into a view tree, and bind finds each required child by id
 * and hands them to the private constructor. bind fails at once if any of the seven children is
 * absent. Since the constructor is private and called only after those checks, a binding that is
 * built always has every field non-null.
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

public final class ReaderFamilySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final Group familyGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView selectFileButton;

  @NonNull
  public final TextView systemFamilyView;

  @NonNull
  public final TopBar toolbar;

  @NonNull
  public final View topLineView;

  private ReaderFamilySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull Group familyGroup, @NonNull RecyclerView recycler,
      @NonNull TextView selectFileButton, @NonNull TextView systemFamilyView,
      @NonNull TopBar toolbar, @NonNull View topLineView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.familyGroup = familyGroup;
    this.recycler = recycler;
    this.selectFileButton = selectFileButton;
    this.systemFamilyView = systemFamilyView;
    this.toolbar = toolbar;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ReaderFamilySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so parent still supplies layout
    // parameters. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.reader_family_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFamilySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and control breaks out of the block, id
    // still names the missing view. The lookups run in order, so only the first absent view is
    // reported. Example: if the toolbar is absent, the first five lookups succeed, id holds
    // R.id.toolbar, and the error message ends with its resource name.
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.family_group;
      Group familyGroup = ViewBindings.findChildViewById(rootView, id);
      if (familyGroup == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.select_file_button;
      TextView selectFileButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFileButton == null) {
        break missingId;
      }

      id = R.id.system_family_view;
      TextView systemFamilyView = ViewBindings.findChildViewById(rootView, id);
      if (systemFamilyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // even when all the children exist.
      return new ReaderFamilySettingsBinding((ConstraintLayout) rootView, bottomLineView,
          familyGroup, recycler, selectFileButton, systemFamilyView, toolbar, topLineView);
    }
    // Reached only through a break out of the block. A NullPointerException is thrown instead of
    // returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the book_source_property layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads build that layout and pass its root to
 * bind. bind finds each required child by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it builds the binding with every field non-null.
 * The root must be a ConstraintLayout, because bind casts it, and once built the binding holds no
 * state beyond these final references.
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

public final class BookSourcePropertyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View featuresBottomLine;

  /**
   * As a ConstraintLayout Group, its visibility is applied to each view it references in the
   * layout, so those views can be shown or hidden together.
   */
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

  /**
   * A second ConstraintLayout Group; its visibility likewise carries over to the views it
   * references.
   */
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
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private BookSourcePropertyBinding(@NonNull ConstraintLayout rootView,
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
  public static BookSourcePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSourcePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true the inflater
    // returns the parent rather than the new root and bind would search the wrong view. Passing
    // the parent still lets the root's layout attributes become params for it.
    View root = inflater.inflate(R.layout.book_source_property, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSourcePropertyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labelled block: each break jumps past the return to the error code below, with id still
    // holding the lookup that failed. The return is reached only when all thirteen views are
    // found.
    missingId: {
      id = R.id.features_bottom_line;
      // The generic lookup searches rootView's descendants; a view with a matching id but a
      // different type fails with ClassCastException at the assignment instead of breaking out.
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

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new BookSourcePropertyBinding((ConstraintLayout) rootView, featuresBottomLine,
          featuresGroup, featuresLabel, featuresRecycler, featuresTopLine, permissionLabel,
          permissionRecycler, profileBottomLine, profileGroup, profileRecycler, profileTopLine,
          toolbar, webDataLabel);
    }
    // getResourceName gives the full name in the form package:id/name. If only the toolbar lookup
    // failed, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

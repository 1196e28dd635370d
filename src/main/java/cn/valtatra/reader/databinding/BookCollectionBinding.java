/*
 * Holds direct references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach the action group, the two recyclers, the cover, the flex layout and the toolbar
 * text without repeated lookups. Either inflate overload creates the view tree and passes it to
 * bind, which looks up each required child by id and builds the instance. bind can also be called
 * on a view that is already inflated. A missing child stops construction with an exception naming
 * that id, so every public field is non-null once an instance exists.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.FlexLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class BookCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the cast in bind means the layout's root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final RecyclerView actionRecycler;

  @NonNull
  public final LinearLayout collectionLayout;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final FlexLayout flexLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView toolbar;

  private BookCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull Group actionGroup,
      @NonNull RecyclerView actionRecycler, @NonNull LinearLayout collectionLayout,
      @NonNull ShapeableImageView coverView, @NonNull FlexLayout flexLayout,
      @NonNull RecyclerView recycler, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.actionRecycler = actionRecycler;
    this.collectionLayout = collectionLayout;
    this.coverView = coverView;
    this.flexLayout = flexLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply to the root, but never attaches here, so the
    // returned view is the inflated root rather than the parent; attaching happens separately
    // below.
    View root = inflater.inflate(2131492912, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup fails and breaks out of this
    // block, id still holds the first missing view in the order checked here.
    missingId: {
      id = R.id.actionGroup;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.actionRecycler;
      RecyclerView actionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionRecycler == null) {
        break missingId;
      }

      id = R.id.collectionLayout;
      LinearLayout collectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionLayout == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ShapeableImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.flexLayout;
      FlexLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new BookCollectionBinding((ConstraintLayout) rootView, actionGroup, actionRecycler,
          collectionLayout, coverView, flexLayout, recycler, toolbar);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the bookshelves layout and exposes its ten named child views as final fields
 * next to a ConstraintLayout root. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. It then either builds the holder through the private constructor or
 * throws, naming the first id it could not find. The fields are set once in the constructor and
 * never reassigned, so a holder always refers to the views of one inflated tree.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class BookshelvesBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Group group;

  @NonNull
  public final TabLayout groupLayout;

  @NonNull
  public final BoldTextView nicknameText;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private BookshelvesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allButton,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView emptyView, @NonNull Group group,
      @NonNull TabLayout groupLayout, @NonNull BoldTextView nicknameText,
      @NonNull TextView searchView, @NonNull TextView todayText, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.avatarImage = avatarImage;
    this.emptyView = emptyView;
    this.group = group;
    this.groupLayout = groupLayout;
    this.nicknameText = nicknameText;
    this.searchView = searchView;
    this.todayText = todayText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelvesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding it; any attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.bookshelves, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelvesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was missing.
    // For example, if avatar_image is absent the search stops there, and the message names
    // avatar_image even when later views are also absent.
    missingId: {
      id = R.id.all_button;
      TextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_layout;
      TabLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      BoldTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.today_text;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new BookshelvesBinding((ConstraintLayout) rootView, allButton, avatarImage, emptyView,
          group, groupLayout, nicknameText, searchView, todayText, toolbar, viewPager);
    }
    // getResourceName turns the int id into its resource name so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Declares the typed binding for the bookshelf settings screen. It exposes the toolbar, the option
 * radio groups with their labels, and two preview cards (grid and linear), each with a cover image
 * and name text. A single nullable Boolean, grid, drives the screen: subclasses implement setGrid
 * to store it and schedule a rebind, and getGrid returns the stored value. Static inflate and bind
 * overloads create or attach the binding for bookshelf_settings_layout, and the short forms supply
 * DataBindingUtil's default component.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookshelfSettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  /**
   * The implementation hides this group (GONE) while grid is true, together with chapterLabel,
   * progressGroup and progressLabel.
   */
  @NonNull
  public final RadioGroup chapterGroup;

  @NonNull
  public final TextView chapterLabel;

  @NonNull
  public final ShapeableImageView gridCoverImage;

  /**
   * The implementation draws this card at full alpha when grid is true and at 0.4 otherwise;
   * linearLayout always gets the opposite value.
   */
  @NonNull
  public final ConstraintLayout gridLayout;

  @NonNull
  public final BoldTextView gridNameText;

  @NonNull
  public final RadioGroup layoutGroup;

  @NonNull
  public final TextView layoutLabel;

  @NonNull
  public final ShapeableImageView linearCoverImage;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final BoldTextView linearNameText;

  /**
   * Shown only while grid is true, like titleGroup.
   */
  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final RadioGroup progressGroup;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final RadioGroup titleGroup;

  @NonNull
  public final TopBar toolbar;

  /**
   * A null value counts as false when bindings run, because the implementation unboxes it with
   * safeUnbox.
   */
  @Bindable
  public Boolean mGrid;

  /**
   * Takes the sixteen views in field order; the implementation passes each one from its slot in
   * the mapped bindings array.
   */
  public BookshelfSettingsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorText, RadioGroup chapterGroup, TextView chapterLabel,
      ShapeableImageView gridCoverImage, ConstraintLayout gridLayout, BoldTextView gridNameText,
      RadioGroup layoutGroup, TextView layoutLabel, ShapeableImageView linearCoverImage,
      ConstraintLayout linearLayout, BoldTextView linearNameText, TextView nameLabel,
      RadioGroup progressGroup, TextView progressLabel, RadioGroup titleGroup, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.chapterGroup = chapterGroup;
    this.chapterLabel = chapterLabel;
    this.gridCoverImage = gridCoverImage;
    this.gridLayout = gridLayout;
    this.gridNameText = gridNameText;
    this.layoutGroup = layoutGroup;
    this.layoutLabel = layoutLabel;
    this.linearCoverImage = linearCoverImage;
    this.linearLayout = linearLayout;
    this.linearNameText = linearNameText;
    this.nameLabel = nameLabel;
    this.progressGroup = progressGroup;
    this.progressLabel = progressLabel;
    this.titleGroup = titleGroup;
    this.toolbar = toolbar;
  }

  /**
   * An implementation must record the change and request a rebind so the visibility and alpha
   * bindings follow the new value.
   */
  public abstract void setGrid(@Nullable Boolean grid);

  @Nullable
  public Boolean getGrid() {
    return mGrid;
  }

  @NonNull
  public static BookshelfSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookshelfSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BookshelfSettingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookshelfSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookshelfSettingsLayoutBinding>inflateInternal(inflater, R.layout.bookshelf_settings_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookshelfSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookshelfSettingsLayoutBinding>inflateInternal(inflater, R.layout.bookshelf_settings_layout, null, false, component);
  }

  @Deprecated
  public static BookshelfSettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a binding for this layout resource, and the cast assumes the view came
    // from bookshelf_settings_layout.
    return (BookshelfSettingsLayoutBinding)bind(component, view, R.layout.bookshelf_settings_layout);
  }
}

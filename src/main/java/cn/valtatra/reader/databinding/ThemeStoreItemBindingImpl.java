/*
 * Shows one Theme as a store item: the colour swatches, the name, the designer and a time label.
 * setTheme stores the theme, sets bit 0x1 in mDirtyFlags and requests a rebind, and invalidateAll
 * sets 0x2 for a full refresh. executeBindings clears the flags under the lock, reads every theme
 * property once, and then applies them to the views. Because the same 0x3 mask covers both bits, a
 * single change to the theme updates every view.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.model.entity.Theme;
import cn.valtatra.reader.widget.BoldTextView;

import app.ui.BindingAdaptersKt;

public class ThemeStoreItemBindingImpl extends ThemeStoreItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is listed by id, so mapBindings fills all eight slots without an entry here.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final BoldTextView mboundView5;

  public ThemeStoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot order for the casts below: 0 is the root, 1 imageView2, 2 imageView, 3 nameText, 4
    // designerText, 5 the time label, 6 previewImage and 7 checkImage.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ThemeStoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        );
    this.checkImage.setTag(null);
    this.designerText.setTag(null);
    this.imageView.setTag(null);
    this.imageView2.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The time label has no public field, so this binding keeps its own reference to it for
    // executeBindings.
    this.mboundView5 = (cn.valtatra.reader.widget.BoldTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.nameText.setTag(null);
    this.previewImage.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass fills every view, even when no theme has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only bit 0x2 set; that bit alone passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 38 is accepted, and it routes to setTheme. Any other id returns false and changes
    // nothing.
    if (38 == variableId) {
      setTheme((Theme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(@Nullable Theme Theme) {
    // The field is written before the dirty bit is set, so the scheduled pass sees the new theme.
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no field change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so a setTheme call made meanwhile leaves a
      // new bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String themeAuthor = null;
    java.lang.String themeName = null;
    int themeControl = 0;
    int themeBackground = 0;
    int themeForeground = 0;
    java.lang.String themeTimeToString = null;
    int themeTime = 0;
    int themeContent = 0;
    cn.valtatra.reader.model.entity.Theme theme = mTheme;

    // The time string is built even when the theme is null: themeTime stays 0, so "" + 0 makes the
    // label show "0" rather than empty text.
    if ((dirtyFlags & 0x3L) != 0) {

        // When the theme is null, every colour stays 0, which is transparent, and the author and
        // name stay null, so the texts are cleared.
        if (theme != null) {
            // read theme.author
            themeAuthor = theme.getAuthor();
            // read theme.control
            themeControl = theme.getControl();
            // read theme.foreground
            themeForeground = theme.getForeground();
            // read theme.name
            themeName = theme.getName();
            // read theme.background
            themeBackground = theme.getBackground();
            // read theme.time
            themeTime = theme.getTime();
            // read theme.content
            themeContent = theme.getContent();
        }


        // read ("") + (theme.time)
        themeTimeToString = ("") + (themeTime);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 21
        if (getBuildSdkInt() >= 21) {

            // The check mark and the preview icon share the control colour, while the two swatches
            // show the background and content colours.
            this.checkImage.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
            this.imageView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeBackground));
            this.imageView2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeContent));
            this.previewImage.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
        }
        // All four images share the theme name as their content description.
        if (getBuildSdkInt() >= 4) {
            this.checkImage.setContentDescription(themeName);
            this.imageView.setContentDescription(themeName);
            this.imageView2.setContentDescription(themeName);
            this.previewImage.setContentDescription(themeName);
        }
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerText, themeAuthor);
        // Every text in the item, including the time label, takes the content colour.
        this.designerText.setTextColor(themeContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, themeTimeToString);
        this.mboundView5.setTextColor(themeContent);
        BindingAdaptersKt.bindDrawableTint(this.mboundView5, themeContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, themeName);
        this.nameText.setTextColor(themeContent);
        // The preview icon gets the control colour as its background tint and the foreground
        // colour through bindTint.
        BindingAdaptersKt.bindTint(this.previewImage, themeForeground);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): null
    flag mapping end*/
}

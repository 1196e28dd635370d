/*
 * Colours a store item from a Theme and shows its name and designer. setTheme stores the theme,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes the
 * flags under the lock, reads the theme's properties once and applies them. Unlike the other store
 * item binding, the time view here receives only the content colour; its text is not set by this
 * class.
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

import app.ui.BindingAdaptersKt;

public class ThemeStoreItemLayoutBindingImpl extends ThemeStoreItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is listed by id; mapBindings fills all eight slots by itself.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ThemeStoreItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot order for the casts below: 0 is the root, 1 imageView2, 2 imageView, 3 nameText, 4
    // designerText, 5 timeText, 6 previewImage and 7 checkImage.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ThemeStoreItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.checkImage.setTag(null);
    this.designerText.setTag(null);
    this.imageView.setTag(null);
    this.imageView2.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.previewImage.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // The first pass runs with the full-refresh bit set, so every view is filled even before a
    // theme arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x2 alone, which still matches the 0x3 mask used below.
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
    // Only id 38 maps to a variable here. A non-Theme value fails the cast, and any other id
    // returns false.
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
    // The field is assigned before the bit is set, so the pass that runs next reads this theme.
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swaps the flags to zero under the lock. A setTheme call arriving mid-update sets its bit
      // again and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String themeAuthor = null;
    java.lang.String themeName = null;
    int themeControl = 0;
    int themeBackground = 0;
    int themeForeground = 0;
    int themeContent = 0;
    cn.valtatra.reader.model.entity.Theme theme = mTheme;

    if ((dirtyFlags & 0x3L) != 0) {

        // When the theme is null, the colours stay 0, which is transparent, and the texts stay
        // null, so the item is blanked rather than left showing an earlier theme.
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
            // read theme.content
            themeContent = theme.getContent();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 21
        if (getBuildSdkInt() >= 21) {

            this.checkImage.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
            this.imageView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeBackground));
            this.imageView2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeContent));
            this.previewImage.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
        }
        // The four images share the theme name as their content description.
        if (getBuildSdkInt() >= 4) {
            this.checkImage.setContentDescription(themeName);
            this.imageView.setContentDescription(themeName);
            this.imageView2.setContentDescription(themeName);
            this.previewImage.setContentDescription(themeName);
        }
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerText, themeAuthor);
        // The content colour is applied to every text view, including timeText.
        this.designerText.setTextColor(themeContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, themeName);
        this.nameText.setTextColor(themeContent);
        // The preview icon takes the control colour as its background tint and the foreground
        // colour through bindTint.
        BindingAdaptersKt.bindTint(this.previewImage, themeForeground);
        this.timeText.setTextColor(themeContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): null
    flag mapping end*/
}

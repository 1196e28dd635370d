/*
 * Fills the theme preview screen from a Theme: setTheme stores it, sets a dirty bit and requests a
 * rebind, and executeBindings later copies the theme's colours and name onto the views. One long,
 * mDirtyFlags, records pending work, with bit 0x1 for a changed theme and bit 0x2 for a full
 * refresh. Every read and write of the flags happens under this object's lock, while the view
 * updates run outside the lock. The constructor locates the views once, clears their tags and
 * calls invalidateAll, so the first pass fills every view.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Theme;

import app.ui.BindingAdaptersKt;

public class ThemePreviewBindingImpl extends ThemePreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the markdown view is listed by id, and it goes to slot 3 of the bindings array. The
    // other slots are filled by mapBindings without an entry here.
    sViewsWithIds.put(R.id.markdown_view, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ThemePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for four slots: 0 is the root ConstraintLayout, 1 the background image, 2 the finish
    // button and 3 the markdown view, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ThemePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (cn.valtatra.reader.widget.markdown.MarkdownView) bindings[3]
        );
    // Clears each bound view's tag once the views have been located.
    this.backgroundView.setTag(null);
    this.finishPreviewButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to the root view, so a later bind on the same root can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of ORing them, leaving only 0x2; that bit alone still passes
        // the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the all-ones value the field starts with.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 38 is accepted, and it routes to setTheme; a value that isn't a Theme fails the cast
    // with ClassCastException. For any other id nothing changes and false is returned.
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
    // The field is written before the bit is set, so the rebind that follows reads the new theme.
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked here, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step. A setTheme call that arrives during the
      // update sets a fresh bit and causes another pass, so the change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String themeName = null;
    int themeControl = 0;
    int themeBackground = 0;
    int themeForeground = 0;
    cn.valtatra.reader.model.entity.Theme theme = mTheme;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null theme the defaults stay in place: every colour is 0, which is fully
        // transparent, and the name is null, so the views are cleared rather than left showing the
        // old theme.
        if (theme != null) {
            // read theme.control
            themeControl = theme.getControl();
            // read theme.foreground
            themeForeground = theme.getForeground();
            // read theme.background
            themeBackground = theme.getBackground();
            // read theme.name
            themeName = theme.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(themeBackground));
        this.finishPreviewButton.setTextColor(themeControl);
        BindingAdaptersKt.bindDrawableTint(this.finishPreviewButton, themeControl);
        // The call to setContentDescription is made from API 4 up and the background tint list
        // from API 21 up; older devices skip these calls.
        if (getBuildSdkInt() >= 4) {
            this.backgroundView.setContentDescription(themeName);
        }
        if (getBuildSdkInt() >= 21) {
            this.finishPreviewButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeForeground));
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): null
    flag mapping end*/
}

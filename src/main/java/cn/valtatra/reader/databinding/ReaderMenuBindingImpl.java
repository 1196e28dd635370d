/*
 * Colors the reader_menu bars, title and two plain views from the current paint's theme and font.
 * Setting the paint or calling invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, and if either bit is present
 * it reads the typeface and the theme's foreground and content colors and pushes them onto the
 * views. mDirtyFlags is the state shared between the setter side and the binding pass, so every
 * access to it is synchronized.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public class ReaderMenuBindingImpl extends ReaderMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are found by id rather than by binding tag: container_view goes to slot 7 and
        // action_button to slot 8; neither receives any value in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_view, 7);
        sViewsWithIds.put(R.id.action_button, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView6;

    public ReaderMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills nine slots, 0 to 8, from the layout; the private constructor then unpacks them
        // into the base fields and the three local views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReaderMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.bottomappbar.BottomAppBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.view.View) bindings[1]
            , (cn.valtatra.reader.widget.TopBar) bindings[2]
            );
        // Clears the tags of the tag-located views. The two views found by id, containerView and
        // actionButton, are not touched here.
        this.bottomAppBar.setTag(null);
        this.bottomAppBarTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.statusBarView.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass styles all views even if setPaint is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because flag 1 alone already forces a
                // full pass. For example, pending flags 0x1 become 0x2, and 0x2 & 0x3 is still
                // non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id that setPaint also passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        // The field is written before the dirty bit is set so the next pass reads the new paint.
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0). Changes inside the
        // paint or its theme therefore cause no rebind; only setPaint or invalidateAll does.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting inside one lock means a setter running during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint paint = mPaint;
        android.graphics.Typeface androidStringPaintTypeface = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        android.graphics.drawable.Drawable convertColorToDrawablePaintThemeForeground = null;
        int paintThemeForeground = 0;
        int paintThemeContent = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null paint or theme, the defaults stand: the typeface stays null and both
                // colors stay 0, so the views get ColorDrawables of color 0 and text color 0.
                if (paint != null) {
                    // read paint.typeface
                    androidStringPaintTypeface = paint.getTypeface();
                    // read paint.theme
                    paintTheme = paint.getTheme();
                }


                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintThemeForeground = paintTheme.getForeground();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }


            // read ColorDrawable<Class@Drawable>(paint.theme.foreground)
            convertColorToDrawablePaintThemeForeground = androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground);
        }
        // 0x3 covers flag 0 (paint) and flag 1 (full invalidation). After setPaint the flags are
        // 0x1, and 0x1 & 0x3 = 0x1, so every view listed below is restyled.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomAppBar, convertColorToDrawablePaintThemeForeground);
            this.bottomAppBarTitle.setTextColor(paintThemeContent);
            this.bottomAppBarTitle.setTypeface(androidStringPaintTypeface);
            // The two plain views and the title text take the content color, while both bars take
            // the foreground color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusBarView, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topBar, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground));
            this.topBar.setTitleTextColor(paintThemeContent);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this value with 0x2
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
    flag mapping end*/
}

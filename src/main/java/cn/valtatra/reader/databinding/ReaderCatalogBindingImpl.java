/*
 * Applies the theme of a ReaderPaint to the catalog layout. The foreground colour goes on the root
 * and the progress layout, the content colour on an inner view, and the background and control
 * colours become tints on the progress background and bar. setPaint stores the paint, sets dirty
 * bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags under the lock,
 * then reads and writes the four colours when bit 0x1 or the invalidate bit 0x2 is set. The
 * constructor calls invalidateAll, so a first pass always runs.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public class ReaderCatalogBindingImpl extends ReaderCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the recycler and the seek bar are found by id, in slots 5 and 6; slots 0 to 4 are
        // views located by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.progress_seek_bar, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view in slot 1, which takes the theme content colour as its background.
     */
    @NonNull
    private final android.view.View mboundView1;

    public ReaderCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReaderCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots 3, 4, 2, 6 and 5 to match the parameter order of the base
        // constructor.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.SeekBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag-located view has its tag cleared after lookup; the recycler and seek bar, found
        // by id, keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBackgroundView.setTag(null);
        this.progressBar.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes the next executeBindings re-read and apply all four colours.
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
        // 24 is the same id that setPaint notifies with; any other id returns false without
        // changing anything.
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
        this.mPaint = Paint;
        // The bit is set under the lock that executeBindings uses to clear the flags, so a paint
        // set during a pass triggers another pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever watched.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint paint = mPaint;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int paintThemeControl = 0;
        int paintThemeForeground = 0;
        int paintThemeBackground = 0;
        int paintThemeContent = 0;

        // With a null paint or null theme, all four colours stay 0 and are still applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                }


                if (paintTheme != null) {
                    // read paint.theme.control
                    paintThemeControl = paintTheme.getControl();
                    // read paint.theme.foreground
                    paintThemeForeground = paintTheme.getForeground();
                    // read paint.theme.background
                    paintThemeBackground = paintTheme.getBackground();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a theme with foreground F and content C gives the root and
            // progressLayout an F background and mboundView1 a C background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progressLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground));
            // setBackgroundTintList exists only from API 21, so on older devices the progress
            // background and bar are not tinted.
            if (getBuildSdkInt() >= 21) {

                this.progressBackgroundView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeBackground));
                this.progressBar.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeControl));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
    flag mapping end*/
}

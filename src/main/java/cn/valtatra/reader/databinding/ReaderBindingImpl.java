/*
 * Applies a ReaderPaint to the reader layout: the root's background colour, the loading bar's
 * indicator colour, the status bar clock and title's text colour and typeface, and the status
 * bar's visibility. setPaint records the paint, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later snapshots and clears mDirtyFlags under the object's lock. If the paint bit
 * or the invalidate bit 0x2 is set, it re-reads every value from the paint and its theme and
 * writes them all to the views. The constructor calls invalidateAll, so a first bind pass runs
 * even before any paint is set.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

import app.ui.BindingAdaptersKt;

public class ReaderBindingImpl extends ReaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; slots 5 to 8 hold
        // views found by id, while slots 0 to 4 hold the root and the views located by binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_view, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.overlay_layout, 7);
        sViewsWithIds.put(R.id.container_view, 8);
    }
    /**
     * The root ConstraintLayout from slot 0, which receives the theme background colour.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest index used in sViewsWithIds and in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, so each cast picks the index of the view the
        // base constructor expects; a wrong index would throw ClassCastException or bind the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextClock) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find the views in slots 0 to 4; the views found
        // by id in slots 5 to 8 keep their tags.
        this.loadingBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBarClock.setTag(null);
        this.statusBarTitle.setTag(null);
        this.statusBarView.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setPaint is never called; in that case the views get colour
        // 0, a null typeface and a visible status bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone is enough for executeBindings to
                // re-read and re-apply every value.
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
        // 24 is the id this binding accepts for the paint; any other id changes nothing and
        // returns false, so the caller knows the variable was not handled.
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
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // a paint set during a pass is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the paint property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags in one locked step, so flags set by setPaint while this
        // pass runs go into the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint paint = mPaint;
        boolean paintIsFlip = false;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        android.graphics.Typeface paintTypeface = null;
        int paintThemeContent = 0;
        int paintThemeBackground = 0;
        int paintThemeControl = 0;
        int paintIsFlipViewGONEViewVISIBLE1 = 0;

        // Work happens only for bits 0x1 (paint set) or 0x2 (invalidateAll); with a null paint or
        // null theme, the defaults false, null and 0 are what get applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (paint != null) {
                    // read paint.isFlip()
                    paintIsFlip = paint.isFlip();
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(paintIsFlip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read paint.isFlip() ? View.GONE : View.VISIBLE
                paintIsFlipViewGONEViewVISIBLE1 = ((paintIsFlip) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                if (paintTheme != null) {
                    // read paint.theme.background
                    paintThemeBackground = paintTheme.getBackground();
                    // read paint.theme.control
                    paintThemeControl = paintTheme.getControl();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The integer colour is wrapped in a drawable before being set as the background; with
            // no theme it is 0, a fully transparent colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeBackground));
            BindingAdaptersKt.bindIndicatorColor(this.loadingBar, paintThemeControl);
            // The clock and title share the theme content colour and the paint typeface.
            this.statusBarClock.setTextColor(paintThemeContent);
            this.statusBarClock.setTypeface(paintTypeface);
            this.statusBarTitle.setTextColor(paintThemeContent);
            this.statusBarTitle.setTypeface(paintTypeface);
            // For example, isFlip true gives View.GONE and hides the status bar, while false or a
            // null paint gives View.VISIBLE.
            this.statusBarView.setVisibility(paintIsFlipViewGONEViewVISIBLE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
        flag 2 (0x4L): paint.isFlip() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): paint.isFlip() ? View.GONE : View.VISIBLE
    flag mapping end*/
}

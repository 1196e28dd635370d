/*
 * Implements the settings binding. The grid flag decides which option rows are visible and which
 * preview card is emphasised, and both previews get the same fixed cover address. setGrid stores
 * the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * applies visibility and alpha when either bit is set, but loads the cover images only on 0x2. The
 * mask is guarded by the instance lock, and each pass clears it before reading grid, so later
 * changes start a new pass.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.BR;
import cn.valtatra.reader.R;

import reader.pagesnap.CoverImageAdapter;

public class BookshelfSettingsLayoutBindingImpl extends BookshelfSettingsLayoutBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 14 to 19 of the 20-entry bindings array; slots 0 to 13 are tagged views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(2131296944, 15); // linearNameText
        sViewsWithIds.put(2131296460, 16); // authorText
        sViewsWithIds.put(2131296858, 17); // gridNameText
        sViewsWithIds.put(2131296931, 18); // layoutLabel
        sViewsWithIds.put(2131296930, 19); // layoutGroup
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One of three unnamed views whose visibility follows grid: 11 and 13 are hidden in grid mode,
     * and 12 is shown only in grid mode.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;

    public BookshelfSettingsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 slots cover the root, the 13 other tagged views and the 6 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BookshelfSettingsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[17]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (cn.valtatra.reader.widget.TopBar) bindings[14]
            );
        this.chapterGroup.setTag(null);
        this.chapterLabel.setTag(null);
        this.gridCoverImage.setTag(null);
        this.gridLayout.setTag(null);
        this.linearCoverImage.setTag(null);
        this.linearLayout.setTag(null);
        // Slot 0 is the root ConstraintLayout; clearing its tag, as for the other tagged views,
        // removes the marker that mapBindings used.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.nameLabel.setTag(null);
        this.progressGroup.setTag(null);
        this.progressLabel.setTag(null);
        this.titleGroup.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets visibility and alpha and loads both covers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 test as well, so a full invalidation runs every
                // binding, including the cover loads that a grid change never repeats.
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
        if (BR.grid == variableId) {
            setGrid((java.lang.Boolean) variable);
        }
        else {
            // Returns false for any id other than grid, so callers can tell the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGrid(@Nullable java.lang.Boolean Grid) {
        this.mGrid = Grid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the grid property, then schedules executeBindings instead of
        // running it immediately.
        notifyPropertyChanged(BR.grid);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setGrid call during the pass
            // marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean grid = mGrid;
        float gridLayoutLinearLayoutAlphaViewConstraintLayoutLinearLayout = 0.0f;
        float gridLayoutLinearLayoutAlphaViewConstraintLayoutLinearLayout1 = 0.0f;
        int mboundView12AndroidVisibilityGridCheckViewVISIBLE = 0;
        int mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE = 0;

        // Runs when grid changed (0x1) or on a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // read grid
            boolean gridCheck = androidx.databinding.ViewDataBinding.safeUnbox(grid);
            // Example: grid true gives gridLayout alpha 1.0 and linearLayout 0.4; false swaps
            // them, so the card not in use is dimmed.
            gridLayoutLinearLayoutAlphaViewConstraintLayoutLinearLayout = ((gridCheck) ? (1.0f) : (0.4f));
            gridLayoutLinearLayoutAlphaViewConstraintLayoutLinearLayout1 = ((gridCheck) ? (0.4f) : (1.0f));
            if ((dirtyFlags & 0x3L) != 0) {
                if(gridCheck) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read grid ? VISIBLE : GONE
            mboundView12AndroidVisibilityGridCheckViewVISIBLE = ((gridCheck) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read grid ? GONE : VISIBLE
            mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE = ((gridCheck) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses the values computed above. With grid true, nameLabel, titleGroup and mboundView12
        // are shown, and chapterGroup, chapterLabel, progressGroup, progressLabel, mboundView11
        // and mboundView13 are GONE; grid false reverses every one of them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.chapterGroup.setVisibility(mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE);
            this.chapterLabel.setVisibility(mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE);
            this.mboundView11.setVisibility(mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE);
            this.mboundView12.setVisibility(mboundView12AndroidVisibilityGridCheckViewVISIBLE);
            this.mboundView13.setVisibility(mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE);
            this.nameLabel.setVisibility(mboundView12AndroidVisibilityGridCheckViewVISIBLE);
            this.progressGroup.setVisibility(mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE);
            this.progressLabel.setVisibility(mboundView11AndroidVisibilityGridCheckViewVISIBLEViewVISIBLE);
            this.titleGroup.setVisibility(mboundView12AndroidVisibilityGridCheckViewVISIBLE);

            // setAlpha needs API 11; on older builds both cards keep their layout alpha.
            if (getBuildSdkInt() >= 11) {

                    this.gridLayout.setAlpha(gridLayoutLinearLayoutAlphaViewConstraintLayoutLinearLayout);
                    this.linearLayout.setAlpha(gridLayoutLinearLayoutAlphaViewConstraintLayoutLinearLayout1);
            }
        }
        // Only a full invalidation reaches this, so the two cover images are loaded once and not
        // each time grid changes.
        if ((dirtyFlags & 0x2L) != 0) {

            // Both previews receive the same fixed address string, so the grid and linear cards
            // always show the same cover.
            CoverImageAdapter.loadUri(this.gridCoverImage, "https://img9.doubanio.com/view/subject/s/public/s30007166.jpg");
            CoverImageAdapter.loadUri(this.linearCoverImage, "https://img9.doubanio.com/view/subject/s/public/s30007166.jpg");
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): grid
        flag 1 (0x2L): null
    flag mapping end*/
}

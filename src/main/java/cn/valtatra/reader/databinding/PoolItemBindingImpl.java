/*
 * Fills the pool_item views from a Pool: the prize name goes to the title, the current and maximum
 * volume become text and drive the progress bar. mapBindings collects seven views into an array,
 * and the constructor hands them out to fields by index. setPool and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings later reads and clears those bits under the
 * object lock and writes the views. The lock is only held around the flag word, so views are
 * written outside it.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

public class PoolItemBindingImpl extends PoolItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, mapped to their slots 5 and 6 in the
        // bindings array; slots 0 to 4 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 5);
        sViewsWithIds.put(R.id.subjectText, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public PoolItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array mapBindings fills, one slot per view referenced by
        // this binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PoolItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the expression views after mapping, and on the root before
        // setRootTag, leaves their tag slots free.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.requireImage.setTag(null);
        this.requireProgress.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which executeBindings treats like a pool change because
                // its mask 0x3 covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the all-ones start value before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this binding accepts; any other id leaves the binding
        // unchanged and returns false.
        if (26 == variableId) {
            setPool((cn.valtatra.reader.model.profile.Pool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPool(@Nullable cn.valtatra.reader.model.profile.Pool Pool) {
        this.mPool = Pool;
        synchronized(this) {
            // Marks the pool bit so the next executeBindings rewrites every view; setting the same
            // pool again still triggers a full rewrite.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so no field
        // change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock; a setPool arriving while the views are
            // written sets a fresh bit and so gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringValueOf0 = null;
        int PoolGetVolumeNow = 0;
        cn.valtatra.reader.model.profile.Pool.Prize PoolGetPrize = null;
        java.lang.String PoolPrizeName = null;
        java.lang.String javaLangStringValueOf1 = null;
        int PoolGetVolumeMax = 0;
        cn.valtatra.reader.model.profile.Pool pool = mPool;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null pool leaves both volumes at 0 and the prize null, so both counts show
                // "0", the bar is empty and the title is null.
                if (pool != null) {
                    // read Pool.volumeNow
                    PoolGetVolumeNow = pool.getVolumeNow();
                    // read Pool.volumeMax
                    PoolGetVolumeMax = pool.getVolumeMax();
                    // read Pool.prize
                    PoolGetPrize = pool.getPrize();
                }


                // read String.valueOf(Pool.volumeNow)
                javaLangStringValueOf0 = java.lang.String.valueOf(PoolGetVolumeNow);
                // read String.valueOf(Pool.volumeMax)
                javaLangStringValueOf1 = java.lang.String.valueOf(PoolGetVolumeMax);


                // The prize can be null even when the pool is not; the title then gets null.
                if (PoolGetPrize != null) {
                    // read Pool.prize.name
                    PoolPrizeName = PoolGetPrize.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringValueOf1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requireImage, javaLangStringValueOf0);
            // The maximum is set before the progress because the progress bar clamps progress to
            // its current maximum; with volumeNow 3 and volumeMax 10 the bar ends at 3 of 10,
            // showing "3" and "10".
            this.requireProgress.setMax(PoolGetVolumeMax);
            this.requireProgress.setProgress(PoolGetVolumeNow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, PoolPrizeName);
        }
    }
    /**
     * Starts with every bit set so the first executeBindings always writes the views.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pool
        flag 1 (0x2L): null
    flag mapping end*/
}

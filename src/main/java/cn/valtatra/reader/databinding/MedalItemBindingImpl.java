/*
 * Holds the Medal for a medal_item row and tracks whether a rebind is pending. setMedal stores the
 * value, sets dirty bit 0x1, announces id 19 and schedules a rebind; invalidateAll instead sets
 * bit 0x2. executeBindings takes and clears the bits under the lock.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

public class MedalItemBindingImpl extends MedalItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_image, 1);
        // Slot 0 of the mapBindings array is the root and slots 1 and 2 hold the two ImageViews,
        // which is why the array has three slots.
        sViewsWithIds.put(R.id.wear_status_view, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables

    public MedalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MedalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, the bit after the medal's 0x1, so a full refresh can be told apart
                // from a medal change.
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
        // Only id 19 is accepted, the same id setMedal passes to notifyPropertyChanged. Any other
        // id returns false, and a value that is not a Medal fails the cast.
        if (19 == variableId) {
            setMedal((cn.valtatra.reader.entity.bean.Medal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedal(@Nullable cn.valtatra.reader.entity.bean.Medal Medal) {
        this.mMedal = Medal;
        synchronized(this) {
            // OR-ing keeps a pending full refresh, so invalidateAll followed by setMedal leaves
            // the bits at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the same lock as the read keeps any bit set by a setter during this
            // pass for the next rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

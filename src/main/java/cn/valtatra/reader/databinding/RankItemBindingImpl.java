/*
 * Shows a Rank's title text in nameText for the rank_item layout. The constructor maps three views
 * into a bindings array, passes nameText and switchButton up to the parent, and calls
 * invalidateAll so the first frame is bound. setRank and invalidateAll mark bits in mDirtyFlags
 * and request a rebind. executeBindings consumes those bits under lock before copying
 * rank.title.value into the text view; switchButton receives no values here.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class RankItemBindingImpl extends RankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // switch_button is the only view mapped by id, to slot 2; slot 0 is the root and slot 1 is
        // nameText.
        sViewsWithIds.put(R.id.switch_button, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RankItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, one slot for each of the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, so the next executeBindings treats everything
                // as changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setRank((cn.valtatra.transcode.entity.Rank) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRank(@Nullable cn.valtatra.transcode.entity.Rank Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            // Copying and then zeroing the flags inside the lock means a setRank that arrives
            // during binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.transcode.entity.Rank rank = mRank;
        cn.valtatra.transcode.entity.KeyValue rankTitle = null;
        java.lang.String rankTitleValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (rank != null) {
                    // read rank.title
                    rankTitle = rank.getTitle();
                }

                // A missing rank or title leaves rankTitleValue null, and that null is still
                // passed to setText, so nameText does not keep the previous rank's title.
                if (rankTitle != null) {
                    // read rank.title.value
                    rankTitleValue = rankTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, rankTitleValue);
        }
    }
    // bit 0x1: rank changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Pushes a PolymericRank into the rank_category_item views: its icon into iconView, its source
 * name into the icon's content description, and its name plus url into titleLabel. The constructor
 * maps the inflated tree into a bindings array, hands five views to the parent class and schedules
 * a first binding through invalidateAll. setRank and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits under the object lock
 * and, if either bit was set, reads the rank and updates the views.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.ui.BindingAdaptersKt;

public class RankCategoryItemBindingImpl extends RankCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id get fixed slots 3 to 5 in the bindings array, while slots 0 to
        // 2 go to the root, iconView and titleLabel, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.expand_button, 4);
        sViewsWithIds.put(R.id.expand_line_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RankCategoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RankCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags used during mapping frees the views' tag property, and setRootTag then
        // attaches this binding to the root view.
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with the full-rebind bit
                // 0x2.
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
        // Only variable id 30 is accepted; any other id returns false, so the caller learns that
        // the variable does not belong to this layout.
        if (30 == variableId) {
            setRank((cn.valtatra.reader.entity.bean.PolymericRank) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRank(@Nullable cn.valtatra.reader.entity.bean.PolymericRank Rank) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.entity.bean.PolymericRank rank = mRank;
        int ranksIcon = 0;
        cn.valtatra.reader.model.entity.PolymericSource rankPolymeric = null;
        java.lang.String rankPolymericName = null;
        java.lang.String rankPolymericUrl = null;
        java.lang.String stringFormatRankPolymericNameRankPolymericUrl = null;

        // Mask 0x3 covers both the rank bit and the full-rebind bit, so either a setRank call
        // (0x1) or invalidateAll (0x2) leads to a recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                if (rank != null) {
                    // read rank.icon
                    ranksIcon = rank.getIcon();
                    // read rank.polymeric
                    rankPolymeric = rank.getPolymeric();
                }

                if (rankPolymeric != null) {
                    // read rank.polymeric.name
                    rankPolymericName = rankPolymeric.getName();
                    // read rank.polymeric.url
                    rankPolymericUrl = rankPolymeric.getUrl();
                }

                // Java string concatenation renders a null part as the text null, so with no rank,
                // or a rank whose polymeric is null, the title becomes null null and the icon id
                // stays 0.
                stringFormatRankPolymericNameRankPolymericUrl = (rankPolymericName + " ") + rankPolymericUrl;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(rankPolymericName);
            }

            BindingAdaptersKt.bindSrc(this.iconView, ranksIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, stringFormatRankPolymericNameRankPolymericUrl);
        }
    }
    // bit 0x1: rank changed, bit 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows one Purify entry: its keyword goes in contentText and its replacement in replacementText,
 * and the replacement line is hidden when it is empty. setPurify stores the entry, sets bit 0x1
 * and requests a rebind. executeBindings then snapshots the dirty bits, reads both strings once,
 * and writes text and visibility together. The constructor marks the binding dirty so the first
 * pass runs even before an entry is set, in which case both texts are set to null.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

public class ReaderPurifyItemBindingImpl extends ReaderPurifyItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iconView is looked up by id, at slot 3; slots 0 to 2 are the tagged root and the
        // two text views.
        sViewsWithIds.put(R.id.iconView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView replacementText;

    public ReaderPurifyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReaderPurifyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.contentText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replacementText = (android.widget.TextView) bindings[2];
        this.replacementText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces a full rebind, since executeBindings tests the mask 0x3.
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
        // Variable id 29 is the only one this layout accepts; any other id returns false.
        if (29 == variableId) {
            setPurify((cn.valtatra.reader.model.entity.Purify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurify(@Nullable cn.valtatra.reader.model.entity.Purify Purify) {
        this.mPurify = Purify;
        synchronized(this) {
            // Bit 0x1 marks the entry; id 29 is also sent to property listeners before the rebind
            // is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
            // Snapshot and clear under the lock, so a setPurify during the pass sets new bits and
            // triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.entity.Purify Purify = mPurify;
        java.lang.String purifyKeyword = null;
        java.lang.String purifyReplacement = null;
        boolean androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt0 = false;
        int androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt08 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entry both strings stay null, so both text views receive null and
                // the replacement line is hidden.
                if (Purify != null) {
                    // read Purify.keyword
                    purifyKeyword = Purify.getKeyword();
                    // read Purify.replacement
                    purifyReplacement = Purify.getReplacement();
                }


                // read Purify.replacement.length()
                androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt0 = (purifyReplacement != null ? purifyReplacement.length() : 0) > 0;
            // Sets bit 0x8 for a non-empty replacement and 0x4 otherwise, on the local snapshot
            // only; the writes below test just 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read purify.replacement.length() > 0 ? 0 : 8
                androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt08 = ((androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt0) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, purifyKeyword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replacementText, purifyReplacement);
            // Here 0 is View.VISIBLE and 8 is View.GONE. A replacement "abc" has length 3 and
            // shows the line, while "" or null counts as length 0 and removes it from layout.
            this.replacementText.setVisibility(androidxDatabindingEmptyDynamicPurifyReplacementLength0PurifyReplacementLengthInt08);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purify
        flag 1 (0x2L): null
        flag 2 (0x4L): purify.replacement.length() > 0 ? 0 : 8
        flag 3 (0x8L): purify.replacement.length() > 0 ? 0 : 8
    flag mapping end*/
}

/*
 * Shows a Purify entry in the preview layout: its keyword goes into contentText and its
 * replacement into a second text view, which is hidden when the replacement is null or empty.
 * setPurify and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits. If bit 0x1 (purify changed) or 0x2 (full
 * refresh) is set, it pushes fresh values to the views. The other three views are only located so
 * the base class can expose them.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

public class PreviewPurifyLayoutBindingImpl extends PreviewPurifyLayoutBinding {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to their slots in the bindings array.
        // Slots 0 to 2 belong to the root and the two text views that have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purify_layout, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.space_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public PreviewPurifyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per located view, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PreviewPurifyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Resets the tags on the expression views once they have been found.
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set. This call narrows it to the full-refresh bit, so
        // the first pass fills the views even if setPurify is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-refresh bit 0x2 remains set.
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
        // 29 is the only variable id this binding accepts. Any other id changes nothing and
        // returns false so the caller knows it was not recognised.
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
            // Bit 0x1 marks purify as changed. It is set under the lock because executeBindings
            // reads and clears the flags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the change first, then a rebind is scheduled. The views update
        // only when executeBindings runs.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding tracks no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter called during this pass
            // sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.entity.Purify purify = mPurify;
        java.lang.String purifyReplacement = null;
        java.lang.String purifyKeyword = null;
        boolean purifyReplacementIsEmpty = false;
        int purifyReplacementIsEmptyViewGONEViewVISIBLE = 0;

        // 0x3 covers the purify bit and the full-refresh bit; either one recomputes all three view
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null purify, the keyword and replacement both stay null.
                if (purify != null) {
                    // read purify.replacement
                    purifyReplacement = purify.getReplacement();
                    // read purify.keyword
                    purifyKeyword = purify.getKeyword();
                }


                // read (purify.replacement != null) ? purify.replacement.length() > 0
                purifyReplacementIsEmpty = (purifyReplacement != null ? purifyReplacement.length() : 0) > 0;
            // For example, a null or "" replacement gives length 0 and false, while "x" gives 1
            // and true. Despite its name, true means the replacement has text. The 0x4 and 0x8
            // bits are set only on the local copy, never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(purifyReplacementIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read purifyReplacementIsEmpty ? View.VISIBLE : View.GONE
                purifyReplacementIsEmptyViewGONEViewVISIBLE = purifyReplacementIsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, purifyKeyword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, purifyReplacement);
            // The replacement view is VISIBLE only when there is replacement text; GONE also frees
            // its layout space.
            this.mboundView2.setVisibility(purifyReplacementIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for book_source_repository_item_layout that writes the repository's trimmed
 * account string into nameText. setRepository and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits under the lock, then refreshes
 * the text when either bit is set. Bit 0x1 tracks the repository variable and bit 0x2 a full
 * refresh, and hasPendingBindings reports whether any bit remains.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.BR;

public class BookSourceRepositoryItemLayoutBindingImpl extends BookSourceRepositoryItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookSourceRepositoryItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the mapped views is the root ConstraintLayout and index 1 is nameText,
        // matching the casts below, so 2 views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BookSourceRepositoryItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Dirties the binding at construction, so nameText is written on the first pass even with
        // no repository set; it then gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, which still falls inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed; executeBindings resets the flags to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.repository; other ids are ignored. A value that is not a
        // ThirdAccount throws ClassCastException at the cast.
        if (BR.repository == variableId) {
            setRepository((cn.valtatra.reader.model.entity.ThirdAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRepository(@Nullable cn.valtatra.reader.model.entity.ThirdAccount Repository) {
        this.mRepository = Repository;
        synchronized(this) {
            // OR keeps a pending 0x2, so after construction and one set the flags read 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Fires change callbacks registered on this binding for the repository property.
        notifyPropertyChanged(BR.repository);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a set arriving mid-pass marks
            // a new bit and triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.entity.ThirdAccount repository = mRepository;
        java.lang.String javaLangStringAccount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (repository != null) {
                    // read repository.account
                    javaLangStringAccount = repository.getAccount();
                }


                // Example: "  shelf " becomes "shelf". If the repository or its account is null,
                // null reaches setText.
                if (javaLangStringAccount != null) {
                    // read repository.account.trim()
                    javaLangStringAccount = javaLangStringAccount.trim();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, javaLangStringAccount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): repository
        flag 1 (0x2L): null
    flag mapping end*/
}

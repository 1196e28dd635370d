/*
 * Concrete binding for book_source_repository_item that shows the repository's account string,
 * trimmed, in nameText. Setting the variable marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock, reads the
 * account, trims it and writes it to the TextView. mDirtyFlags is the state shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings: bit 0x1 marks the repository variable and
 * bit 0x2 a full refresh.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.BR;

public class BookSourceRepositoryItemBindingImpl extends BookSourceRepositoryItemBinding  {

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

    public BookSourceRepositoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array holds the root ConstraintLayout at index 0 and nameText at index 1, as
        // the casts below show, hence the size of 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BookSourceRepositoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass writes nameText even if setRepository is
        // never called; the text is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the bit. 0x2 lies inside the 0x3 mask, so the next
                // executeBindings still refreshes the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the repository id is accepted; any other id returns false and changes nothing. An
        // object that is not a ThirdAccount throws ClassCastException at the cast.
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
            // With invalidateAll's 0x2 still pending, the flags become 0x3. Either bit passes the
            // 0x3 check in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the repository property changed.
        notifyPropertyChanged(BR.repository);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and nothing here
        // needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setRepository made during this pass sets
            // a fresh bit and gets another pass instead of being lost.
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


                // Example: an account of "  main  " is shown as "main". A null repository or a
                // null account leaves the value null, and null is passed to setText.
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

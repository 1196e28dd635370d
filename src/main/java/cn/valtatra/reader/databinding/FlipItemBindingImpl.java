/*
 * Shows a Flip's name and icon in one TextView. setFlip stores the value, sets dirty bit 0x1 and
 * asks for a rebind; executeBindings later clears the bits under the lock, reads the name and
 * icon, and writes both to nameText. checkImage is found by id but is not changed by any code
 * here, so its state is left to callers.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.reader.Flip;

public class FlipItemBindingImpl extends FlipItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // checkImage has no binding expression, so it is found by id and placed in slot 2;
        // nameText is found by tag in slot 1, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkImage, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FlipItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: the root, nameText and checkImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlipItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The first pass binds a null flip, giving null text and icon 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2 alone, which the 0x3 mask in
                // executeBindings treats as a full rebind.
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
        // Only id 13 is accepted, and setFlip reports the same id through notifyPropertyChanged;
        // any other id returns false.
        if (13 == variableId) {
            setFlip((Flip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlip(@Nullable Flip Flip) {
        this.mFlip = Flip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Reading and resetting happen together under the lock, so a setFlip after this point
            // starts another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String flipName = null;
        int flipIcon = 0;
        cn.valtatra.reader.model.reader.Flip flip = mFlip;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null flip leaves the name null and the icon 0.
                if (flip != null) {
                    // read flip.icon
                    flipIcon = flip.getIcon();
                    // read flip.name
                    flipName = flip.getName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, flipName);
            // The icon resource goes to the app's top-drawable binding adapter for nameText, and
            // the name and icon are always set in the same pass.
            app.ui.BindingAdaptersKt.bindDrawableTopCompat(this.nameText, flipIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flip
        flag 1 (0x2L): null
    flag mapping end*/
}

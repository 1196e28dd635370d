/*
 * Implements the second book resource row binding: it maps the root, chapter and source texts and
 * the add-to-bookshelf image, then fills the two texts from the bound resource. setResource stores
 * the value, marks a dirty bit and requests a rebind, and executeBindings takes and clears the
 * flags under the lock before writing lastChapter and sourceName. The image is mapped but receives
 * no data.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class BookResourceItemLayoutBindingImpl extends BookResourceItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the add-to-bookshelf image is located by id, into slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_to_bookshelf_button, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Four slots: root 0, chapter 1, source 2, image 3.
     */
    public BookResourceItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookResourceItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the parent's order: image 3, chapter 1, source 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears tags left on tag-located views after mapping; the id-located image is not
        // touched.
        this.chapterText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sourceText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the texts are written, as nulls, before any resource is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-refresh bit, caught by the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not used here.
        if (33 == variableId) {
            setResource((cn.valtatra.transcode.entity.BookResource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResource(@Nullable cn.valtatra.transcode.entity.BookResource Resource) {
        // Written before the dirty bit so the next pass sees it.
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy and reset under the lock so a setResource during binding leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.transcode.entity.BookResource resource = mResource;
        java.lang.String resourceLastChapter = null;
        java.lang.String resourceSourceName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null resource leaves both strings null, which clears both texts.
                if (resource != null) {
                    // read resource.sourceName
                    resourceSourceName = resource.getSourceName();
                    // read resource.lastChapter
                    resourceLastChapter = resource.getLastChapter();
                }


        }
        // lastChapter goes to the chapter text and sourceName to the source text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, resourceLastChapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, resourceSourceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resource
        flag 1 (0x2L): null
    flag mapping end*/
}

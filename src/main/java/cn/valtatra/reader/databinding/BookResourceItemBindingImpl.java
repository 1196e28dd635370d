/*
 * Implements the book resource row binding: it maps the row's views, and when a resource is set it
 * writes the resource's source name and latest chapter into two text views. setResource stores the
 * value, sets a dirty bit and asks for a rebind; executeBindings takes and clears the bits under
 * the lock and refreshes the texts whenever the resource or full-refresh bit is set. The arrow and
 * add-to-bookshelf views are mapped but not bound to data.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class BookResourceItemBindingImpl extends BookResourceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The arrow and the add-to-bookshelf button are located by id, in slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_view, 3);
        sViewsWithIds.put(R.id.add_to_bookshelf_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Five slots: root at 0, chapter text 1, source text 2, arrow 3, button 4.
     */
    public BookResourceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's parameter order: button 4, arrow 3, chapter 1, source 2.
     */
    private BookResourceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on tag-located views are cleared after mapping; the two views found by id are left
        // as is.
        this.chapterText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sourceText.setTag(null);
        setRootTag(root);
        // Queues the first bind so the texts are set even if setResource is never called, which
        // leaves them null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-refresh bit, which the 0x3 mask below treats
                // like a resource change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids are reported as not set by returning false.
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
        // Stored before marking dirty so the queued pass reads the new resource.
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
        // Flags are copied and reset together under the lock so a concurrent setResource triggers
        // a further pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.transcode.entity.BookResource resource = mResource;
        java.lang.String resourceLastChapter = null;
        java.lang.String resourceSourceName = null;

        // Either the resource bit or the full-refresh bit causes both values to be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null resource leaves both strings null, so both text views are cleared on the
                // next pass.
                if (resource != null) {
                    // read resource.sourceName
                    resourceSourceName = resource.getSourceName();
                    // read resource.lastChapter
                    resourceLastChapter = resource.getLastChapter();
                }


        }
        // Chapter text shows lastChapter and source text shows sourceName.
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

/*
 * Concrete binding that pushes a BookInfo's cover string into the cover image through
 * CoverImageAdapter.loadCover. setBook sets dirty bit 0x1 and invalidateAll sets bit 0x2, and both
 * schedule executeBindings. That method takes and clears the flag word under the lock and reloads
 * the cover when either bit is set. setVariable accepts only variable id 3.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.BookInfo;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

public class BookNoPaddingItemBindingImpl extends BookNoPaddingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookNoPaddingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 2 views: index 0 is the root ConstraintLayout and index 1 is the
        // cover image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BookNoPaddingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            );
        this.bookCoverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag links this binding to its view, so the first pass loads
        // the cover even if setBook is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setBook((BookInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable BookInfo Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 3 are told first; the view itself changes only later, in
        // executeBindings.
        notifyPropertyChanged(3);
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
        BookInfo book = mBook;
        String stringValueCoverBook = null;

        // For example, after only setBook the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // cover is read. With a null book, loadCover still runs and receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (book != null) {
                    // read book.cover
                    stringValueCoverBook = book.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CoverImageAdapter.loadCover(this.bookCoverImage, stringValueCoverBook);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
      flag mapping end*/
}

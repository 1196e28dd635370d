/*
 * Binds a BookCollection to a grid cell, showing its updated count in a badge text view that is
 * visible only when the collection has updates. setBook or setVariable stores the collection, sets
 * dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings later
 * reads and clears the flags under the object's lock and writes the badge whenever either bit is
 * set. The three id-mapped views are passed to the superclass as fields, while the root and the
 * badge are kept privately.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.BR;

/**
 * Concrete binding whose only expressions drive the badge in slot 1. Every other view is just
 * exposed for callers.
 */
public class BookGridCollectionItemBindingImpl extends BookGridCollectionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // view ids mapped to their slots in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed; the constructor reads them as the root layout and the
        // badge text view.
        sViewsWithIds.put(2131296691, 2);
        sViewsWithIds.put(2131296692, 3);
        sViewsWithIds.put(2131297047, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final cn.valtatra.reader.widget.BoldTextView mboundView1;

    public BookGridCollectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array, which the private
        // constructor indexes by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookGridCollectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.valtatra.reader.widget.ConstraintLoseFocusLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been mapped to their slots.
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.valtatra.reader.widget.BoldTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings write the initial state, even
        // before any book is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The 0x3 mask in executeBindings covers it and the
                // book bit 0x1, so either one triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this is true even before the constructor narrows
            // the flags to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.book belongs to this layout. Other ids return false, and a value that is not a
        // BookCollection fails the cast.
        if (BR.book == variableId) {
            setBook((cn.valtatra.reader.model.book.BookCollection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.reader.model.book.BookCollection Book) {
        this.mBook = Book;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear it,
            // so a concurrent set is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.book);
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
            // The flags are snapshotted and cleared together, so a setBook during this pass
            // dirties the next pass instead.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookBookGroupVisibilityBookGroupUpdated = null;
        int bookGroupUpdatedCount = 0;
        boolean bookBookGroupVisibility = false;
        int bookGroupVisibility = 0;
        cn.valtatra.reader.model.book.BookCollection book = mBook;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null book the count stays 0 and hasUpdated stays false, so the badge is
                // set to "0" and GONE.
                if (book != null) {
                    // read book.updated
                    bookGroupUpdatedCount = book.getUpdated();
                    // read book.hasUpdated
                    bookBookGroupVisibility = book.getHasUpdated();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookBookGroupVisibility) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read String.valueOf(book.updated)
                    bookBookGroupVisibilityBookGroupUpdated = java.lang.String.valueOf(bookGroupUpdatedCount);


                // read book.hasUpdated ? View.VISIBLE : View.GONE
                bookGroupVisibility = ((bookBookGroupVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and visibility are always written together, from the same snapshot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bookBookGroupVisibilityBookGroupUpdated);
            this.mboundView1.setVisibility(bookGroupVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

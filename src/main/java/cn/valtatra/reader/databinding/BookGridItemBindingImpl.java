/*
 * Binds a Book entity to a grid cell. It loads the cover through CoverImageAdapter, uses the name
 * as the cover's content description, and shows an updated-count badge only when the book has
 * updates. The root is VISIBLE while a book is set and INVISIBLE when it is null. The dirty-flag
 * cycle matches the other bindings: setBook sets 0x1 and invalidateAll sets 0x2. executeBindings
 * snapshots and clears the flags under the lock and writes every view when either bit is set.
 * nameView is found by id for the superclass, but no expression here writes to it.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reader.pagesnap.CoverImageAdapter;

import cn.valtatra.reader.BR;

public class BookGridItemBindingImpl extends BookGridItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their slots in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 3 (nameView) comes from an id; slots 0 to 2 (root, cover, badge) are read by
        // position.
        sViewsWithIds.put(2131297047, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final cn.valtatra.reader.widget.BoldTextView mboundView2;

    public BookGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: root, cover, badge and the id-mapped name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[3]
            );
        // The cover's tag is cleared like the private views' tags, since it also receives bound
        // values.
        this.coverView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (cn.valtatra.reader.widget.BoldTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so one pending rebind rewrites every view.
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
        // Any id other than BR.book returns false, and a non-Book value fails the cast.
        if (BR.book == variableId) {
            setBook((cn.valtatra.reader.model.entity.Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.reader.model.entity.Book Book) {
        this.mBook = Book;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, which reads and clears
            // the flags atomically.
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
            // Bits set during this pass survive for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookName = null;
        int bookRootVisibility = 0;
        java.lang.String bookBookBadgeFromBookProgress = null;
        java.lang.String bookCover = null;
        int bookUpdatedCount = 0;
        boolean bookHasUpdated = false;
        boolean bookNotNull = false;
        int bookBookBadgeBadgeVisibility = 0;
        cn.valtatra.reader.model.entity.Book book = mBook;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null book leaves the name and cover null, the count 0 and hasUpdated false.
                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.updatedCount
                    bookUpdatedCount = book.getUpdatedCount();
                    // read book.cover
                    bookCover = book.getCover();
                    // read book.hasUpdated
                    bookHasUpdated = book.getHasUpdated();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(bookHasUpdated) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read book != null
                bookNotNull = (book) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(bookNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read String.valueOf(book.updatedCount)
                bookBookBadgeFromBookProgress = java.lang.String.valueOf(bookUpdatedCount);
                // read book.hasUpdated ? View.VISIBLE : View.GONE
                bookBookBadgeBadgeVisibility = ((bookHasUpdated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read book != null ? View.VISIBLE : View.INVISIBLE
                bookRootVisibility = ((bookNotNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is written only when the build SDK int is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.coverView.setContentDescription(bookName);
            }
            // The cover string, possibly null, is handed to CoverImageAdapter unchanged on every
            // rebind.
            CoverImageAdapter.setImage(this.coverView, bookCover);
            this.mboundView0.setVisibility(bookRootVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bookBookBadgeFromBookProgress);
            this.mboundView2.setVisibility(bookBookBadgeBadgeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

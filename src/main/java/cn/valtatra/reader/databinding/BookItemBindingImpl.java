/*
 * Binds one Book to a book_item row: cover image, author text, the name in both nameView and
 * titleView, and an update marker shown only when the book reports an update. Setting the book or
 * calling invalidateAll records a dirty bit under the object lock and requests a rebind.
 * executeBindings snapshots and clears the bits, reads the book null-safely, then writes to the
 * views. The status views, summaryView and listViewGroup are only looked up by id and are left
 * untouched by the binding pass.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import reader.pagesnap.CoverImageAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public class BookItemBindingImpl extends BookItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views receive no values here, so they sit in slots 6 to 9 and are found by id
        // rather than by tag.
        sViewsWithIds.put(R.id.statusBackgroundView, 6);
        sViewsWithIds.put(R.id.statusView, 7);
        sViewsWithIds.put(R.id.summaryView, 8);
        sViewsWithIds.put(R.id.listViewGroup, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final BoldTextView mboundView2;

    public BookItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots are mapped: root 0, cover 1, update marker mboundView2 at 2, name 3, title 4,
        // author 5, then the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[1],
                (Group) bindings[9], (BoldTextView) bindings[3],
                (ShapeableImageView) bindings[6], (ImageView) bindings[7],
                (TextView) bindings[8], (BoldTextView) bindings[4]);
        this.authorView.setTag(null);
        this.coverView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 has no public field; only this class sets its visibility.
        this.mboundView2 = (BoldTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Begins with bit 0x2, so the first pass binds even when no book has been set.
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
        // 3 is the id that setBook notifies with; any other id returns false.
        if (3 == variableId) {
            setBook((Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable Book book) {
        this.mBook = book;
        synchronized(this) {
            // Guarded by the same lock as the read-and-clear in executeBindings, so a change made
            // between passes is not lost.
            mDirtyFlags |= 0x1L;
        }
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
        Book book = mBook;
        boolean bookHasUpdated = false;
        String bookName = null;
        int BookHasUpdatedViewVISIBLEViewGONE = 0;
        String bookAuthor = null;
        String BookCover = null;

        // Either bit, 0x1 from setBook or 0x2 from invalidateAll, triggers a full recompute.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null book, name, author and cover stay null and hasUpdated stays false,
                // so the update marker is GONE.
                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.defaultAuthor()
                    bookAuthor = book.defaultAuthor();
                    // read book.cover
                    BookCover = book.getCover();
                    // read book.hasUpdated
                    bookHasUpdated = book.getHasUpdated();
                }


                // read book.hasUpdated ? View.VISIBLE : View.GONE
                BookHasUpdatedViewVISIBLEViewGONE = ((bookHasUpdated) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(bookHasUpdated) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The author text comes from defaultAuthor() rather than a plain getter.
            TextViewBindingAdapter.setText(this.authorView, bookAuthor);

            CoverImageAdapter.loadImage(this.coverView, BookCover);
            // The marker is VISIBLE when hasUpdated is true and GONE otherwise.
            this.mboundView2.setVisibility(BookHasUpdatedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameView, bookName);
            // nameView and titleView receive the same name string.
            TextViewBindingAdapter.setText(this.titleView, bookName);
            // The cover's content description is set only when getBuildSdkInt() reports at least
            // 4.
            if (getBuildSdkInt() >= 4) {
            this.coverView.setContentDescription(bookName);
            }
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows an ExcerptBook in the detail header. setBook stores it and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings, when either bit is set, reads the name, author and
 * cover and writes them to titleText, authorText and coverImage. toolbar, loadingBar and recycler
 * are only looked up here and receive no values from this class.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reader.pagesnap.CoverImageAdapter;

public class ExcerptBookDetailBindingImpl extends ExcerptBookDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views are found by ID into slots 4 to 6; slots 0 to 3 are tagged and have their
        // tags cleared in the constructor.
        sViewsWithIds.put(2131297442, 4);
        sViewsWithIds.put(2131296947, 5);
        sViewsWithIds.put(2131297199, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExcerptBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExcerptBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the book is a plain object, not observed, so later changes inside
        // it reach the views only through another setBook or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
            , (cn.valtatra.reader.widget.TopBar) bindings[4]
            );
        this.authorText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask, so a full invalidation re-reads the book even if
                // setBook was never called.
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
        // Only variable id 3 is accepted, matching the id setBook notifies.
        if (3 == variableId) {
            setBook((cn.valtatra.reader.entity.bean.ExcerptBook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.reader.entity.bean.ExcerptBook Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setBook during this pass is kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookName = null;
        java.lang.String bookAuthor = null;
        cn.valtatra.reader.entity.bean.ExcerptBook book = mBook;
        java.lang.String bookCover = null;

        // A null book leaves the name, author and cover null, and these nulls are still written
        // below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.author
                    bookAuthor = book.getAuthor();
                    // read book.cover
                    bookCover = book.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            // The cover string, possibly null, is handed as-is to CoverImageAdapter.loadCover
            // along with coverImage.
            CoverImageAdapter.loadCover(this.coverImage, bookCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills a search result row from a SearchResult. setBook stores the book, marks a dirty flag and
 * asks for a rebind; executeBindings later copies name, author and cover into the title, author
 * and cover views. The constructor finds the views through mapBindings, clears their tags and
 * calls invalidateAll so the first pass writes every view. mDirtyFlags is shared by the setter,
 * hasPendingBindings and executeBindings, which touch it under the instance lock.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import reader.pagesnap.CoverImageAdapter;

public class SearchResultItemLayoutBindingImpl extends SearchResultItemLayoutBinding {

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

    public SearchResultItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, as the private constructor casts them: 0 the root layout, 1 the cover, 2 the
        // title, 3 the author.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchResultItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
            );
        this.authorText.setTag(null);
        this.bookCoverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, replacing the all-ones initial value; 0x2 lies inside the 0x3
        // mask, so the first executeBindings still writes all three views.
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
        // 3 is the id setBook also passes to notifyPropertyChanged; any other id returns false and
        // leaves the binding unchanged.
        if (3 == variableId) {
            setBook((cn.valtatra.transcode.entity.SearchResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.transcode.entity.SearchResult Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never cause a
        // rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setBook call made during
            // the pass sets a fresh flag and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        String bookAuthor = null;
        cn.valtatra.transcode.entity.SearchResult book = mBook;
        java.lang.String bookName = null;
        String bookCover = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null book all three values stay null, so both texts are set to null and
            // loadCover receives a null cover.
            if (book != null) {
                // read book.name
                bookName = book.getName();
                // read book.author
                bookAuthor = book.getAuthor();
                // read book.cover
                bookCover = book.getCover();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            CoverImageAdapter.loadCover(this.bookCoverImage, bookCover);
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

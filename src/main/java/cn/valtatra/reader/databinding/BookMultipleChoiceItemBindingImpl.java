/*
 * Concrete binding that copies one BookCheckable into the item's views. Its only state besides
 * mBook is a dirty-flag word: bit 0x1 is set by setBook and bit 0x2 by invalidateAll, and both
 * then call requestRebind. When executeBindings runs, it takes and clears the word under the lock,
 * and if either bit was set it writes the book's author, name and checked state. setVariable
 * routes variable id 3 to setBook.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.model.book.BookCheckable;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.StateImageView;

public class BookMultipleChoiceItemBindingImpl extends BookMultipleChoiceItemBinding {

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

    public BookMultipleChoiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from the inflated layout: index 0 is the root
        // ConstraintLayout, 1 the checkbox, 2 the title and 3 the author, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookMultipleChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (StateImageView) bindings[1]
            , (BoldTextView) bindings[2]
            );
        // Tags are reset once the views are found, and setRootTag then ties this binding to the
        // root view; invalidateAll runs last so that the first pass binds every view.
        this.authorView.setTag(null);
        this.checkboxView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also drops the all-ones start value set by the
                // field initializer.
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
        // 3 is the same id passed to notifyPropertyChanged in setBook; any other id returns false,
        // and a value of another type throws ClassCastException at the cast.
        if (3 == variableId) {
            setBook((BookCheckable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable BookCheckable Book) {
        this.mBook = Book;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to clear the word, so
            // a setBook arriving mid-pass is picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookCheckable book = mBook;
        String stringValueAuthorBook = null;
        String stringValueNameBook = null;
        Book bookBook = null;
        boolean chooseBook = false;

        // Mask 0x3 covers both bits; after only setBook the word is 0x1, and 0x1 & 0x3 = 1, so
        // values are read. A null book leaves both texts null and the checkbox unchecked.
        if ((dirtyFlags & 0x3L) != 0) {



                if (book != null) {
                    bookBook = book.getBook();
                    chooseBook = book.getChecked();
                }


                if (bookBook != null) {
                    // read book.author
                    stringValueAuthorBook = bookBook.getAuthor();
                    // read book.name
                    stringValueNameBook = bookBook.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.authorView, stringValueAuthorBook);
            this.checkboxView.setChecked(chooseBook);
            TextViewBindingAdapter.setText(this.titleView, stringValueNameBook);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
      flag mapping end*/
}

/*
 * Binds one BookInfo to a half-padded book card: cover image, title, summary text, score, and a
 * formatted reading count. setBook and invalidateAll set a dirty bit under the object lock and
 * request a rebind. executeBindings snapshots and clears the bits, reads the book null-safely, and
 * writes text and visibility to the five bound views. The score and reading views are each hidden
 * when their value is not positive.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import reader.pagesnap.CoverImageAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.BoldTextView;

public class BookInfoHalfPaddingItemBindingImpl extends BookInfoHalfPaddingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are mapped by id, because every child is bound, so mapBindings fills the slots
        // from the root and the tagged views alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookInfoHalfPaddingItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots are mapped: root 0, cover 1, title 2, author 3, score 4, reading 5, matching
        // the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BookInfoHalfPaddingItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[4], (BoldTextView) bindings[2]);
        this.authorText.setTag(null);
        this.bookCoverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.readingText.setTag(null);
        this.scoreText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, so the first pass binds defaults even before setBook is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 drops a pending 0x1; executeBindings tests both
                // under one mask, so either value leads to the same full rebind.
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
        // 3 matches the id that setBook passes to notifyPropertyChanged; other ids return false
        // without touching the binding.
        if (3 == variableId) {
            setBook((BookInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable BookInfo book) {
        this.mBook = book;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings, so a book set during a
            // rebind leaves 0x1 for the next pass.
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
        BookInfo book = mBook;
        int bookReading = 0;
        float bookScore = 0f;
        boolean bookReadingIsPos0 = false;
        int BookReadingViewVISIBLEViewGONE = 0;
        int BookScoreIsPos0ViewVISIBLEViewGONE = 0;
        String BookSummary = null;
        String bookScoreString = null;
        String BookCover = null;
        boolean BookScoreIsPos0 = false;
        String bookName = null;
        String bookReadingStringReadingNumberBookReading = null;

        // Any dirty bit recomputes every value, since all views depend on the single book
        // variable.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null book leaves name, summary, cover and score string null and score and
                // reading at zero, so both optional views end up GONE.
                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.summary
                    BookSummary = book.getSummary();
                    // read book.score
                    bookScore = book.getScore();
                    // read book.scoreString
                    bookScoreString = book.getScoreString();
                    // read book.reading
                    bookReading = book.getReading();
                    // read book.cover
                    BookCover = book.getCover();
                }


                // read book.score > 0
                BookScoreIsPos0 = (bookScore) > (0f);
                // read book.reading > 0
                bookReadingIsPos0 = (bookReading) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(BookScoreIsPos0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bookReadingIsPos0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read book.score > 0 ? View.VISIBLE : View.GONE
                BookScoreIsPos0ViewVISIBLEViewGONE = ((BookScoreIsPos0) ? (View.VISIBLE) : (View.GONE));
                // read readingText.getResources().getString(R.string.reading_number, book.reading)
                bookReadingStringReadingNumberBookReading = this.readingText.getResources().getString(R.string.reading_number, Integer.valueOf(bookReading));
                // read book.reading > 0 ? View.VISIBLE : View.GONE
                BookReadingViewVISIBLEViewGONE = ((bookReadingIsPos0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // authorText shows the book's summary field.
            TextViewBindingAdapter.setText(this.authorText, BookSummary);

            CoverImageAdapter.loadImage(this.bookCoverImage, BookCover);
            // The reading string is formatted even when reading is 0 and the view is hidden, so
            // reading_number is always resolved with an Integer argument.
            TextViewBindingAdapter.setText(this.readingText, bookReadingStringReadingNumberBookReading);

            // For example, reading 12 shows the view with the formatted count, while reading 0
            // gives GONE.
            this.readingText.setVisibility(BookReadingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.scoreText, bookScoreString);

            // For example, score 4.5f is above 0f and shows scoreText; a score of 0f, or a null
            // book, hides it.
            this.scoreText.setVisibility(BookScoreIsPos0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, bookName);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the ranked-book row binding by mapping the row's views and pushing BookInfo values
 * into them. setBook stores the book, marks a dirty bit and requests a rebind; executeBindings
 * later takes and clears the dirty bits under the lock and, when the book bit or the
 * invalidate-all bit is set, writes title, summary, score, reading count and cover. The score and
 * reading views are hidden when their values are not positive, so a row with no score or no
 * readers collapses those views.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import reader.pagesnap.CoverImageAdapter;

import cn.valtatra.reader.R;

public class BookRankItemBindingImpl extends BookRankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; only position_text is located by id, mapped into slot 6 of the
        // bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.position_text, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Seven slots are mapped: the root at 0, the views at 1 to 5, and position_text at 6 from
     * sViewsWithIds.
     */
    public BookRankItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots are cast to the parent constructor's parameter order, which differs from slot
     * order: author is slot 3, cover 1, position 6, reading 5, score 4, title 2.
     */
    private BookRankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
            );
        // Clears the tags used to find the views so later tag-based lookups do not see them;
        // position_text was found by id and keeps its tag.
        this.authorText.setTag(null);
        this.bookCoverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.readingText.setTag(null);
        this.scoreText.setTag(null);
        this.titleText.setTag(null);
        // The root tag must be set before invalidateAll so the first requested rebind applies to a
        // fully registered binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits with the full-refresh bit;
                // the 0x3 mask in executeBindings then still rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setBook or invalidateAll until executeBindings takes and clears the flags.
     */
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
        // Any other variable id returns false so the caller knows this layout does not use that
        // variable.
        if (3 == variableId) {
            setBook((cn.valtatra.reader.entity.bean.BookInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.reader.entity.bean.BookInfo Book) {
        // The field is written before the dirty bit is set, so a rebind triggered by the bit reads
        // the new book.
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change before the rebind is queued; the view update
        // itself happens later in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The row observes no fields of the book, so changes inside a BookInfo after setBook are not
     * shown until setBook or invalidateAll runs again.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setBook arriving during binding
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one book even if setBook runs meanwhile.
        cn.valtatra.reader.entity.bean.BookInfo book = mBook;
        java.lang.String bookReadingMBookGetReadingInt0 = null;
        java.lang.String bookSummary = null;
        java.lang.String bookName = null;
        boolean bookScore0 = false;
        int readingTextVISIBLEReadingTextGONE = 0;
        int bookReading = 0;
        java.lang.String bookCover = null;
        java.lang.String bookScoreString = null;
        boolean bookScore = false;
        float bookScore1 = 0f;
        int readingTextVISIBLEReadingTextGONE1 = 0;

        // Both the book bit 0x1 and the full-refresh bit 0x2 fall in this mask, so either one
        // recomputes all values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null book every value keeps its default: null strings, score 0 and
                // reading 0, which leads both score and reading views to be GONE.
                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.summary
                    bookSummary = book.getSummary();
                    // read book.score
                    bookScore1 = book.getScore();
                    // read book.scoreString
                    bookScoreString = book.getScoreString();
                    // read book.reading
                    bookReading = book.getReading();
                    // read book.cover
                    bookCover = book.getCover();
                }


                // read book.score > 0
                bookScore0 = (bookScore1) > (0f);
                // read the reading count text for book.reading
                bookReadingMBookGetReadingInt0 = readingText.getResources().getString(2131821018, bookReading);
                // read book.reading > 0
                bookScore = (bookReading) > (0);
            // These branches only set bits in the local copy; the visibility values below come
            // from the booleans directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(bookScore0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bookScore) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read book.score > 0 ? View.VISIBLE : View.GONE
                readingTextVISIBLEReadingTextGONE = ((bookScore0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read book.reading > 0 ? View.VISIBLE : View.GONE
                readingTextVISIBLEReadingTextGONE1 = ((bookScore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // A score of 4.5 with reading 0 gives scoreText VISIBLE showing the score string, and
        // readingText GONE while still holding its formatted text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookSummary);
            // Cover loading goes through the app's CoverImageAdapter, which also receives a null
            // cover when no book is set.
            CoverImageAdapter.loadCover(this.bookCoverImage, bookCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingText, bookReadingMBookGetReadingInt0);
            // readingText visibility follows reading > 0, while the next visibility line drives
            // scoreText from score > 0.
            this.readingText.setVisibility(readingTextVISIBLEReadingTextGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, bookScoreString);
            this.scoreText.setVisibility(readingTextVISIBLEReadingTextGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
        flag 2 (0x4L): book.score > 0 ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): book.score > 0 ? View.VISIBLE : View.GONE == true
        flag 4 (0x10L): book.reading > 0 ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): book.reading > 0 ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}

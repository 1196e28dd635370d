/*
 * Fills the book layout from a BookInfo: cover, name, author, introduction, a source icon, and
 * three counters for words, score and readers. setBook records the change in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those flags under the lock, reads each
 * book property once, and works out every displayed value. During that pass extra bits, never
 * stored back to the field, record which side of each comparison was taken, so text such as the
 * words-with-unit string is built only on the branch that shows it. Counters at or below zero show
 * a shared fallback string, and the introduction view is hidden only when its text is exactly
 * empty.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BindingAdaptersKt;

import reader.pagesnap.CoverImageAdapter;

public class BookBindingImpl extends BookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id rather than by tag; this table puts
        // them in slots 9 to 19 of the bindings array, after the tagged slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.valtatra.reader.R.id.toolbar, 9);
        sViewsWithIds.put(cn.valtatra.reader.R.id.app_bar_layout, 10);
        sViewsWithIds.put(cn.valtatra.reader.R.id.scrollable_layout, 11);
        sViewsWithIds.put(cn.valtatra.reader.R.id.tag_scroll_view, 12);
        sViewsWithIds.put(cn.valtatra.reader.R.id.tag_group, 13);
        sViewsWithIds.put(cn.valtatra.reader.R.id.center_line_view, 14);
        sViewsWithIds.put(cn.valtatra.reader.R.id.recycler, 15);
        sViewsWithIds.put(cn.valtatra.reader.R.id.overlay_view, 16);
        sViewsWithIds.put(cn.valtatra.reader.R.id.try_read_button, 17);
        sViewsWithIds.put(cn.valtatra.reader.R.id.search_resource_button, 18);
        sViewsWithIds.put(cn.valtatra.reader.R.id.loading_bar, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: 0 is the root, 1 to 8 are the tagged views (cover, name, author, summary,
        // source icon, score, words, reader), and 9 to 19 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (cn.valtatra.reader.widget.TopBar) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared only on the views that mapBindings found by tag, slots 0 to 8; the
        // id-mapped views are not touched.
        this.authorText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.readerLabel.setTag(null);
        this.scoreLabel.setTag(null);
        this.sourceIconView.setTag(null);
        this.summaryText.setTag(null);
        this.wordsLabel.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass fills every view even if setBook
        // is never called, binding the null-book defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with just 0x2; the branch bits 0x4 to 0x200 exist only
                // in the local copy inside executeBindings, so nothing else needs keeping.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the book bit or the invalidate-all bit is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 maps to the book; any other id returns false without changing anything.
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
        this.mBook = Book;
        synchronized(this) {
            // Set under the lock and before requestRebind, so the scheduled pass cannot miss this
            // change.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding for property 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this never asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setBook during this pass sets a new bit
        // and triggers another pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wordsWithUnit = null;
        long wordsInt = 0;
        java.lang.String bookAuthor = null;
        boolean bookScoreGreaterThanZero = false;
        float bookScore = 0f;
        java.lang.String bookCover = null;
        boolean bookWordsIntGreaterThanZero = false;
        java.lang.String bookName = null;
        java.lang.String bookScoreString = null;
        java.lang.String scoreText = null;
        java.lang.String wordsText = null;
        java.lang.String readerText = null;
        cn.valtatra.reader.entity.bean.BookInfo book = mBook;
        boolean bookReadingGreaterThanZero = false;
        java.lang.String bookReadingString = null;
        int bookSourceResId = 0;
        int bookReading = 0;
        java.lang.String bookIntroduction = null;
        boolean bookIntroductionIsEmpty = false;
        int summaryVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null book every local keeps its default: counters 0, score 0f, null
                // strings and resource id 0.
                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.score
                    bookScore = book.getScore();
                    // read book.cover
                    bookCover = book.getCover();
                    // read book.wordsInt
                    wordsInt = book.getWordsInt();
                    // read book.reading
                    bookReading = book.getReading();
                    // read book.author
                    bookAuthor = book.getAuthor();
                    // read book.introduction
                    bookIntroduction = book.getIntroduction();
                    // read book.sourceResId
                    bookSourceResId = book.getSourceResId();
                }


                // read book.score > 0f
                bookScoreGreaterThanZero = (bookScore) > (0f);
                // read book.wordsInt > 0
                bookWordsIntGreaterThanZero = (wordsInt) > (0);
                // read book.reading > 0
                bookReadingGreaterThanZero = (bookReading) > (0);
                // read book.introduction == ""
                bookIntroductionIsEmpty = "".equals(bookIntroduction);
                // Each comparison sets one of a pair of local bits, here 0x80 for a positive score
                // and 0x40 otherwise; the inner 0x3 test always holds because the outer block
                // already required it.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookScoreGreaterThanZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Words: 0x8 when wordsInt is above zero, 0x4 when it is zero or negative.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookWordsIntGreaterThanZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // Readers: 0x200 when reading is above zero, 0x100 otherwise.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookReadingGreaterThanZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Introduction: 0x20 when it equals "", and 0x10 otherwise, including when it is
                // null.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookIntroductionIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read book.introduction == "" ? View.GONE : View.VISIBLE
                summaryVisibility = ((bookIntroductionIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Built only on the positive branch: wordsInt 12 gives "12W"; with 0 the string stays null
        // and the fallback is shown instead.
        if ((dirtyFlags & 0x8L) != 0) {
                // read book.wordsInt + "W"
                wordsWithUnit = (java.lang.String.valueOf(wordsInt)) + ("W");
        }
        // A reading of 350 becomes "350"; a zero or negative count skips this step.
        if ((dirtyFlags & 0x200L) != 0) {
                // read book.reading as text
                bookReadingString = java.lang.String.valueOf(bookReading);
        }
        // The score text comes from the book's own getScoreString rather than from bookScore, and
        // it is read only when the score is positive.
        if ((dirtyFlags & 0x80L) != 0) {
                if (book != null) {
                    // read book.scoreString
                    bookScoreString = book.getScoreString();
                }
        }
        // All three fallbacks use the same string resource, fetched through each label's own
        // Resources; for example, score 0 with 120 readers shows the fallback in the score label
        // and "120" in the reader label.
        if ((dirtyFlags & 0x3L) != 0) {
                // values not above zero fall back to the default text
                wordsText = ((bookWordsIntGreaterThanZero) ? (wordsWithUnit) : (this.wordsLabel.getResources().getString(2131820946)));
                scoreText = ((bookScoreGreaterThanZero) ? (bookScoreString) : (this.scoreLabel.getResources().getString(2131820946)));
                readerText = ((bookReadingGreaterThanZero) ? (bookReadingString) : (this.readerLabel.getResources().getString(2131820946)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is rewritten on each pass triggered by bit 0x1 or 0x2; no view is
            // skipped, because every value depends on the single book variable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            CoverImageAdapter.load(this.coverImage, bookCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bookName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerLabel, readerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreLabel, scoreText);
            // bindSrc receives the book's source resource id, which is 0 when no book is set.
            BindingAdaptersKt.bindSrc(this.sourceIconView, bookSourceResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, bookIntroduction);
                // A null introduction is not equal to "", so the summary stays VISIBLE with no
                // text; only an exactly empty string hides it with GONE.
                this.summaryText.setVisibility(summaryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordsLabel, wordsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): book
        flag 1 (0x2L): null
        flag 2 (0x4L): book.wordsInt > 0 false
        flag 3 (0x8L): book.wordsInt > 0 true
        flag 4 (0x10L): book.introduction == "" false
        flag 5 (0x20L): book.introduction == "" true
        flag 6 (0x40L): book.score > 0f false
        flag 7 (0x80L): book.score > 0f true
        flag 8 (0x100L): book.reading > 0 false
        flag 9 (0x200L): book.reading > 0 true
    flag mapping end*/
}

/*
 * Pushes the fields of a BookDetails into the book details views. setBook and invalidateAll set a
 * dirty bit under the instance lock and request a rebind; executeBindings later takes and clears
 * the bits, reads the book once, derives label text and visibility, and writes them through
 * binding adapters. Eleven views are mapped by id into slots 9 to 19, while the root and eight
 * bound views fill slots 0 to 8 and have their tags cleared after mapping. No observable fields
 * are tracked, so changes inside a BookDetails appear only after setBook or invalidateAll runs
 * again.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.BR;
import cn.valtatra.reader.R;

public class BookDetailsScreenBindingImpl extends BookDetailsScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each id-only view with its slot in the bindings array; the constructor reads slots
        // 9 to 19 back by these same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.scrollableLayout, 11);
        sViewsWithIds.put(R.id.tagScrollView, 12);
        sViewsWithIds.put(R.id.tagGroup, 13);
        sViewsWithIds.put(R.id.centerLineView, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.overlayView, 16);
        sViewsWithIds.put(R.id.tryReadButton, 17);
        sViewsWithIds.put(R.id.searchResourceButton, 18);
        sViewsWithIds.put(R.id.addToBookshelfButton, 19);
    }
    /**
     * Root view from slot 0, held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 20 given to mapBindings is the bindings array length, one slot for each index 0 to 19
     * read below.
     */
    public BookDetailsScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BookDetailsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable objects are registered; each cast must
        // match the view type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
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
        // Tags on the slot 0 to 8 views are cleared once the bindings array holds them.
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
        // The root tag lets DataBindingUtil find this binding from the view; invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale; it overwrites rather than ORs, yet it still
                // falls inside the 0x3 mask executeBindings checks, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by setBook or invalidateAll has not yet been consumed by
     * executeBindings.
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

    /**
     * Only the book variable id is accepted; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.book == variableId) {
            setBook((cn.valtatra.reader.model.book.BookDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBook(@Nullable cn.valtatra.reader.model.book.BookDetails Book) {
        this.mBook = Book;
        synchronized(this) {
            // Bit 0x1 marks the book as changed, set under the same lock executeBindings uses to
            // swap the flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.book);
        super.requestRebind();
    }

    /**
     * With no observable fields registered there is nothing to react to, so every field change
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setBook arriving mid-bind sets a
        // fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String authorText = null;
        cn.valtatra.reader.model.book.BookDetails book = mBook;
        float BookScore = 0.0f;
        java.lang.String cover = null;
        long BookWordsInt = 0;
        int BookReading = 0;
        java.lang.String name = null;
        java.lang.String source = null;
        boolean wordsLabelVisibility = false;
        boolean readerLabelVisibility = false;
        java.lang.String summary = null;
        int summaryVisibility = 0;
        boolean scoreLabelVisibility = false;
        int sourceResId = 0;
        boolean summaryEmpty = false;
        java.lang.String wordsText = null;
        java.lang.String readerText = null;
        java.lang.String scoreText = null;

        // Runs only when bit 0x1 or 0x2 is set. A null book leaves every value at its default,
        // numbers 0 and strings null, so the three numeric labels later show the fallback string.
        if ((dirtyFlags & 0x3L) != 0) {

                if (book != null) {
                    // read book.name
                    name = book.getName();
                    // read book.score
                    BookScore = book.getScore();
                    // read book.cover
                    cover = book.getCover();
                    // read book.wordsInt
                    BookWordsInt = book.getWordsInt();
                    // read book.reading
                    BookReading = book.getReading();
                    // read book.source
                    source = book.getSource();
                    // read book.author
                    authorText = book.getAuthor();
                    // read book.introduction
                    summary = book.getIntroduction();
                    // read book.getSourceResId()
                    sourceResId = book.getSourceResId();
                }


                // read book.wordsInt > 0
                wordsLabelVisibility = (BookWordsInt) > (0L);
                // read book.reading > 0
                readerLabelVisibility = (BookReading) > (0);
                // read book.introduction == ""
                summaryEmpty = "".equals(summary);
            // Each positive check adds a bit that enables its formatted-text step below, 0x8 for
            // words, 0x200 for readers and 0x80 for score; wordsInt 1200, reading 0 and score 8.5
            // add 0x8, 0x100 and 0x80, and wordsText becomes 1200W.
            if((dirtyFlags & 0x3L) != 0) {
                if(wordsLabelVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(readerLabelVisibility) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read book.score > 0
                scoreLabelVisibility = (BookScore) > (0.0f);
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreLabelVisibility) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // summaryEmpty is true only for the exact empty string, so a null introduction,
            // including the null-book case, keeps the summary visible with no text.
            if((dirtyFlags & 0x3L) != 0) {
                if(summaryEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the summary is hidden when the book has no introduction
                summaryVisibility = summaryEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                wordsText = java.lang.String.valueOf(BookWordsInt) + "W";
        }
        if ((dirtyFlags & 0x200L) != 0) {
                readerText = java.lang.String.valueOf(BookReading);
        }
        // Score text comes from the book's own formatting and is read only when the score is above
        // zero.
        if ((dirtyFlags & 0x80L) != 0) {
                if (book != null) {
                    scoreText = book.getScoreString();
                }
        }
        // A label whose value is not positive gets the same string resource instead, so with
        // reading 0 the reader label shows that text rather than 0.
        if ((dirtyFlags & 0x3L) != 0) {
                wordsText = ((wordsLabelVisibility) ? (wordsText) : (this.wordsLabel.getResources().getString(2131820961)));
                scoreText = ((scoreLabelVisibility) ? (scoreText) : (this.scoreLabel.getResources().getString(2131820961)));
                readerText = ((readerLabelVisibility) ? (readerText) : (this.readerLabel.getResources().getString(2131820961)));
        }
        // Views are written only when bit 0x1 or 0x2 was set, so a pass without either touches
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorText);
            reader.pagesnap.CoverImageAdapter.loadCover(this.coverImage, cover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readerLabel, readerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreLabel, scoreText);
            // The icon comes from the book's resource id, while the book's source string becomes
            // its content description below.
            app.ui.BindingAdaptersKt.bindSrc(this.sourceIconView, sourceResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
            this.summaryText.setVisibility(summaryVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordsLabel, wordsText);
            if (getBuildSdkInt() >= 4) {
                this.sourceIconView.setContentDescription(source);
            }
        }
    }
    /**
     * The field initializer runs before the constructor body, whose invalidateAll replaces this
     * all-ones value with 0x2 before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

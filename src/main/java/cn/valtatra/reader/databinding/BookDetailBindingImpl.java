/*
 * Fills the book detail views from a BookInfo and tracks pending work with a bit mask. setBook or
 * invalidateAll set a low bit and request a rebind. executeBindings later takes and clears the
 * mask under the object lock, reads the book once, and writes the author, cover, name, summary,
 * source icon and three stat labels. Bit 0x1 means the book changed and 0x2 means everything is
 * invalid, so mask 0x3 gates all writes. Higher bits record per-stat choices made in the same
 * pass, deciding whether a label shows its number or a shared string resource.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.BR;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.BindingAdaptersKt;

import reader.pagesnap.CoverImageAdapter;

public class BookDetailBindingImpl extends BookDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each key with an index into the bindings array that mapBindings fills, and the
        // constructor reads those indices back. For example, slot 9 becomes the toolbar and slot
        // 20 the add-to-bookshelf button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297442, 9);
        sViewsWithIds.put(2131296447, 10);
        sViewsWithIds.put(2131297247, 11);
        sViewsWithIds.put(2131297368, 12);
        sViewsWithIds.put(2131297367, 13);
        sViewsWithIds.put(2131296615, 14);
        sViewsWithIds.put(2131297199, 15);
        sViewsWithIds.put(2131297101, 16);
        sViewsWithIds.put(2131297462, 17);
        sViewsWithIds.put(2131297253, 18);
        sViewsWithIds.put(2131296947, 19);
        sViewsWithIds.put(2131296427, 20);
    }
    /**
     * The layout's root, slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering slots 0 through 20 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly, because a swapped slot
        // would cast a view to the wrong type and throw ClassCastException. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[20]
            , (AppBarLayout) bindings[10]
            , (TextView) bindings[3]
            , (View) bindings[14]
            , (ShapeableImageView) bindings[1]
            , (CircularProgressIndicator) bindings[19]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[16]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[18]
            , (ImageView) bindings[5]
            , (JustifyTextView) bindings[4]
            , (ChipGroup) bindings[13]
            , (HorizontalScrollView) bindings[12]
            , (TopBar) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            );
        // Clears the tags on the views that receive values, once mapBindings has located them.
        this.authorText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.readerLabel.setTag(null);
        this.scoreLabel.setTag(null);
        this.sourceIconView.setTag(null);
        this.summaryText.setTag(null);
        this.wordsLabel.setTag(null);
        // Stores this binding on the root view so later bind calls on that view return this
        // object.
        setRootTag(root);
        // Forces the first executeBindings to write every view even if setBook is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, since 0x2 alone already makes executeBindings
                // rewrite everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by setBook, means executeBindings has yet to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets generic code set the book by BR id. Any other id is ignored and reported with
        // false.
        if (BR.book == variableId) {
            setBook((BookInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable BookInfo Book) {
        // The book is stored before the bit is raised, so a pass that sees 0x1 also sees this
        // value.
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the book property, then schedules executeBindings. Repeated calls
        // before it runs only set the same 0x1 bit again.
        notifyPropertyChanged(BR.book);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setBook that arrives during this
        // pass raises 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from a single book even if setBook runs meanwhile.
        BookInfo book = mBook;
        String bookName = null;
        String bookCover = null;
        String bookAuthor = null;
        String bookIntroduction = null;
        int sourceIconResId = 0;
        float bookScore = 0.0f;
        long bookWordsInt = 0;
        int bookReading = 0;
        boolean hasScore = false;
        boolean hasWords = false;
        boolean hasReading = false;
        int summaryVisibility = View.VISIBLE;

        // This block runs only when the book changed or everything was invalidated. With a null
        // book every value keeps its default, so score, words and reading are 0 and all three
        // labels use the fallback resource.
        if ((dirtyFlags & 0x3L) != 0) {
                if (book != null) {
                    bookName = book.getName();
                    bookScore = book.getScore();
                    bookCover = book.getCover();
                    bookWordsInt = book.getWordsInt();
                    bookReading = book.getReading();
                    bookAuthor = book.getAuthor();
                    bookIntroduction = book.getIntroduction();
                    sourceIconResId = book.getSourceResId();
                }

                // A stat counts as present only when strictly positive, so a zero or negative
                // value is treated as missing.
                hasScore = bookScore > 0.0f;
                hasWords = bookWordsInt > 0;
                hasReading = bookReading > 0;
                // A null introduction is not equal to the empty string, so a book without one
                // still shows the summary view. Only an exact empty string hides it.
                boolean introductionEmpty = "".equals(bookIntroduction);
                if((dirtyFlags & 0x3L) != 0) {
                    // Each stat sets one of two bits: a score of 8.5 sets 0x80 and a score of 0
                    // sets 0x40. The text lines below read only the positive bit.
                    if(hasScore) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasWords) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasReading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(introductionEmpty) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // GONE removes the summary from the layout rather than leaving blank space.
                summaryVisibility = introductionEmpty ? View.GONE : View.VISIBLE;
        }

        // For 1200 words, 0x8 is set and the text is "1200W". For 0 words the bit is clear and the
        // text stays null.
        String wordsText = (dirtyFlags & 0x8L) != 0 ? String.valueOf(bookWordsInt) + "W" : null;
        String readingText = (dirtyFlags & 0x200L) != 0 ? String.valueOf(bookReading) : null;
        // The shown score comes from the book's own formatting, not from bookScore, and the null
        // check means no book yields no text.
        String scoreText = (dirtyFlags & 0x80L) != 0 && book != null ? book.getScoreString() : null;
        String wordsLabelText = null;
        String scoreLabelText = null;
        String readerLabelText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // missing values fall back to the same string resource
            wordsLabelText = hasWords ? wordsText : wordsLabel.getResources().getString(2131820946);
            scoreLabelText = hasScore ? scoreText : scoreLabel.getResources().getString(2131820946);
            readerLabelText = hasReading ? readingText : readerLabel.getResources().getString(2131820946);
        }
        // All writes happen together from one snapshot, so every bound view reflects the same
        // book.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            CoverImageAdapter.loadCover(this.coverImage, bookCover);
            TextViewBindingAdapter.setText(this.nameText, bookName);
            TextViewBindingAdapter.setText(this.readerLabel, readerLabelText);
            TextViewBindingAdapter.setText(this.scoreLabel, scoreLabelText);
            // A resource id of 0 is passed when no book is set.
            BindingAdaptersKt.bindSrc(this.sourceIconView, sourceIconResId);
            TextViewBindingAdapter.setText(this.summaryText, bookIntroduction);
            this.summaryText.setVisibility(summaryVisibility);
            TextViewBindingAdapter.setText(this.wordsLabel, wordsLabelText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

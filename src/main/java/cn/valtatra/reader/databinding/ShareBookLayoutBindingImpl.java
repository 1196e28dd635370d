/*
 * Fills the book share card from three variables: book text, palette colors from a swatch, and a
 * typeface. Each setter stores its field, raises its own bit in mDirtyFlags, notifies observers
 * and requests a rebind. executeBindings clears the flags under the lock and then runs only the
 * groups whose bits are set. Book bits drive the author, title and statistics text, swatch bits
 * drive text colors, and typeface bits drive fonts. invalidateAll sets a bit that every group
 * checks, so the first pass writes all three.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareBookLayoutBindingImpl extends ShareBookLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views have ids but no binding expressions. mapBindings puts them in slots 7
        // to 10, after the expression views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297281, 7);
        sViewsWithIds.put(2131297345, 8);
        sViewsWithIds.put(2131296690, 9);
        sViewsWithIds.put(2131297282, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 is typeface, 0x2 book, 0x4 swatch and 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;
    public ShareBookLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: seven tagged expression views plus the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShareBookLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Only views with binding expressions get their tags cleared. coverImage, shareLayout,
        // shareTimelineButton and strokeView were found by id and are left alone.
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.nicknameText.setTag(null);
        this.statisticsText.setTag(null);
        this.witnessedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes the 0xa, 0xc and 0x9 checks, so one full rebind refreshes text,
                // colors and typefaces.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. Any unknown id
        // returns false.
        if (40 == variableId) {
            setTypeface((android.graphics.Typeface) variable);
        }
        else if (3 == variableId) {
            setBook((cn.valtatra.reader.model.entity.Book) variable);
        }
        else if (37 == variableId) {
            setSwatch((androidx.palette.graphics.Palette.Swatch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeface(@Nullable android.graphics.Typeface Typeface) {
        this.mTypeface = Typeface;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setBook(@Nullable cn.valtatra.reader.model.entity.Book Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSwatch(@Nullable androidx.palette.graphics.Palette.Swatch Swatch) {
        this.mSwatch = Swatch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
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
            // Flags are taken and cleared in one locked step, so a setter that runs mid-pass
            // raises a bit that causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookName = null;
        int viewAuthorTextAndroidColor = 0;
        int swatchBodyTextColor = 0;
        android.graphics.Typeface typeface = mTypeface;
        java.lang.String bookStatistics = null;
        cn.valtatra.reader.model.entity.Book book = mBook;
        java.lang.String bookAuthor = null;
        int bookTotal = 0;
        java.lang.String quotedBookName = null;
        long bookTime = 0;
        long bookMinutes = 0;
        androidx.palette.graphics.Palette.Swatch swatch = mSwatch;

        // 0xa is the book bit or the full-rebind bit. For example, after only setBook the flags
        // are 0x2: this block and the text block run, while the color check (0x2 & 0xc) and the
        // typeface check (0x2 & 0x9) are both zero.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null book the name and author stay null and the total and time stay 0.
                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.total
                    bookTotal = book.getTotal();
                    // read book.author
                    bookAuthor = book.getAuthor();
                    // read book.time
                    bookTime = book.getTime();
                }


                // read (("《") + (book.name)) + ("》")
                quotedBookName = (("《") + (bookName)) + ("》");
                // read (book.time) / (60)
                bookMinutes = ((bookTime) / (60L));
                // total, hours and remaining minutes
                bookStatistics = this.statisticsText.getResources().getString(2131821020, bookTotal, bookMinutes / 60L, bookMinutes % 60L);
        }
        // 0xc is the swatch bit or the full-rebind bit.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null swatch both colors stay 0, which as an ARGB color int is fully
                // transparent.
                if (swatch != null) {
                    // read swatch.titleTextColor
                    viewAuthorTextAndroidColor = swatch.getTitleTextColor();
                    // read swatch.bodyTextColor
                    swatchBodyTextColor = swatch.getBodyTextColor();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // The adapter leaves a view alone when the new text equals the text it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, quotedBookName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statisticsText, bookStatistics);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The title color goes to author, date, nickname and statistics, and the body color to
            // name and witnessed text.
            this.authorText.setTextColor(viewAuthorTextAndroidColor);
            this.dateText.setTextColor(viewAuthorTextAndroidColor);
            this.nameText.setTextColor(swatchBodyTextColor);
            this.nicknameText.setTextColor(viewAuthorTextAndroidColor);
            this.statisticsText.setTextColor(viewAuthorTextAndroidColor);
            this.witnessedText.setTextColor(swatchBodyTextColor);
        }
        // 0x9 is the typeface bit or the full-rebind bit. witnessedText is not in this list, so it
        // keeps its own typeface.
        if ((dirtyFlags & 0x9L) != 0) {

            this.authorText.setTypeface(typeface);
            this.dateText.setTypeface(typeface);
            this.nameText.setTypeface(typeface);
            this.nicknameText.setTypeface(typeface);
            this.statisticsText.setTypeface(typeface);
        }
    }
}

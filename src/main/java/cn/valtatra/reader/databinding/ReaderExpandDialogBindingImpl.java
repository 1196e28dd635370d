/*
 * Fills the expand dialog from a Book and styles it from a ReaderPaint. setBook and setPaint store
 * the value, set dirty bit 0x2 or 0x1 and request a rebind, and invalidateAll sets 0x4.
 * executeBindings swaps the flags out under the lock and reads the book's author, cover and name
 * and the paint's typeface and theme content colour. It then writes the book values before the
 * paint values, each group only when its mask matches. The cover is loaded through
 * CoverImageAdapter.loadCover, while the text goes through the data binding text adapter.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import reader.pagesnap.CoverImageAdapter;

import app.paint.ReaderPaint;

public class ReaderExpandDialogBindingImpl extends ReaderExpandDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content_layout and recycler have ids but no binding expression, so they fill slots 7 and
        // 8 of the nine-slot array.
        sViewsWithIds.put(cn.valtatra.reader.R.id.content_layout, 7);
        sViewsWithIds.put(cn.valtatra.reader.R.id.recycler, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View backgroundView;

    public ReaderExpandDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReaderExpandDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here are 1 for the close button, 2 the cover, 3 the title, 4 the author and
        // 5 the time view. Slot 0 is the root, and slot 6 is the background view kept privately.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[3]
            );
        this.authorView.setTag(null);
        this.closeButton.setTag(null);
        this.coverView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (android.view.View) bindings[6];
        this.backgroundView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        // invalidateAll comes last because the pass it queues touches every field assigned above,
        // including rootLayout and backgroundView.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both mask 0x5 and mask 0x6, so the first pass fills the text, the
                // cover and the colours together.
                mDirtyFlags = 0x4L;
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
        // 24 is the paint and 3 the book. Any other id returns false and changes nothing.
        if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else if (3 == variableId) {
            setBook((cn.valtatra.reader.model.entity.Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setBook(@Nullable cn.valtatra.reader.model.entity.Book Book) {
        this.mBook = Book;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to clear the flags, so
            // a book set during a pass is not lost.
            mDirtyFlags |= 0x2L;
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
        int paintThemeContentInt = 0;
        ReaderPaint paint = mPaint;
        java.lang.String bookAuthorBook = null;
        cn.valtatra.reader.model.entity.Book book = mBook;
        android.graphics.Typeface paintTypefaceTypeface = null;
        java.lang.String bookCoverBook = null;
        java.lang.String bookName = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;

        // Mask 0x5 means the paint changed or everything was invalidated. If the paint or its
        // theme is null, the content colour stays 0 and the typeface stays null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypefaceTypeface = paint.getTypeface();
                }


                if (paintTheme != null) {
                    // read paint.theme.content
                    paintThemeContentInt = paintTheme.getContent();
                }
        }
        // Mask 0x6 means the book changed or everything was invalidated. Example: after setBook
        // alone the flags are 0x2. Since 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, only the author, cover
        // and title are rewritten, and the colours are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                if (book != null) {
                    // read book.author
                    bookAuthorBook = book.getAuthor();
                    // read book.cover
                    bookCoverBook = book.getCover();
                    // read book.name
                    bookName = book.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, bookAuthorBook);
            // A null book passes a null cover string here, together with null author and title
            // text.
            CoverImageAdapter.loadCover(this.coverView, bookCoverBook);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, bookName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.authorView.setTextColor(paintThemeContentInt);
            this.authorView.setTypeface(paintTypefaceTypeface);
            // The background view is filled with the same content colour used for the text, not
            // with a separate theme colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContentInt));
            // timeView receives only colour and typeface from this binding; its text is never set
            // here.
            this.timeView.setTextColor(paintThemeContentInt);
            this.timeView.setTypeface(paintTypefaceTypeface);
            this.titleView.setTextColor(paintThemeContentInt);
            this.titleView.setTypeface(paintTypefaceTypeface);
            // setImageTintList needs API 21, so older builds leave the close button's tint as laid
            // out.
            if (getBuildSdkInt() >= 21) {
                this.closeButton.setImageTintList(Converters.convertColorToColorStateList(paintThemeContentInt));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): book
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills the summary TextView of markdown_cover from a Book and a ReaderPaint. Each setter stores
 * its value, sets a dirty bit and schedules a rebind. executeBindings later reads and clears the
 * bits under the lock and rewrites only the view properties whose inputs changed. Bit 0x1 marks
 * the book, 0x2 the paint and 0x4 a full refresh, which the constructor sets through invalidateAll
 * so the first pass applies both.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

public class MarkdownCoverBindingImpl extends MarkdownCoverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts summary_text in slot 1 of the array built by mapBindings; slot 0 holds the root,
        // which is why the constructor asks for two slots.
        sViewsWithIds.put(R.id.summary_text, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // variables

    public MarkdownCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MarkdownCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bindings start dirty, so the view is filled on the first rebind even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4 rather than OR-ing it in, since 0x4 alone selects
                // both the book branch and the paint branch of executeBindings.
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
        // Routes each known variable id to its setter and returns false for any other id, so the
        // caller learns the variable does not belong to this layout. A value of the wrong type
        // fails the cast with ClassCastException.
        if (3 == variableId) {
            setBook((cn.valtatra.reader.model.entity.Book) variable);
        }
        else if (24 == variableId) {
            setPaint((app.paint.ReaderPaint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.reader.model.entity.Book Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPaint(@Nullable app.paint.ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing the bits inside one lock means a setter that runs during
            // this pass marks fresh bits that the next rebind will see.
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.entity.Book book = mBook;
        java.lang.String bookSummary = null;

        // The mask 0x5 means book or full refresh. After setPaint alone the bits are 0x2, and 0x2
        // & 0x5 is 0, so the summary text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
                if (book != null) {
                    // read book.summary
                    bookSummary = book.getSummary();
                }
        }
        app.paint.ReaderPaint paint = mPaint;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        android.graphics.Typeface paintTypeface = null;
        int paintThemeContent = 0;

        // The mask 0x6 means paint or full refresh. With a null paint or null theme the colour
        // stays 0, which is fully transparent, and the typeface stays null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }
                if (paintTheme != null) {
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.summaryText.setTextColor(paintThemeContent);
            this.summaryText.setTypeface(paintTypeface);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, bookSummary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the back-cover binding by turning a Book and a ReaderPaint into text, a cover image,
 * colors and a typeface on the layout's views. Setters store the new value, set a dirty bit and
 * request a rebind. executeBindings later reads and clears the dirty bits under the instance lock,
 * then reruns only the book part, the paint part, or both. The constructor maps the inflated view
 * tree into thirteen slots and hands them to the superclass as typed fields. It ends with
 * invalidateAll, so the first pass applies both parts even before any variable is set.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.model.entity.Book;

import com.google.android.material.R;

import reader.pagesnap.CoverImageAdapter;

import app.paint.ReaderPaint;

public class MarkdownBackCoverBindingImpl extends MarkdownBackCoverBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views without binding tags to their slots in the bindings array, here
        // slots 10 to 12, which become mipmapView, guideline and stampImage. Slots 0 to 9 are
        // filled by mapBindings from the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297003, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(2131297326, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Bit 0x1 marks the book as changed, 0x2 the paint and 0x4 a full invalidation. The all-ones
     * starting value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MarkdownBackCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 13-entry array whose indices match the slot numbers
        // used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MarkdownBackCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so there is nothing for onFieldChange to track. Each
        // cast picks a slot; for example, slot 3 becomes coverImage, slot 1 becomes view and slot
        // 0 is the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags that mapBindings used to locate views frees them for other use.
        // setRootTag then tags the root so this binding can be found from the view later.
        this.authorText.setTag(null);
        this.coverImage.setTag(null);
        this.markReadButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.statisticsText.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.view.setTag(null);
        this.witnessedText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 is matched by both the book
                // mask 0x5 and the paint mask 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero dirty bit counts as pending, including one set by a setter whose rebind
            // has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable 3 is the book, variable 24 the paint
        boolean variableSet = true;
        if (3 == variableId) {
            setBook((Book) variable);
        }
        else if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else {
            // Unknown IDs are reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable Book Book) {
        this.mBook = Book;
        synchronized(this) {
            // The lock guards only the flag update. notifyPropertyChanged tells observers about
            // the Book property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            // Same pattern as setBook, using bit 0x2 and property 24.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter called during binding sets
            // fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.entity.Book book = mBook;
        ReaderPaint paint = mPaint;
        java.lang.String bookNameString = null;
        java.lang.String bookCoverString = null;
        int bookSpeedInt = 0;
        java.lang.String bookAuthorString = null;
        java.lang.String statusString = null;
        long bookTime = 0;
        boolean bookAllowMarkReadCompleted = false;
        int bookTotal = 0;
        java.lang.String statisticsString = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int ContentColorInt = 0;
        int ForegroundColorInt = 0;
        int ControlColorInt = 0;
        int statusStringRes = 0;
        android.graphics.Typeface paintTypeface = null;
        long bookMinutes = 0;

        // 0x5 matches the book bit or the full-invalidation bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null book leaves the strings null and the numbers 0. The views are then
                // cleared and the statistics are formatted with zeros.
                if (book != null) {
                    // read book.name
                    bookNameString = book.getName();
                    // read book.allowMarkReadCompleted
                    bookAllowMarkReadCompleted = book.getAllowMarkReadCompleted();
                    // read book.total
                    bookTotal = book.getTotal();
                    // read book.speedInt
                    bookSpeedInt = book.getSpeedInt();
                    // read book.author
                    bookAuthorString = book.getAuthor();
                    // read book.cover
                    bookCoverString = book.getCover();
                    // read book.time
                    bookTime = book.getTime();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(bookAllowMarkReadCompleted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // status text depends on book.allowMarkReadCompleted
                statusStringRes = ((bookAllowMarkReadCompleted) ? (2131820763) : (2131821116));
                // The status resource is chosen by allowMarkReadCompleted, which stays false for a
                // null book, so the second resource is used then. The statistics then split
                // bookTime into bookMinutes and then hours and minutes; for example, bookTime 7500
                // gives bookMinutes 125, formatted as 2 and 5 alongside total and speedInt.
                statusString = this.statusText.getResources().getString(statusStringRes);
                // read book.time / 60
                bookMinutes = bookTime / 60;
                // total, hours, remaining minutes and speed
                statisticsString = statisticsText.getResources().getString(2131821020, Integer.valueOf(bookTotal), Long.valueOf(bookMinutes / 60), Long.valueOf(bookMinutes % 60), Integer.valueOf(bookSpeedInt));
        }
        // 0x6 matches the paint bit or the full-invalidation bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null paint or null theme leaves the colors at 0 and the typeface null, and
                // those values are still applied below.
                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }


                if (paintTheme != null) {
                    // read paint.theme.foreground
                    ForegroundColorInt = paintTheme.getForeground();
                    // read paint.theme.control
                    ControlColorInt = paintTheme.getControl();
                    // read paint.theme.content
                    ContentColorInt = paintTheme.getContent();
                }
        }
        // Book-derived values reach the views only when the book bit or the full-invalidation bit
        // was set. loadCover receives the cover string even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookAuthorString);
            CoverImageAdapter.loadCover(this.coverImage, bookCoverString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statisticsText, statisticsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookNameString);
            // The cover's content description is set to the book name, so accessibility services
            // announce the title for the image.
            if (getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(bookNameString);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text views take the theme's content color and the paint typeface, while
            // markReadButton uses the control color. view gets a ColorDrawable of the foreground
            // color as its background.
            this.authorText.setTextColor(ContentColorInt);
            this.authorText.setTypeface(paintTypeface);
            this.markReadButton.setTextColor(ControlColorInt);
            this.markReadButton.setTypeface(paintTypeface);
            this.statisticsText.setTextColor(ContentColorInt);
            this.statisticsText.setTypeface(paintTypeface);
            this.statusText.setTextColor(ContentColorInt);
            this.statusText.setTypeface(paintTypeface);
            this.titleText.setTextColor(ContentColorInt);
            this.titleText.setTypeface(paintTypeface);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view, androidx.databinding.adapters.Converters.convertColorToDrawable(ForegroundColorInt));
            this.witnessedText.setTextColor(ContentColorInt);
            // setBackgroundTintList exists only from API 21, so on older devices this code leaves
            // mboundView2 untinted.
            if (getBuildSdkInt() >= 21) {
                this.mboundView2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ContentColorInt));
            }
        }
    }
}

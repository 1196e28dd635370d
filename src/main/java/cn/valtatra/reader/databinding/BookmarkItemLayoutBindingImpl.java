/*
 * Implements the bookmark item binding. Setters record which variable changed in a bit mask and
 * request a rebind. executeBindings later copies the paint's theme colours and typeface, and the
 * bookmark's chapter text, onto the views. Bit 0x1 marks paint, 0x2 marks bookmark and 0x4 marks a
 * full invalidation, so a pass refreshes only the views whose inputs changed, or every view after
 * invalidateAll. The mask is only touched inside synchronized blocks, so a setter and a binding
 * pass never interleave on it.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.BR;
import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Theme;

import app.paint.ReaderPaint;

public class BookmarkItemLayoutBindingImpl extends BookmarkItemLayoutBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that are found by id rather than by
     * a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the recycler; slot 0 (the root) and slot 1 (the title text) are found through
        // their binding tags instead.
        sViewsWithIds.put(R.id.childRecycler, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookmarkItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-slot array: 0 is the root ConstraintLayout,
        // 1 is the title text and 2 is the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BookmarkItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 on its own passes both the 0x5 and the
                // 0x6 tests in executeBindings and so refreshes every view.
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
        // Returns false for any variable id this layout does not declare, so callers can tell that
        // the value was ignored.
        boolean variableSet = true;
        if (BR.paint == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else if (BR.bookmark == variableId) {
            setBookmark((cn.valtatra.reader.entity.bean.Bookmark) variable);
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
        // Notifies observers of this binding's own paint property, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.paint);
        super.requestRebind();
    }
    @Override
    public void setBookmark(@Nullable cn.valtatra.reader.entity.bean.Bookmark Bookmark) {
        this.mBookmark = Bookmark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookmark);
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
            // The mask is read and cleared in one locked step, so a change made while the views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint paint = mPaint;
        cn.valtatra.reader.entity.bean.Bookmark bookmark = mBookmark;
        java.lang.String bookmarkChapter = null;
        Theme paintTheme1 = null;
        android.graphics.Typeface paintTypeface1 = null;
        int paintTranslucent1 = 0;
        int paintContent = 0;

        // 0x5 means paint changed (0x1) or a full invalidation (0x4). A null paint or null theme
        // leaves both colours at 0 and the typeface null, so the tint and the text colour become
        // fully transparent.
        if ((dirtyFlags & 0x5L) != 0) {



                if (paint != null) {
                    // read paint.theme
                    paintTheme1 = paint.getTheme();
                    // read paint.typeface
                    paintTypeface1 = paint.getTypeface();
                }


                if (paintTheme1 != null) {
                    // read paint.theme.translucent
                    paintTranslucent1 = paintTheme1.getTranslucent();
                    // read paint.theme.content
                    paintContent = paintTheme1.getContent();
                }
        }
        // 0x6 means bookmark changed (0x2) or a full invalidation. A null bookmark sets the title
        // text to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (bookmark != null) {
                    // read bookmark.chapter
                    bookmarkChapter = bookmark.getChapter();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setBackgroundTintList exists only from API 21, so older builds keep the layout's own
            // background.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintTranslucent1));
            }
            this.titleText.setTextColor(paintContent);
            this.titleText.setTypeface(paintTypeface1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookmarkChapter);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): bookmark
        flag 2 (0x4L): null
    flag mapping end*/
}

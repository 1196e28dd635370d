/*
 * Fills a finished-reading row from a ReadRecord. The book's cover goes to the image, the record's
 * year to dayLabel, its month to monthLabel, the book's author to summaryText, and "name ·
 * minutes" to titleText. setRecord sets dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings copies and clears those flags under the object lock, then reads the record and
 * its book and writes all five views whenever either bit is set.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

public class ReadFinishedItemLayoutBindingImpl extends ReadFinishedItemLayoutBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = null;
@NonNull
private final ConstraintLayout mboundView0;

public ReadFinishedItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots with no included layouts or id-only views: slot 0 is the root ConstraintLayout and
    // slots 1 to 5 are the bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
}
private ReadFinishedItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot mapping follows the parent constructor's order: 3 is coverImage, 2 is dayLabel, 1 is
    // monthLabel, 5 is summaryText and 4 is titleText.
    super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (BoldTextView) bindings[4]
            );
    this.coverImage.setTag(null);
    this.dayLabel.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.monthLabel.setTag(null);
    this.summaryText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Queues the first binding pass; until a record is set, that pass writes null into every view.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Replaces any pending bits with 0x2; the 0x3 mask in executeBindings treats it the
            // same as a record change.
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
    // Only variable id 31 is accepted and passed to setRecord; other ids return false so the
    // caller can tell the variable is not part of this layout.
    if (31 == variableId) {
        setRecord((ReadRecord) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

@Override
public void setRecord(@Nullable ReadRecord Record) {
    this.mRecord = Record;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells property listeners about id 31 before requesting the rebind that will run
    // executeBindings.
    notifyPropertyChanged(31);
    super.requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind here.
    return false;
}

@Override
public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock, so a setRecord call made during
    // the pass is kept for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String javaLangStringBookNameJavaLangStringForward = null;
    java.lang.String recordBookAuthor = null;
    cn.valtatra.reader.entity.bean.ReadRecord record = mRecord;
    java.lang.String recordBookCover = null;
    java.lang.String recordMonth = null;
    java.lang.String recordYear = null;
    java.lang.String recordBookName = null;
    java.lang.String recordMinutes = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null record leaves every value null, and string concatenation then makes the title
        // "null · null".
        if (record != null) {
        // read record.book
        cn.valtatra.reader.entity.bean.BookInfo recordBook = record.getBook();
        // read record.month
        recordMonth = record.getMonth();
        // read record.year
        recordYear = record.getYear();
        // read record.minutes
        recordMinutes = record.getMinutes();


        // A null book leaves the name, author and cover null while month, year and minutes are
        // still read. With minutes "30", the title becomes "null · 30".
        if (recordBook != null) {
        // read record.book.name
        recordBookName = recordBook.getName();
        // read record.book.author
        recordBookAuthor = recordBook.getAuthor();
        // read record.book.cover
        recordBookCover = recordBook.getCover();
        }
        }


        // read (record.book.name) + (" · ")
        javaLangStringBookNameJavaLangStringForward = (recordBookName) + (" · ");


        // read ((record.book.name) + (" · ")) + (record.minutes)
        recordBookName = (javaLangStringBookNameJavaLangStringForward) + (recordMinutes);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // loadImage receives a null cover whenever the record or its book is missing.
        CoverImageAdapter.loadImage(this.coverImage, recordBookCover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel, recordYear);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthLabel, recordMonth);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, recordBookAuthor);
        // recordBookName was reassigned above to hold the combined "name · minutes" text, so the
        // title shows more than the bare name.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recordBookName);
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): record
    flag 1 (0x2L): null
flag mapping end*/
}

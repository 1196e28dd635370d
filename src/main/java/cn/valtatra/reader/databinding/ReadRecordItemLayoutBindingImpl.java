/*
 * Fills a reading-record row from a ReadRecord. The book's author goes to authorText, its cover to
 * the image, and "name · title" to titleText, where title is the record's own title. The plain
 * book name becomes the cover's content description. setRecord sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings copies and clears the flags under the object lock and
 * rewrites all of these whenever either bit is set.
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

public class ReadRecordItemLayoutBindingImpl extends ReadRecordItemLayoutBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = null;
@NonNull
private final ConstraintLayout mboundView0;

public ReadRecordItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root ConstraintLayout, 1 is the cover, 2 is the title and 3 is the
    // author, as the constructor below casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
}
private ReadRecordItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ShapeableImageView) bindings[1]
            , (BoldTextView) bindings[2]
            );
    this.authorText.setTag(null);
    this.coverImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Queues the first pass; with no record set yet, the views receive null text and a null cover.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Overwrites pending bits with 0x2; since executeBindings tests 0x3, the refresh is
            // the same as after setRecord.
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
    // Variable id 31 is the only one handled; other ids return false, and a non-ReadRecord value
    // throws ClassCastException at the cast.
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
    // Notifies listeners of property 31, then schedules executeBindings through requestRebind.
    notifyPropertyChanged(31);
    super.requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed together, so changes made while the views are being updated
    // raise new bits for a later pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String recordBookJavaLangStringForward = null;
    java.lang.String recordBookNameRecordTitle = null;
    java.lang.String recordBookAuthor = null;
    cn.valtatra.reader.entity.bean.ReadRecord record = mRecord;
    java.lang.String recordBookCover = null;
    java.lang.String recordTitle = null;
    java.lang.String recordBookName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null record, nothing is read and the title becomes "null · null" through string
        // concatenation.
        if (record != null) {
        // read record.title
        recordTitle = record.getTitle();
        // read record.book
        cn.valtatra.reader.entity.bean.BookInfo recordBook = record.getBook();


        // A null book leaves the name, author and cover null, while the record's title is still
        // read. With title "Ch 3", titleText shows "null · Ch 3".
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
        recordBookJavaLangStringForward = (recordBookName) + (" · ");


        // read ((record.book.name) + (" · ")) + (record.title)
        recordBookNameRecordTitle = (recordBookJavaLangStringForward) + (recordTitle);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, recordBookAuthor);
        CoverImageAdapter.loadImage(this.coverImage, recordBookCover);
        // titleText gets the combined "name · title" string, while the cover's content description
        // below uses only the book name.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recordBookNameRecordTitle);

        // The content description is written only when getBuildSdkInt() is at least 4.
        if (getBuildSdkInt() >= 4) {
            this.coverImage.setContentDescription(recordBookName);
        }
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): record
    flag 1 (0x2L): null
flag mapping end*/
}

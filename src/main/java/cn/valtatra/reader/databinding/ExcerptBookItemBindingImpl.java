/*
 * Keeps the book row in step with the bound book by marking dirty bits and then rebuilding the
 * texts and the cover in executeBindings. setBook and invalidateAll set bits under the object lock
 * and ask for a rebind. executeBindings takes and clears those bits under the same lock, reads
 * name, count and cover once, and pushes them into the three views. Changes made inside the book
 * object are not observed, so only a new setBook call or invalidateAll refreshes the row.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.ExcerptBook;
import cn.valtatra.reader.widget.BoldTextView;

import reader.pagesnap.CoverImageAdapter;

public class ExcerptBookItemBindingImpl extends ExcerptBookItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ExcerptBookItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 4-slot array: slot 0 is the root layout, then 1 cover, 2 title and 3
    // author, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ExcerptBookItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
      , (BoldTextView) bindings[2]
      );
    this.authorText.setTag(null);
    this.bookCoverImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the all-ones starting value is replaced by the
    // full-refresh bit and a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit. It is assigned rather than OR-ed, so any pending book bit
        // is dropped, but 0x2 alone still passes the 0x3 test.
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
    if (3 == variableId) {
      setBook((ExcerptBook) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBook(@Nullable ExcerptBook Book) {
    this.mBook = Book;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
      // Snapshot and clear in one locked step: a setBook on another thread either lands before
      // this and is handled now, or sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String bookName = null;
    cn.valtatra.reader.entity.bean.ExcerptBook book = mBook;
    java.lang.String bookCover = null;
    java.lang.String bookCountAndBookCountMCountJavaLangString = null;
    int bookCount1 = 0;

    // Either the book bit or the full-refresh bit triggers the reads. With a null book the
    // defaults stay: name and cover are null and the count is 0, so the author line becomes "0"
    // followed by the fixed suffix. A book with count 12 gives "12" plus the suffix.
    if ((dirtyFlags & 0x3L) != 0) {



            if (book != null) {
                // read book.name
                bookName = book.getName();
                // read book.count
                bookCount1 = book.getCount();
                // read book.cover
                bookCover = book.getCover();
            }


            // read book.count + "条摘抄"
            bookCountAndBookCountMCountJavaLangString = ((bookCount1) + ("\u6761\u6458\u6284"));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookCountAndBookCountMCountJavaLangString);
      CoverImageAdapter.loadCover(this.bookCoverImage, bookCover);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): book
      flag 1 (0x2L): null
    flag mapping end*/
}

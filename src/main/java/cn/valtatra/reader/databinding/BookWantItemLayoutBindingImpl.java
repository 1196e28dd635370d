/*
 * Fills the wanted-book row from a WantBook. setWant stores it, marks a dirty bit and queues a
 * rebind. executeBindings then reads the nested BookInfo to set the author text, the title with
 * chapter and the cover image. Dirty bits are taken and cleared under the lock, so updates
 * arriving mid-pass trigger another pass. The top line and date views are only located by id and
 * receive no values here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.WantBook;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

public class BookWantItemLayoutBindingImpl extends BookWantItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with no binding expression are found by id: top_line fills slot 4 and date_text slot
    // 5.
    sViewsWithIds.put(R.id.top_line, 4);
    sViewsWithIds.put(R.id.date_text, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * 0x1 marks a changed want and 0x2 a full invalidation; -1 sets every bit, so the first pass
   * runs.
   */
  private long mDirtyFlags = -1L;

  public BookWantItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 is the root, 1 the cover, 2 the title and 3 the author, all found by tag, while
    // 4 and 5 are found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BookWantItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ShapeableImageView) bindings[1]
        , (TextView) bindings[5]
        , (BoldTextView) bindings[2]
        , (View) bindings[4]
        );
    this.authorText.setTag(null);
    this.bookCoverImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Either bit passes the 0x3 mask in executeBindings, so assigning 0x2 here still rebinds
        // everything.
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
    // 44 is the want variable's id, also passed to notifyPropertyChanged; other ids return false.
    if (44 == variableId) {
      setWant((WantBook) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWant(@Nullable WantBook Want) {
    this.mWant = Want;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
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
    String bookAuthor = null;
    // nameWithChapter is a StringBuilder and reaches the title as its CharSequence text.
    StringBuilder bookNameWithChapter = null;
    String bookCover = null;
    BookInfo book = null;
    WantBook result = mWant;

    if ((dirtyFlags & 0x3L) != 0) {

                // A null want, or a WantBook with a null book, leaves all three values null. Those
                // nulls still reach the text setters and the cover loader.
                if (result != null) {
                    // read result.book
                    book = result.getBook();
                }

            if (book != null) {
                // read result.book.author
                bookAuthor = book.getAuthor();
                // read result.book.nameWithChapter
                bookNameWithChapter = book.getNameWithChapter();
                // read result.book.cover
                bookCover = book.getCover();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.authorText, bookAuthor);
      // The cover string goes to CoverImageAdapter.loadCover, which puts the image into the
      // shapeable view.
      CoverImageAdapter.loadCover(this.bookCoverImage, bookCover);
      TextViewBindingAdapter.setText(this.titleText, bookNameWithChapter);
    }
  }
}

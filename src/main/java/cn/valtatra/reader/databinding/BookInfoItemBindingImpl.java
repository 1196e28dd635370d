/*
 * Concrete binding for book_info_item that copies a BookInfo's name, summary, score and reading
 * count into the item views and loads its cover. Its state is a dirty-flag bitmask: setBook and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under the object's lock, then updates the views only when the book bit or the full-rebind bit is
 * set. The score and reading views are hidden when their values are not positive.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.entity.bean.BookInfo;

import reader.pagesnap.CoverImageAdapter;

public class BookInfoItemBindingImpl extends BookInfoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public BookInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects six bound views, with index 0 for the root ConstraintLayout and 1 to 5
    // for the children. No include or id maps are needed here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BookInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The index order follows the layout's binding tags: 3 author, 1 cover, 5 reading, 4 score, 2
    // title.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
        );
    // Clearing the tags removes the markers that mapBindings used to find these views.
    this.authorText.setTag(null);
    this.bookCoverImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.readingText.setTag(null);
    this.scoreText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Forces a first full bind, so the views show empty values even before setBook is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks everything stale; plain assignment is enough because a full rebind covers
        // any pending change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero mask counts as pending, including the all-ones starting value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the variable id for book, the same id setBook passes to notifyPropertyChanged; any
    // other id returns false to signal that nothing was applied.
    if (3 == variableId) {
      setBook((cn.valtatra.reader.entity.bean.BookInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBook(@Nullable BookInfo Book) {
    this.mBook = Book;
    synchronized(this) {
      // Bit 0x1 marks the book as changed; OR keeps any other pending bits.
      mDirtyFlags |= 0x1L;
    }
    // Listeners are notified after mBook is stored, so getBook already returns the new value when
    // they run.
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
      // The mask is copied and cleared under the lock, so a setBook arriving mid-bind sets fresh
      // bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String book_name = null;
    java.lang.String book_summary = null;
    float book_score = 0f;
    java.lang.String book_scoreString = null;
    int book_reading = 0;
    java.lang.String book_cover = null;
    boolean bookScorePositive = false;
    boolean bookReadingPositive = false;
    java.lang.String readingTextString = null;
    int bookScoreVisibility = 0;
    int bookReadingVisibility = 0;
    cn.valtatra.reader.entity.bean.BookInfo book = mBook;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null book every read is skipped and the defaults remain: null strings,
                // score 0 and reading 0. Both counters then end up GONE, and the reading text is
                // formatted with 0.
                if (book != null) {
                    // read book.name
                    book_name = book.getName();
                    // read book.summary
                    book_summary = book.getSummary();
                    // read book.score
                    book_score = book.getScore();
                    // read book.scoreString
                    book_scoreString = book.getScoreString();
                    // read book.reading
                    book_reading = book.getReading();
                    // read book.cover
                    book_cover = book.getCover();
                }

                // read book.score > 0f
                bookScorePositive = book_score > 0f;
                // formatted reading count text
                readingTextString = readingText.getResources().getString(2131821018, book_reading);
                // read book.reading > 0
                bookReadingPositive = book_reading > 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookScorePositive) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(bookReadingPositive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read book.score > 0f ? View.VISIBLE : View.GONE
                bookScoreVisibility = ((bookScorePositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read book.reading > 0 ? View.VISIBLE : View.GONE
                bookReadingVisibility = ((bookReadingPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: with score 8.5 and reading 0, the score text is VISIBLE and the reading text is
    // GONE, though its formatted string is still set.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.authorText, book_summary);
        // The raw cover string, which may be null, is passed to CoverImageAdapter unchanged.
        CoverImageAdapter.loadCover(this.bookCoverImage, book_cover);
        TextViewBindingAdapter.setText(this.readingText, readingTextString);
        this.readingText.setVisibility(bookReadingVisibility);
        TextViewBindingAdapter.setText(this.scoreText, book_scoreString);
        this.scoreText.setVisibility(bookScoreVisibility);
        TextViewBindingAdapter.setText(this.titleText, book_name);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): book
      flag 1 (0x2L): null
      flag 2 (0x4L): book.score > 0f ? View.VISIBLE : View.GONE
      flag 3 (0x8L): book.score > 0f ? View.VISIBLE : View.GONE
      flag 4 (0x10L): book.reading > 0 ? View.VISIBLE : View.GONE
      flag 5 (0x20L): book.reading > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

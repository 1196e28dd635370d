/*
 * Fills the book item views from a BookInfo using dirty bits. setBook and invalidateAll mark bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads the book once and writes text, cover and visibility to the views together. No
 * observable fields are tracked, so a change made inside a BookInfo after setBook shows only when
 * setBook or invalidateAll runs again.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import reader.pagesnap.CoverImageAdapter;

import cn.valtatra.reader.R;

public class BookPaddingItemLayoutBindingImpl extends BookPaddingItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public BookPaddingItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BookPaddingItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the ConstraintLayout root, and slots 1 to 5 hold the cover, title, author, score
    // and reading views. The zero declares no observable local fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
        );
    // Removes the tags that mapBindings used to find the views; setRootTag then links the root to
    // this binding.
    this.authorText.setTag(null);
    this.bookCoverImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.readingText.setTag(null);
    this.scoreText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation. Together with 0x1 from setBook it forms the 0x3 mask
        // that executeBindings tests.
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
    // Id 3 is the book variable, the same id setBook notifies. Any other id returns false so the
    // caller knows it was not set here.
    if (3 == variableId) {
      setBook((cn.valtatra.reader.entity.bean.BookInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBook(@Nullable cn.valtatra.reader.entity.bean.BookInfo Book) {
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
      // Copying and zeroing the flags inside the lock means a setBook arriving during this pass
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bookSummary = null;
    float bookScore = 0f;
    java.lang.String bookCover = null;
    java.lang.String bookName = null;
    java.lang.String bookScoreString = null;
    cn.valtatra.reader.entity.bean.BookInfo Book = mBook;
    java.lang.String readingReadingNumberBookReading = null;
    int bookReading = 0;
    boolean bookScoreGtFloat0f = false;
    boolean booksReadingGtInt01 = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null book every value keeps its default: null texts and cover, and a score and
        // reading of 0, so both counters are hidden.
        if (Book != null) {
          // read book.summary
          bookSummary = Book.getSummary();
          // read book.score
          bookScore = Book.getScore();
          // read book.cover
          bookCover = Book.getCover();
          // read book.name
          bookName = Book.getName();
          // read book.scoreString
          bookScoreString = Book.getScoreString();
          // read book.reading
          bookReading = Book.getReading();
        }


        // read book.score > 0f
        bookScoreGtFloat0f = (bookScore) > (0f);
        // read @{@string/reading_number(book.reading)}
        readingReadingNumberBookReading = readingText.getResources().getString(R.string.reading_number, bookReading);
        // read book.reading > 0
        booksReadingGtInt01 = (bookReading) > (0);
        if((dirtyFlags & 0x3L) != 0) {
          if(bookScoreGtFloat0f) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(booksReadingGtInt01) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
    }
    // For example, a book with score 0 and reading 120 gets a hidden score view and a visible
    // reading view showing reading_number formatted with 120.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookSummary);
        CoverImageAdapter.loadCover(this.bookCoverImage, bookCover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingText, readingReadingNumberBookReading);
        this.readingText.setVisibility(((booksReadingGtInt01) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, bookScoreString);
        this.scoreText.setVisibility(((bookScoreGtFloat0f) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookName);
    }
  }
}

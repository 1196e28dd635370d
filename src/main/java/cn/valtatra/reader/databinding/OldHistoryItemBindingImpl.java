/*
 * Binds an OldReadRecord into the old_history_item row. The book's author goes to authorText, its
 * cover string to CoverImageAdapter.loadCover, its name joined with the record's hours to
 * titleText, and the name alone to the cover's content description. setHistory and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings claims and clears those bits under
 * the lock and writes every view whenever bit 0x1 or 0x2 was set.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import reader.pagesnap.CoverImageAdapter;

public class OldHistoryItemBindingImpl extends OldHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public OldHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views go into the bindings array: the root at index 0, the cover at 1, the title at 2
    // and the author at 3, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OldHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
        );
    this.authorText.setTag(null);
    this.coverImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Marks the 0x2 bit so the first pass fills the row even if setHistory is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 17 is accepted, the same id that setHistory reports to
    // notifyPropertyChanged; other ids return false.
    if (17 == variableId) {
      setHistory((cn.valtatra.reader.entity.bean.OldReadRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHistory(@Nullable cn.valtatra.reader.entity.bean.OldReadRecord History) {
    this.mHistory = History;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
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
      // The flags are copied and zeroed together, so a setHistory that runs during this pass sets
      // new bits and schedules another rebind.
      mDirtyFlags = 0;
    }
    java.lang.String historyBookName = null;
    java.lang.String historyBookNameHistoryHours = null;
    java.lang.String historyHours = null;
    java.lang.String historyBookCover = null;
    java.lang.String historyBookAuthor = null;
    cn.valtatra.reader.entity.bean.OldReadRecord.Book historyBook = null;
    cn.valtatra.reader.entity.bean.OldReadRecord history = mHistory;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, book and hours stay null, so the author, cover and content
                // description all receive null.
                if (history != null) {
                    // read history.book
                    historyBook = history.getBook();
                    // read history.hours
                    historyHours = history.getHours();
                }


                // Checked separately because a non-null record can still have a null book, which
                // leaves name, cover and author null.
                if (historyBook != null) {
                    // read history.book.name
                    historyBookName = historyBook.getName();
                    // read history.book.cover
                    historyBookCover = historyBook.getCover();
                    // read history.book.author
                    historyBookAuthor = historyBook.getAuthor();
                }


                // read history.book.name + " · " + history.hours
                historyBookNameHistoryHours = historyBookName + " \u00b7 " + historyHours;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, historyBookAuthor);
      CoverImageAdapter.loadCover(this.coverImage, historyBookCover);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, historyBookNameHistoryHours);
      // Runs only on builds that pass this SDK check, and uses the plain book name without the
      // hours.
      if(getBuildSdkInt() >= 4) {
        this.coverImage.setContentDescription(historyBookName);
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): history
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for book_list_item that loads a Book's cover and shows its update count in a
 * bold badge view. The badge is hidden unless the book reports updates. setBook and invalidateAll
 * mark a dirty bitmask and request a rebind; executeBindings then takes and clears the mask under
 * the object's lock. It pushes the cover and badge values when the book bit or the full-rebind bit
 * is set. The title and author views are only located here, and this class writes no values to
 * them.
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

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;

import reader.pagesnap.CoverImageAdapter;

public class BookListItemBindingImpl extends BookListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The id map lets mapBindings find the title and author views by their ids and store them at
    // indices 3 and 4. The tagged root, cover and badge take indices 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.author_text, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final BoldTextView mboundView2;

  public BookListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: root, cover, badge, title and author.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BookListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (cn.valtatra.reader.widget.BoldTextView) bindings[3]
        );
    this.coverView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The badge is reached by its binding index, since the base class has no field for it.
    this.mboundView2 = (cn.valtatra.reader.widget.BoldTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full pass; plain assignment is enough since everything rebinds.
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
    // 3 is the variable id for book, the same id setBook passes to notifyPropertyChanged; other
    // ids return false.
    if (3 == variableId) {
      setBook((cn.valtatra.reader.model.entity.Book) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBook(@Nullable Book Book) {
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
      // The mask is copied and reset under the lock, so changes made during binding raise new bits
      // for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int book_updatedCount = 0;
    boolean book_hasUpdated = false;
    int androidxDatabindingViewDataBindingSafeUnboxBookHasUpdatedBookUpdatedZeroViewGONEViewVISIBLE = 0;
    java.lang.String book_cover = null;
    java.lang.String androidxDatabindingExpressionString = null;
    cn.valtatra.reader.model.entity.Book book = mBook;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null book the defaults stay: cover null, count 0 and hasUpdated false.
                // The badge text becomes "0" but the badge is GONE.
                if (book != null) {
                    // read book.cover
                    book_cover = book.getCover();
                    // read book.updatedCount
                    book_updatedCount = book.getUpdatedCount();
                    // read book.hasUpdated
                    book_hasUpdated = book.getHasUpdated();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(book_hasUpdated) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read book.hasUpdated ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxBookHasUpdatedBookUpdatedZeroViewGONEViewVISIBLE = ((book_hasUpdated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "" + book.updatedCount
                androidxDatabindingExpressionString = ("" + book_updatedCount);
    }
    // Example: updatedCount 12 with hasUpdated true sets the badge text to "12" and makes it
    // VISIBLE. With hasUpdated false the badge is hidden whatever the count.
    if ((dirtyFlags & 0x3L) != 0) {

        // The cover string, which may be null, is passed to CoverImageAdapter unchanged.
        CoverImageAdapter.loadCover(this.coverView, book_cover);
        TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingExpressionString);
        this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBookHasUpdatedBookUpdatedZeroViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): book
      flag 1 (0x2L): null
      flag 2 (0x4L): book.hasUpdated ? View.VISIBLE : View.GONE
      flag 3 (0x8L): book.hasUpdated ? View.VISIBLE : View.GONE
    flag mapping end*/
}

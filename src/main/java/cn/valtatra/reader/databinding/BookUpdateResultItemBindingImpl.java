/*
 * Fills the book update result row from a BookUpdateResult. The constructor maps the layout's
 * views into slots, and each setResult call marks a dirty bit and queues a rebind. executeBindings
 * then takes and clears the dirty bits under the lock. If a result change or a full invalidation
 * is pending, it writes the name wrapped in 《》 and the speed with an ms suffix. The summary view
 * is only located by id and is not written here.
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
import cn.valtatra.reader.model.book.BookUpdateResult;

public class BookUpdateResultItemBindingImpl extends BookUpdateResultItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with no binding expression are found by id; summary_text fills slot 3 of the bindings
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.summary_text, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 means the result changed and bit 0x2 means invalidateAll; starting at -1 sets every
   * bit, so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  public BookUpdateResultItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the root, 1 and 2 are the name and speed views found by tag, and 3 is the
    // summary view found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BookUpdateResultItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.bookNameText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.speedText.setTag(null);
    setRootTag(root);
    // Ensures the views are drawn once even if setResult is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any pending result bit, but the 0x3 mask in executeBindings treats
        // either bit the same, so everything is still rebound.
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
    // 34 is the result variable's id, the same one passed to notifyPropertyChanged; any other id
    // returns false.
    if (34 == variableId) {
      setResult((BookUpdateResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResult(@Nullable BookUpdateResult Result) {
    this.mResult = Result;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property listeners hear of the new result before the rebind is queued.
    notifyPropertyChanged(34);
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
      // Snapshot and clear under the lock, so a setter call during this pass sets a fresh bit and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String textViewAndroidTextR1String = null;
    String roomObservableStringR2 = null;
    long dataResultSpeed = 0;
    BookUpdateResult result = mResult;
    String stringValueOfResultSpeed = null;
    String stringResultSpeedToStringMs = null;

    if ((dirtyFlags & 0x3L) != 0) {

            // With a null result the speed stays 0, giving "0ms".
            if (result != null) {
                // read result.speed
                dataResultSpeed = result.getSpeed();
                // read result.getName()
                roomObservableStringR2 = result.getName();
            }

                // read String.valueOf(result.speed)
                stringValueOfResultSpeed = String.valueOf(dataResultSpeed);

            // read (String.valueOf(result.speed)) + ("ms")
            stringResultSpeedToStringMs = (stringValueOfResultSpeed) + ("ms");

        // Example: name "Dune" with speed 120 gives "《Dune》" and "120ms".
        roomObservableStringR2 = ("《") + (roomObservableStringR2);

                // read ((("《") + (roomObservableStringR2))) + ("》")
                textViewAndroidTextR1String = (roomObservableStringR2) + ("》");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.bookNameText, textViewAndroidTextR1String);
      TextViewBindingAdapter.setText(this.speedText, stringResultSpeedToStringMs);
    }
  }
}

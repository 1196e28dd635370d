/*
 * Implements the sign_record_item binding: it wraps a ConstraintLayout root and two text views and
 * writes a SignRecord's prize and sign time into them. setRecord and invalidateAll set bits in
 * mDirtyFlags under the instance lock, then request a rebind. executeBindings later takes and
 * clears those bits in one locked step, reads the record and sets both texts. Bit 0x1 marks a
 * changed record and bit 0x2 a full refresh; either one triggers the text update.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SignRecordItemBindingImpl extends SignRecordItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  public SignRecordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects three views into an array. Index 0 is the root, 1 the time text and 2
      // the reward text, matching the order in which the other constructor reads them.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SignRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rewardText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills the texts even if setRecord is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 30 is the variable id of "record"
    if (30 == variableId) {
      setRecord((cn.valtatra.reader.model.user.SignRecord) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRecord(@Nullable cn.valtatra.reader.model.user.SignRecord Record) {
    this.mRecord = Record;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs observers of the record property. requestRebind schedules
    // executeBindings rather than running it now.
    notifyPropertyChanged(30);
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
      // Reading and zeroing the flags under one lock means a setRecord arriving during this pass
      // sets its bit again and gets its own rebind.
      mDirtyFlags = 0;
    }
    java.lang.String recordPrize = null;
    cn.valtatra.reader.model.user.SignRecord record = mRecord;
    int recordPrizeNo = 0;
    java.lang.String recordSignTime = null;

    if ((dirtyFlags & 0x3L) != 0) {



            if (record != null) {
                // read record.prize
                recordPrize = record.getPrize();
                // read record.signTime
                recordSignTime = record.getSignTime();
                // read record.prizeNo
                recordPrizeNo = record.getPrizeNo();
            }

        // Builds the reward label as prize, then " x ", then the count: a prize of "Coins" with
        // prizeNo 5 gives "Coins x 5". With a null record the label is "null x 0" and the time
        // text is set to null.
        recordPrize = recordPrize+ " x ";

        recordPrize = recordPrize+ recordPrizeNo;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, recordPrize);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, recordSignTime);
    }
  }
}

/*
 * Fills the notice_item views from a Message, sending the date to a plain TextView and the content
 * to messageText. setMessage and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and, if bit 0x1 or 0x2
 * was set, reads the message and writes both texts. A null message sends null text to both views.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NoticeItemBindingImpl extends NoticeItemBinding {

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
  @NonNull
  private final android.widget.TextView mboundView2;

  public NoticeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the count of views gathered into the bindings array, at indices 0 to 2 as read by
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.valtatra.reader.widget.JustifyTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Sets the 0x2 bit so the first pass writes both texts even before any message is set.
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
    // 20 is the same variable id that setMessage reports through notifyPropertyChanged; any other
    // id returns false and changes nothing.
    if (20 == variableId) {
      setMessage((cn.valtatra.reader.model.Message) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable cn.valtatra.reader.model.Message Message) {
    this.mMessage = Message;
    synchronized(this) {
      // Example: with flags at 0 after a pass, setting a message leaves 0x1, which passes the 0x3
      // test in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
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
      // Reading and zeroing in one locked step means a setter that runs afterwards sets fresh bits
      // and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String messageGetContent = null;
    java.lang.String messageGetDate = null;
    cn.valtatra.reader.model.Message message = mMessage;

    if ((dirtyFlags & 0x3L) != 0) {



                if (message != null) {
                    // read message.content
                    messageGetContent = message.getContent();
                    // read message.date
                    messageGetDate = message.getDate();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageGetDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageGetContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): message
      flag 1 (0x2L): null
    flag mapping end*/
}

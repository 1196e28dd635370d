/*
 * Connects the browser layout's clickable views to navigation on a BrowserFragment. The
 * constructor collects the layout's views into an array, hands them to BrowserBinding, creates
 * five ViewClickListener objects numbered 1 to 5 and marks the binding dirty. executeBindings then
 * attaches those listeners, and each click returns through _internalCallbackOnClick. That method
 * calls navigate on whatever fragment mContext holds at that moment. State is shared through
 * mDirtyFlags, guarded by synchronized(this), and through mContext.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.ui3.BindingFragment;

import browser.BrowserFragment;

import app.listener.ViewClickListener;

public class BrowserBindingImpl extends BrowserBinding implements ViewClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator_layout, 6);
    sViewsWithIds.put(R.id.app_bar_layout, 7);
    sViewsWithIds.put(R.id.device_text, 8);
    sViewsWithIds.put(R.id.tab_layout, 9);
    sViewsWithIds.put(R.id.view_pager, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public BrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the size of the bindings array, one slot for each view read below, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private BrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[7]
      , (cn.valtatra.reader.widget.BoldTextView) bindings[4]
      , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
      , (cn.valtatra.reader.widget.BoldTextView) bindings[8]
      , (cn.valtatra.reader.widget.BoldTextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (com.google.android.material.tabs.TabLayout) bindings[9]
      , (androidx.viewpager2.widget.ViewPager2) bindings[10]
      );
    this.booksourceText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.netDiskText.setTag(null);
    this.polymericText.setTag(null);
    this.rankManagerView.setTag(null);
    this.searchView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new ViewClickListener(this, 4);
    mCallback6 = new ViewClickListener(this, 5);
    mCallback3 = new ViewClickListener(this, 2);
    mCallback4 = new ViewClickListener(this, 3);
    mCallback2 = new ViewClickListener(this, 1);
    // Sets flag 0x2 so the first executeBindings pass attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost, since
        // executeBindings never tests 0x1.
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
    // 9 is the variable id for context, the same number setContext passes to
    // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
    if (9 == variableId) {
      setContext((BrowserFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContext(@Nullable BrowserFragment Context) {
    this.mContext = Context;
    synchronized(this) {
      // executeBindings does not test 0x1, so a new context needs no rebinding of listeners; the
      // callbacks read mContext when a click arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
      // Copying and clearing under the lock means flags set after this point trigger a later pass
      // instead of being wiped by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only flag 0x2 does work here. After the constructor the flags are 0x2, so the first pass
    // attaches all five listeners. A later setContext sets 0x1, and the next pass finds 0x2 clear
    // and attaches nothing.
    if ((dirtyFlags & 0x2L) != 0) {
        this.booksourceText.setOnClickListener(mCallback5);
        this.netDiskText.setOnClickListener(mCallback4);
        this.polymericText.setOnClickListener(mCallback3);
        this.rankManagerView.setOnClickListener(mCallback6);
        this.searchView.setOnClickListener(mCallback2);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // Case n belongs to the listener created with source id n. Each case passes a fixed int to
    // navigate.
    switch(sourceId) {
      // Clicks on searchView arrive here.
      case 1: {
        // Read into a local once, so the null check and the call use the same reference; null
        // means no fragment is set and the click is ignored.
        BindingFragment context = mContext;
        if (context != null) {
          context.navigate(2131297248);
        }
        break;
      }
      // Clicks on polymericText arrive here.
      case 2: {
        BindingFragment context = mContext;
        if (context != null) {
          context.navigate(2131297132);
        }
        break;
      }
      // Clicks on netDiskText arrive here.
      case 3: {
        BindingFragment context = mContext;
        if (context != null) {
          context.navigate(2131296580);
        }
        break;
      }
      // Clicks on booksourceText arrive here.
      case 4: {
        BindingFragment context = mContext;
        if (context != null) {
          context.navigate(2131296561);
        }
        break;
      }
      // Clicks on rankManagerView arrive here.
      case 5: {
        BindingFragment context = mContext;
        if (context != null) {
          context.navigate(2131296530);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Context
        flag 1 (0x2L): null
    flag mapping end*/
}

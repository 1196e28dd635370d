/*
 * Shows the Purify entity's keyword in contentText and its replacement in a second TextView,
 * hiding that view when the replacement is null or empty. setPurify sets bit 0x1 of mDirtyFlags
 * and invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock
 * before reading the entity. The icon is found by id rather than bound to data, so nothing in this
 * class writes to it. All three view updates run together whenever either bit is set.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.model.entity.Purify;

public class PurifyItemLayoutBindingImpl extends PurifyItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The icon has no expression bound to it, so it is found through its id, mapped to slot 3; the
    // constructor passes that slot to the superclass as iconView.
    sViewsWithIds.put(cn.valtatra.reader.R.id.icon_view, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  private long mDirtyFlags = -1L;

  public PurifyItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 4 holds slots 0 to 3: the root, the content text, the replacement text and the icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PurifyItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
    );
    // contentText was set by the superclass from slot 1, so its tag is cleared through the field.
    this.contentText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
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
    // Only this id is accepted, the same one setPurify notifies; other ids return false, so the
    // caller can tell the variable is not part of this layout.
    if (29 == variableId) {
      setPurify((Purify) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPurify(@Nullable Purify Purify) {
    this.mPurify = Purify;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change now, while the view writes wait for the rebind requested next.
    notifyPropertyChanged(29);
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
    Purify purify = mPurify;
    // Starts at 0, so a null replacement is treated like an empty one.
    int purifyReplacementLength = 0;
    java.lang.String purifyReplacement = null;
    java.lang.String purifyKeyword = null;
    boolean purifyReplacementLengthInt0Boolean3 = false;

    long dirtyFlagsOrNot = dirtyFlags & 0x3L;
    // Its default of 0 is never applied as is: the views are written only when the masked flags
    // are nonzero, and in that case this value is always recomputed.
    int purifyReplacementLengthInt0BooleanViewVISIBLEViewVISIBLE2VIEWGONE = 0;

    if (dirtyFlagsOrNot != 0) {




        if (purify != null) {
          // read purify.replacement
          purifyReplacement = purify.getReplacement();
          // read purify.keyword
          purifyKeyword = purify.getKeyword();
        }


        if (purifyReplacement != null) {
          // read purify.replacement.length()
          purifyReplacementLength = purifyReplacement.length();
        }


        // read (purify.replacement.length()) > (0)
        purifyReplacementLengthInt0Boolean3 = (purifyReplacementLength) > (0);
            if((dirtyFlagsOrNot) != (0)) {
              if(purifyReplacementLengthInt0Boolean3) {
                    dirtyFlags |= (0x8L);
              }
              else {
                    dirtyFlags |= (0x4L);
              }
            }
          // read purify.replacement.length() > 0 ? View.VISIBLE : View.GONE
          purifyReplacementLengthInt0BooleanViewVISIBLEViewVISIBLE2VIEWGONE = ((purifyReplacementLengthInt0Boolean3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // For example, replacement "x" gives length 1, greater than 0, so the second text shows "x"
    // and is VISIBLE. A null purify leaves keyword and replacement null, which clears both texts
    // and sets the second view to GONE.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, purifyKeyword);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, purifyReplacement);
      this.mboundView2.setVisibility(purifyReplacementLengthInt0BooleanViewVISIBLEViewVISIBLE2VIEWGONE);
    }
  }
}

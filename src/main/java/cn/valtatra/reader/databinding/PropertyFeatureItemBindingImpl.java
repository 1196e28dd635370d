/*
 * Keeps the feature item's label text in step with mFeature. A long bitmask, mDirtyFlags, records
 * what is stale: setFeature sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies
 * and clears the mask under the object lock, then reads the item outside the lock. When either bit
 * is set, the TextView in binding slot 1 gets the item's label, or null when no item is set. The
 * invalidateAll call in the constructor makes the first pass write the view.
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

import cn.valtatra.reader.entity.bean.Authorization;

public class PropertyFeatureItemBindingImpl extends PropertyFeatureItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public PropertyFeatureItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 2 sizes the array that the private constructor reads slots 0 and 1 from.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PropertyFeatureItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tags removes the markers used to find these views, leaving setRootTag to tag
    // the root with this binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    // Only this id is accepted, and it is the same id setFeature notifies; any other id returns
    // false, so the caller can tell the variable does not belong to this layout.
    if (11 == variableId) {
      setFeature((Authorization.Item) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFeature(@Nullable Authorization.Item Feature) {
    this.mFeature = Feature;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified right away, while the view update itself waits for the rebind
    // requested on the next line.
    notifyPropertyChanged(11);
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
    Authorization.Item feature = mFeature;
    java.lang.String featureLabel = null;
    // The 0x3 mask covers both the setFeature bit and the invalidateAll bit. For example, flags
    // 0x2 just after construction give 0x2, which is nonzero, so the label is written even while
    // mFeature is still null.
    long dirtyFlagsOrNot = dirtyFlags & 0x3L;

    if (dirtyFlagsOrNot != 0) {



      if (feature != null) {
        // read feature.label
        featureLabel = feature.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, featureLabel);
    }
  }
}

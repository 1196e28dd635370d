/*
 * Writes the profile item's label and value into two TextViews and enables the root layout only
 * when the item has a non-empty url. setProfile sets bit 0x1 of mDirtyFlags and invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under the lock, reads the item once, and
 * applies all three view updates when either bit is set. A null item leaves label, value and url
 * null, so both texts are cleared and the root is disabled.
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

public class PropertyProfileItemBindingImpl extends PropertyProfileItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  private long mDirtyFlags = -1L;

  public PropertyProfileItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 3 gives slots 0 to 2: the root, the label TextView and valueLabel, which the
    // constructor reads in that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PropertyProfileItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // valueLabel was set by the superclass from slot 2, so its tag is cleared through that field.
    this.valueLabel.setTag(null);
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
    // Only this id is accepted, the same one setProfile notifies; any other id returns false.
    if (28 == variableId) {
      setProfile((Authorization.Item) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setProfile(@Nullable Authorization.Item Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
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
    Authorization.Item profile = mProfile;
    java.lang.String profileValue = null;
    java.lang.String profileLabel = null;
    // Starts at 0, so a null url counts as empty and the row ends up disabled.
    int profileUrlLength = 0;
    java.lang.String profileUrl = null;
    boolean profileUrlLengthInt0Boolean2 = false;

    long dirtyFlagsOrNot = dirtyFlags & 0x3L;
    if (dirtyFlagsOrNot != 0) {




        if (profile != null) {
          // read profile.value
          profileValue = profile.getValue();
          // read profile.url
          profileUrl = profile.getUrl();
          // read profile.label
          profileLabel = profile.getLabel();
        }


        // The length is read only after the null check; a url that is null or missing because the
        // item is null keeps the default length of 0.
        if (profileUrl != null) {
          // read profile.url.length()
          profileUrlLength = profileUrl.length();
        }


        // read (profile.url.length()) > (0)
        profileUrlLengthInt0Boolean2 = (profileUrlLength) > (0);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // For example, a url "abc" gives length 3, which is greater than 0, so the root is enabled;
      // a url that is "" or null gives 0 and disables the root.
      this.mboundView0.setEnabled(profileUrlLengthInt0Boolean2);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, profileLabel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueLabel, profileValue);
    }
  }
}

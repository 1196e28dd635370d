/*
 * Fills a polymeric_item row from a PolymericSource. Its icon id goes to BindingAdaptersKt.bindSrc
 * on iconImage, its name to titleText, and the nickname of its optional profile to a second
 * TextView. setPolymeric and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then writes all three views if bit
 * 0x1 or 0x2 was set.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.BindingAdaptersKt;

public class PolymericItemBindingImpl extends PolymericItemBinding {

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
  private final android.widget.TextView mboundView3;

  public PolymericItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the number of views in the bindings array: root, icon, title and the nickname text,
    // at indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PolymericItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.iconImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The 0x2 bit guarantees one full pass after construction, even with no source set.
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
    // Variable id 25 is the one setPolymeric passes to notifyPropertyChanged; any other id is
    // refused with false.
    if (25 == variableId) {
      setPolymeric((cn.valtatra.reader.model.entity.PolymericSource) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPolymeric(@Nullable cn.valtatra.reader.model.entity.PolymericSource Polymeric) {
    this.mPolymeric = Polymeric;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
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
      // Copying and clearing in one locked block keeps a concurrent setPolymeric from being
      // dropped, since it sets new bits and requests another pass.
      mDirtyFlags = 0;
    }
    java.lang.String profileNullableGetNickname = null;
    java.lang.String polymericGetName = null;
    // Stays 0 when no source is bound, and bindSrc still receives that 0.
    int polymericGetIcon = 0;
    cn.valtatra.transcode.entity.Profile profileNullable = null;
    cn.valtatra.reader.model.entity.PolymericSource polymeric = mPolymeric;

    if ((dirtyFlags & 0x3L) != 0) {



                if (polymeric != null) {
                    // read polymeric.name
                    polymericGetName = polymeric.getName();
                    // read polymeric.icon
                    polymericGetIcon = polymeric.getIcon();
                    // read polymeric.profileNullable
                    profileNullable = polymeric.getProfileNullable();
                }


                // The profile is optional: a source without one still shows its name and icon,
                // while the nickname view gets null.
                if (profileNullable != null) {
                    // read polymeric.profileNullable.nickname
                    profileNullableGetNickname = profileNullable.getNickname();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BindingAdaptersKt.bindSrc(this.iconImage, polymericGetIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileNullableGetNickname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, polymericGetName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): polymeric
      flag 1 (0x2L): null
    flag mapping end*/
}

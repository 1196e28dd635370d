/*
 * Binds a ReaderPreferences object to the settings screen. Each boolean preference drives one
 * SwitchButton, and the flip value picks a label string and shows or hides the
 * background-following row. State flows through mDirtyFlags: setPreferences ORs in bit 0x1,
 * invalidateAll resets the flags to 0x2, and both then request a rebind. executeBindings takes and
 * clears the flags under the lock before it writes any view. The constructor resolves 21 views and
 * calls invalidateAll, so the first pass also tags every switch with its ReaderProperty.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.db.serializer.ReaderProperty;

import app.ui.BindingAdaptersKt;

public class ReaderSettingsBindingImpl extends ReaderSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have an id but no binding expression get slots 11 to 20 of the 21-slot bindings
    // array; slots 0 to 10 hold the root and the views that executeBindings writes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.container_layout, 12);
    sViewsWithIds.put(R.id.flip_view, 13);
    sViewsWithIds.put(R.id.volume_turn_page_view, 14);
    sViewsWithIds.put(R.id.click_left_next_page_view, 15);
    sViewsWithIds.put(R.id.click_to_turn_animation_view, 16);
    sViewsWithIds.put(R.id.dormant_view, 17);
    sViewsWithIds.put(R.id.rtl_view, 18);
    sViewsWithIds.put(R.id.fullscreen_view, 19);
    sViewsWithIds.put(R.id.optimize_image_view, 20);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Slot numbers follow the field names; there is no mboundView5 because slot 5 is exposed by the
   * base class as backgroundFollowingView.
   */
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView10;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView2;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView3;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView4;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView6;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView7;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView8;
  @NonNull
  private final com.kyleduo.switchbutton.SwitchButton mboundView9;
  /**
   * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2. Bit
   * 0x1 marks a new preferences object and bit 0x2 a full refresh; executeBindings clears both
   * together.
   */
  private long mDirtyFlags = -1L;

  public ReaderSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // mapBindings fills a 21-slot array from the root, placing the id-only views by the slot
    // numbers in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ReaderSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked. Each cast picks the
    // base-class view from its slot, for example slot 11 for the toolbar and slot 5 for
    // backgroundFollowingView.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (cn.valtatra.reader.widget.TopBar) bindings[11]
        , (android.widget.TextView) bindings[14]
        );
    // The bound views have their tags cleared here; the switches receive their ReaderProperty tags
    // later, during the first executeBindings pass.
    this.backgroundFollowingView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (com.kyleduo.switchbutton.SwitchButton) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (com.kyleduo.switchbutton.SwitchButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.kyleduo.switchbutton.SwitchButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.kyleduo.switchbutton.SwitchButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (com.kyleduo.switchbutton.SwitchButton) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (com.kyleduo.switchbutton.SwitchButton) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (com.kyleduo.switchbutton.SwitchButton) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (com.kyleduo.switchbutton.SwitchButton) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // Without this call, no rebind would be scheduled until setPreferences is called, and the
    // switches would stay untagged.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped; no update is lost, because the 0x3
      // test in executeBindings also fires on 0x2 alone.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings pass clears the flags, and
      // again after each setPreferences or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 27 is accepted, the same id that setPreferences passes to
    // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
    // another type under id 27 fails the cast.
    if (27 == variableId) {
      setPreferences((cn.valtatra.reader.model.ReaderPreferences) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPreferences(@Nullable cn.valtatra.reader.model.ReaderPreferences Preferences) {
    // Null is accepted; executeBindings then leaves every switch false and treats flip as 0.
    this.mPreferences = Preferences;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since the constructor registered zero local fields and there is
    // nothing to react to.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a setPreferences that arrives during the
    // pass marks the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String preferencesFlipText = null;
    boolean preferencesFullscreen = false;
    boolean preferencesClickToTurnAnimation = false;
    boolean preferencesVolumeTurnPage = false;
    int preferencesFlip = 0;
    boolean preferencesOptimizeImage = false;
    boolean preferencesBackgroundFollowing = false;
    boolean preferencesDormant = false;
    cn.valtatra.reader.model.ReaderPreferences preferences = mPreferences;
    boolean preferencesRtl = false;
    boolean preferencesClickLeftNextPage = false;
    int preferencesFlipVisibility = 0;
    boolean preferencesFlipIsZero = false;

    // Runs when bit 0x1 or bit 0x2 is set: preferences are read again only if the object changed
    // or a full refresh is due.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null preferences the defaults above stay in place: every switch is false and flip
        // is 0.
        if (preferences != null) {
          // read preferences.backgroundFollowing
          preferencesBackgroundFollowing = preferences.getBackgroundFollowing();
          // read preferences.rtl
          preferencesRtl = preferences.getRtl();
          // read preferences.clickLeftNextPage
          preferencesClickLeftNextPage = preferences.getClickLeftNextPage();
          // read preferences.dormant
          preferencesDormant = preferences.getDormant();
          // read preferences.flip
          preferencesFlip = preferences.getFlip();
          // read preferences.volumeTurnPage
          preferencesVolumeTurnPage = preferences.getVolumeTurnPage();
          // read preferences.clickToTurnAnimation
          preferencesClickToTurnAnimation = preferences.getClickToTurnAnimation();
          // read preferences.fullscreen
          preferencesFullscreen = preferences.getFullscreen();
          // read preferences.optimizeImage
          preferencesOptimizeImage = preferences.getOptimizeImage();
        }


        // read preferences.flip == 0
        preferencesFlipIsZero = preferencesFlip == 0;
      if((dirtyFlags & 0x3L) != 0) {
        if(preferencesFlipIsZero) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(preferencesFlipIsZero) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // the label and the flip-dependent views follow whether preferences.flip is 0
        preferencesFlipText = mboundView1.getResources().getString(preferencesFlipIsZero ? 2131820799 : 2131820802);
        // Example: flip 0 yields View.VISIBLE and the first of the two string ids, while flip 2
        // yields View.GONE and the second. Null preferences count as flip 0, so the row is shown.
        preferencesFlipVisibility = preferencesFlipIsZero ? View.VISIBLE : View.GONE;
    }

        if ((dirtyFlags & 0x3L) != 0) {

            // backgroundFollowingView and its switch mboundView6 get the same visibility, so the
            // label and its toggle appear and disappear together.
            this.backgroundFollowingView.setVisibility(preferencesFlipVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, preferencesFlipText);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView10, preferencesOptimizeImage);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView2, preferencesVolumeTurnPage);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView3, preferencesClickLeftNextPage);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView4, preferencesClickToTurnAnimation);
            this.mboundView6.setVisibility(preferencesFlipVisibility);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView6, preferencesBackgroundFollowing);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView7, preferencesDormant);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView8, preferencesRtl);
            BindingAdaptersKt.bindCheckedNoEvent(this.mboundView9, preferencesFullscreen);
        }
        // Runs only on a full refresh (bit 0x2). The ReaderProperty tags do not depend on
        // preferences, so a plain setPreferences does not write them again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView10.setTag(ReaderProperty.optimizeImage);
                    this.mboundView2.setTag(ReaderProperty.volumeTurnPage);
                    this.mboundView3.setTag(ReaderProperty.clickLeftNextPage);
                    this.mboundView4.setTag(ReaderProperty.clickToTurnAnimation);
                    this.mboundView6.setTag(ReaderProperty.backgroundFollowing);
                    this.mboundView7.setTag(ReaderProperty.dormant);
                    this.mboundView8.setTag(ReaderProperty.rtl);
                    this.mboundView9.setTag(ReaderProperty.fullscreen);
        }
    }
}

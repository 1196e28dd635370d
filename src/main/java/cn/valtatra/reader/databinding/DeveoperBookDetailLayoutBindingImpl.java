/*
 * Keeps seven text views of a book-detail layout in step with a DeveloperViewModel. setModel, or a
 * change reported by the model's book-detail LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-reads the BookDetail value and
 * writes its summary, category, status, words, last chapter, update and catalog strings into
 * mboundView1 to mboundView7. The constructor must end with invalidateAll so the first pass fills
 * every view. mModel and mDirtyFlags, the latter guarded by synchronizing on the instance, are the
 * state shared by the setters, the LiveData callback and the binding pass.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeveoperBookDetailLayoutBindingImpl extends DeveoperBookDetailLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only walks this layout's own views.
        sIncludes = null;
        // Maps view IDs to slots 8 to 16 of the bindings array; those views are found by ID rather
        // than by binding tag and go to the superclass constructor, while slots 0 to 7 hold the
        // tagged root and text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297059, 8);
        sViewsWithIds.put(2131297355, 9);
        sViewsWithIds.put(2131296613, 10);
        sViewsWithIds.put(2131297340, 11);
        sViewsWithIds.put(2131297529, 12);
        sViewsWithIds.put(2131296928, 13);
        sViewsWithIds.put(2131297474, 14);
        sViewsWithIds.put(2131296612, 15);
        sViewsWithIds.put(2131296947, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * mboundView1 to mboundView7 are the views this class writes into; each receives one
     * BookDetail string in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings fills an array of 17 slots from the inflated root (tag indices 0 to 7 plus the
     * ID-located views 8 to 16), which the private constructor then unpacks.
     */
    public DeveoperBookDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DeveoperBookDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0 is used for the model's book-detail
        // LiveData in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag after lookup removes the binding marker that mapBindings matched on.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // invalidateAll must come after every view field is assigned, because the rebind it
        // requests writes into them; it also replaces the all-ones initial value of mDirtyFlags,
        // set after the superclass constructor returns, with the single full-refresh bit 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (21 == variableId) {
            setModel((cn.valtatra.reader.viewmodel.DeveloperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable cn.valtatra.reader.viewmodel.DeveloperViewModel Model) {
        // Bit 0x2 marks the model as changed; callbacks registered on this binding are then
        // notified and a rebind is scheduled.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDetail((androidx.lifecycle.MutableLiveData<cn.valtatra.transcode.entity.BookDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDetail(androidx.lifecycle.MutableLiveData<cn.valtatra.transcode.entity.BookDetail> ModelDetail, int fieldId) {
        // Only the all-properties notification marks 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == cn.valtatra.reader.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDetailSummary = null;
        cn.valtatra.transcode.entity.BookDetail modelDetailGetValue = null;
        java.lang.String modelDetailLastChapter = null;
        cn.valtatra.reader.viewmodel.DeveloperViewModel model = mModel;
        java.lang.String modelDetailCatalog = null;
        java.lang.String modelDetailCategory = null;
        java.lang.String modelDetailUpdate = null;
        java.lang.String modelDetailWords = null;
        java.lang.String modelDetailStatus = null;
        androidx.lifecycle.MutableLiveData<cn.valtatra.transcode.entity.BookDetail> modelDetail1 = null;

        // Any of the three bits re-reads the whole chain: setModel alone leaves dirtyFlags at 0x2,
        // and 0x2 & 0x7 is nonzero, so the LiveData, its value and all seven strings are fetched
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.bookDetail
                    modelDetail1 = model.getBookDetail();
                }
                // Re-registers local field 0 on every pass, so after a model swap, changes to the
                // new model's LiveData reach onFieldChange; with a null model, null is passed
                // here.
                updateLiveDataRegistration(0, modelDetail1);


                if (modelDetail1 != null) {
                    // read model.detail.getValue()
                    modelDetailGetValue = modelDetail1.getValue();
                }


                // If the model, its LiveData or the current value is null, all seven strings stay
                // null and are still written below, so the text views are emptied rather than
                // keeping old text.
                if (modelDetailGetValue != null) {
                    // read model.detail.getValue().lastChapter
                    modelDetailLastChapter = modelDetailGetValue.getLastChapter();
                    // read model.detail.getValue().summary
                    modelDetailSummary = modelDetailGetValue.getSummary();
                    // read model.detail.getValue().catalog
                    modelDetailCatalog = modelDetailGetValue.getCatalog();
                    // read model.detail.getValue().category
                    modelDetailCategory = modelDetailGetValue.getCategory();
                    // read model.detail.getValue().update
                    modelDetailUpdate = modelDetailGetValue.getUpdate();
                    // read model.detail.getValue().words
                    modelDetailWords = modelDetailGetValue.getWords();
                    // read model.detail.getValue().status
                    modelDetailStatus = modelDetailGetValue.getStatus();
                }
        }
        // Uses the same mask as the read block, so the views are written exactly when their values
        // were re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDetailSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDetailCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDetailStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDetailWords);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelDetailLastChapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelDetailUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelDetailCatalog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.detail.getValue()
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a BaiduFile to the item's views. The constructor fills a four-slot view array from binding
 * tags, hands slots 1 to 3 to the base class, clears the tags and marks everything dirty. setFile
 * stores the file, sets dirty bit 0, notifies listeners and requests a rebind. executeBindings
 * then reads the filename, description and extension resource ID and writes them to the chapter
 * text, icon and path text. invalidateAll uses bit 1, so a new file and a full invalidate both
 * lead to the same update.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BindingAdaptersKt;

public class BaiduFileItemBindingImpl extends BaiduFileItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by ID; all four slots come from binding tags: 0 root, 1 icon, 2
        // chapter text, 3 path text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BaiduFileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaiduFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.chapterText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pathText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh, separate from the file's bit 0; the 0x3 mask in
                // executeBindings accepts either.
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
        // 12 is the binding id of the "file" variable
        if (12 == variableId) {
            setFile((cn.valtatra.reader.model.baidu.BaiduFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(@Nullable cn.valtatra.reader.model.baidu.BaiduFile File) {
        this.mFile = File;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock; mFile itself is assigned before, outside the lock.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new file now. requestRebind then schedules
        // executeBindings instead of updating the views at once.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // These defaults stay in place when the file is null: both texts get null and the icon
        // gets resource ID 0.
        int file$extensionResId = 0;
        java.lang.String javaLangStringFileDescription = null;
        java.lang.String file$filename = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.baidu.BaiduFile file = mFile;

        // With mask 0x3, flags 0x1 after setFile and 0x2 after invalidateAll both reach the reads.
        // A pass with flags 0, with nothing changed since the last one, skips all view updates.
        if ((dirtyFlags & 0x3L) != 0) {
                if (file != null) {
                    // read file.description
                    javaLangStringFileDescription = file.getDescription();
                    // read file.filename
                    file$filename = file.getFilename();
                    // read file.extensionResId
                    file$extensionResId = file.getExtensionResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, file$filename);
            // The icon receives the extension resource ID, or 0 when there is no file.
            BindingAdaptersKt.bindSrc(this.iconView, file$extensionResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pathText, javaLangStringFileDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}

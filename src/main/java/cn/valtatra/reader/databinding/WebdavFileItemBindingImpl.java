/*
 * Concrete binding for webdav_file_item that copies a WebDAVFile's filename, description and
 * extension icon id into its three views. setFile and invalidateAll set bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings later takes and clears those bits in one
 * synchronized step and, if either bit is set, rereads mFile and pushes its values to the views.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebdavFileItemBindingImpl extends WebdavFileItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WebdavFileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into bindings: index 0 the root ConstraintLayout, 1 the
        // icon, 2 the chapter text and 3 the path text, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebdavFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Marks everything dirty so the first pass writes the views even before any file is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the null flag; 0x2
                // alone still passes the 0x3 test in executeBindings.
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
            setFile((cn.valtatra.reader.model.webdav.WebDAVFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(@Nullable cn.valtatra.reader.model.webdav.WebDAVFile File) {
        this.mFile = File;
        synchronized(this) {
            // ORs so that a pending invalidateAll bit survives; notifyPropertyChanged then tells
            // observers of this binding that the file property changed.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Reading and clearing under one lock means a setFile that arrives during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileDescription = null;
        int fileExtensionResId = 0;
        cn.valtatra.reader.model.webdav.WebDAVFile file = mFile;
        java.lang.String fileFilename = null;

        // 0x3 covers both flags. For example, after setFile alone dirtyFlags is 0x1, and 0x1 & 0x3
        // is nonzero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null file the locals keep null and 0, so both texts are set to null and
                // bindSrc receives 0.
                if (file != null) {
                    // read file.description
                    fileDescription = file.getDescription();
                    // read file.filename
                    fileFilename = file.getFilename();
                    // read file.extensionResId
                    fileExtensionResId = file.getExtensionResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, fileFilename);
            app.ui.BindingAdaptersKt.bindSrc(this.iconView, fileExtensionResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pathText, fileDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}

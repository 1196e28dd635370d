/*
 * Binds one FileData to a row holding an icon and two text views: the display name, the extension
 * icon, and a line with size and modification time. setFile or setVariable stores the file, sets
 * dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the dirty bits under
 * the instance lock, reads the file once, and writes the values into the views. The constructor
 * ends with invalidateAll, so the first bind fills every view even before any file is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.model.storage.FileData;

public class FileDataItemBindingImpl extends FileDataItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout from slot 0 of the bindings array, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FileDataItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the tagged views: 0 the root, 1 the icon, 2 the
        // display text, 3 the path text. The private constructor casts by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FileDataItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // mapBindings needed these tags only to find the views, and the references are now held in
        // fields.
        this.chapterText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pathText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits instead of adding to them, and 0x2 alone
                // still passes the 0x3 test in executeBindings, so a full bind follows.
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
        // Only variable id 12 is handled; any other id leaves the binding unchanged and returns
        // false.
        if (12 == variableId) {
            setFile((FileData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(@Nullable FileData File) {
        this.mFile = File;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear it,
            // so a file set during a bind keeps its bit for the next pass.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileData file = mFile;
        int fileExtensionResId = 0;
        String fileInfo = null;
        String fileLastModified = null;
        String fileDisplay = null;

        // With a null file all three strings stay null, and Java concatenation turns each null
        // into the text "null" in the info line. With size "12 KB" and time T the line reads "12
        // KB", U+3000, T.
        if ((dirtyFlags & 0x3L) != 0) {



                if (file != null) {
                    // read file.mByte
                    fileInfo = file.getMByte();
                    // read file.lastModified
                    fileLastModified = file.getLastModified();
                    // read file.display
                    fileDisplay = file.getDisplay();
                    // read file.extensionResId
                    fileExtensionResId = file.getExtensionResId();
                }


                // size, an ideographic space, then the modification time
                fileInfo = (fileInfo) + ("\u3000");


                fileInfo = (fileInfo) + (fileLastModified);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.chapterText, fileDisplay);
            // A null file leaves the resource id at 0, and that value is passed straight to
            // setImageResource.
            this.iconView.setImageResource(fileExtensionResId);
            TextViewBindingAdapter.setText(this.pathText, fileInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a layout rooted at a FlexLayout by wiring six clickable views to one shared handler, which
 * passes each click on to the current context object as that view's resource id. The constructor
 * locates the views through mapBindings, creates six ClickCallback objects keyed 1 to 6 and calls
 * invalidateAll, which sets flag 0x2 and requests a rebind. executeBindings attaches the listeners
 * when 0x2 is set. setContext only stores the context and sets 0x1, because
 * _internalCallbackOnClick reads mContext at click time rather than at bind time. mDirtyFlags is
 * read and written while synchronized on the binding.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.FlexLayout;

import f1.ReaderContext;

import l0.ClickCallback;
import l0.ClickCallback.ClickListener;

public class StorageManagerBindingImpl extends StorageManagerBinding implements ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expressions get fixed slots 7 to 14 in the bindings array.
        // Slots 0 to 6 hold the root and the tagged views, so the array needs 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.progress_title, 8);
        sViewsWithIds.put(R.id.space_title, 9);
        sViewsWithIds.put(R.id.device_title, 10);
        sViewsWithIds.put(R.id.baidu_net_disk_border, 11);
        sViewsWithIds.put(R.id.polymer_border, 12);
        sViewsWithIds.put(R.id.empty_border, 13);
        sViewsWithIds.put(R.id.space_barrier, 14);
    }

    // views
    @NonNull
    private final FlexLayout mboundView0;
    // runtime
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public StorageManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 given to mapBindings is the array size, one past the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StorageManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find slots 1 to 6 and the root, so these views
        // end up with no tag.
        this.baiduNetDiskView.setTag(null);
        this.bookshelfText.setTag(null);
        this.customizeView.setTag(null);
        this.mboundView0 = (cn.valtatra.reader.widget.FlexLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.polymericView.setTag(null);
        this.preferencesText.setTag(null);
        this.webdavView.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback12 = new ClickCallback(this, 6);
        // Each ClickCallback carries the id that selects a case in _internalCallbackOnClick: 1
        // bookshelf, 2 preferences, 3 net-disk view, 4 WebDAV, 5 polymeric, 6 customize. The field
        // numbers do not follow these ids.
        mCallback10 = new ClickCallback(this, 4);
        mCallback11 = new ClickCallback(this, 5);
        mCallback9 = new ClickCallback(this, 3);
        mCallback7 = new ClickCallback(this, 1);
        mCallback8 = new ClickCallback(this, 2);
        // Leaves only flag 0x2 set, replacing the all-ones initial value, so the first
        // executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setContext is dropped. No
                // harm follows, since the 0x1 bit drives no view update in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between any setContext or invalidateAll and the next executeBindings,
            // which clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false, telling the caller the value
        // was not applied.
        if (9 == variableId) {
            setContext((ReaderContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable ReaderContext Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 9, the same id that setVariable routes here, then
        // schedules a rebind.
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
            // Taking a snapshot and clearing it under the lock keeps any flags that another thread
            // sets during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // For example, calling setContext right after construction leaves 0x3, and 0x3 & 0x2
            // is nonzero, so the listeners are set. A later setContext leaves only 0x1, so this
            // block is skipped and the listeners already attached keep working.
            this.baiduNetDiskView.setOnClickListener(mCallback9);
            this.bookshelfText.setOnClickListener(mCallback7);
            this.customizeView.setOnClickListener(mCallback12);
            this.polymericView.setOnClickListener(mCallback11);
            this.preferencesText.setOnClickListener(mCallback8);
            this.webdavView.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps the callback id to the resource id handed to the context. An id outside 1 to 6
        // matches no case and does nothing.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                m2.ClickActions context = mContext;



                // Reading mContext once into a local keeps the null check and the call on the same
                // object even if setContext runs meanwhile. When no context is set, the click is
                // ignored. The other five cases follow the same pattern.
                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {


                    context.onClickAction(R.id.customize_view);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                m2.ClickActions context = mContext;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {


                    context.onClickAction(R.id.webdav_view);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                m2.ClickActions context = mContext;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {


                    context.onClickAction(R.id.polymeric_view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                m2.ClickActions context = mContext;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {


                    context.onClickAction(R.id.baidu_net_disk_view);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                m2.ClickActions context = mContext;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {


                    context.onClickAction(R.id.bookshelf_text);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // context != null
                boolean contextJavaLangObjectNull = false;
                // context
                m2.ClickActions context = mContext;



                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {


                    context.onClickAction(R.id.preferences_text);
                }
                break;
            }
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Turns one BookSource into the book_source_item_layout row: the name text and a summary built
 * from the url, a dot separator, the frequency and the word times. setBookSource and invalidateAll
 * set bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later
 * reads and clears those bits together and writes both texts when either bit is set. The switch is
 * mapped but receives no value, and with no observed fields onFieldChange never dirties the
 * binding.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.BookSource;

import com.kyleduo.switchbutton.SwitchButton;

public class BookSourceItemLayoutBindingImpl extends BookSourceItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The switch carries no expression, so it is given slot 3 in the array mapBindings fills.
        sViewsWithIds.put(R.id.switch_button, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookSourceItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: 0 root, 1 name, 2 summary and 3 switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookSourceItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (SwitchButton) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes both texts even before any source is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because 0x2 alone passes the 0x3 checks and forces a full
                // pass.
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
        // 4 is the variable id of bookSource
        if (4 == variableId) {
            // A value that is not a BookSource throws ClassCastException rather than returning
            // false.
            setBookSource((BookSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookSource(@Nullable BookSource BookSource) {
        this.mBookSource = BookSource;
        synchronized(this) {
            // The bit is set under the same lock executeBindings clears under, so a change made
            // during a pass survives into the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one step, so bits set afterwards start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookSource bookSource = mBookSource;
        String summaryText = null;
        String bookSourceName = null;
        String bookSourceUrl = null;
        int bookSourceFrequency = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null source leaves name and url null and frequency 0.
                if (bookSource != null) {
                    // read bookSource.name
                    bookSourceName = bookSource.getName();
                    // read bookSource.url
                    bookSourceUrl = bookSource.getUrl();
                    // read bookSource.frequency
                    bookSourceFrequency = bookSource.getFrequency();
                }


                // read bookSource.url + " · "
                summaryText = (bookSourceUrl)
                    + (" · ");
                // read bookSource.url + " · " + bookSource.frequency + " times"
                summaryText = (summaryText
                    + bookSourceFrequency)
                    + (" times");
        }
        // Concatenation never yields null, so a null source clears the name but the summary shows
        // the word null, the separator, 0 and times. A url abc with frequency 12 shows abc, the
        // separator, 12 and times.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.nameText, bookSourceName);
                TextViewBindingAdapter.setText(this.summaryView, summaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookSource
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Turns one BookSource into the book_source_item row: the name text, a summary of url and
 * frequency, and an icon chosen by whether the source has an account. setBookSource and
 * invalidateAll only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, and writes the icon and
 * both texts when either bit is set. The switch is held as a field but receives no value, and no
 * observable fields are tracked.
 */
package cn.valtatra.reader.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.BookSource;

import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;

public class BookSourceItemBindingImpl extends BookSourceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The switch has an id but no expression, so it is placed in slot 4 of the array
        // mapBindings fills.
        sViewsWithIds.put(R.id.switch_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookSourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: 0 root, 1 icon, 2 name, 3 summary and 4 switch, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookSourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (SwitchButton) bindings[4]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass fills every view even if setBookSource never
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone passes both 0x3 checks and forces
                // every view to be recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x2 that invalidateAll leaves until a pass runs.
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
            // A value of another type throws ClassCastException here rather than returning false.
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
            // Bit 0x1 is set under the same lock executeBindings uses to read and clear the flags.
            // A change made during a pass is therefore kept for the next pass.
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
        // Copies and resets the flags together, so bits set while the views are being written
        // start a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookSource bookSource = mBookSource;
        String summaryText = null;
        String urlWithTimer = null;
        Drawable iconDrawable = null;
        String bookSourceName = null;
        String bookSourceUrl = null;
        int bookSourceFrequency = 0;
        boolean bookSourceAccount = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null source the defaults stay: name and url null, frequency 0 and account
                // false.
                if (bookSource != null) {
                    // read bookSource.name
                    bookSourceName = bookSource.getName();
                    // read bookSource.url
                    bookSourceUrl = bookSource.getUrl();
                    // read bookSource.account
                    bookSourceAccount = bookSource.getAccount();
                    // read bookSource.frequency
                    bookSourceFrequency = bookSource.getFrequency();
                }
            // Marks the account branch in the local flags, 0x8 for true and 0x4 for false. The
            // same boolean then picks the tick drawable for an account and the circle drawable
            // otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(bookSourceAccount) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read bookSource.url + "　⏱ "
            urlWithTimer = (bookSourceUrl)
                + ("　⏱ ");
            // read bookSource.url + "　⏱ " + bookSource.frequency
            summaryText = (urlWithTimer
                + bookSourceFrequency);


            // pick the icon by bookSource.account
            iconDrawable = bookSourceAccount ? AppCompatResources.getDrawable(iconView.getContext(), R.drawable.book_source_oktick) : AppCompatResources.getDrawable(iconView.getContext(), R.drawable.book_source_circle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Content descriptions need API 4 or later. The source name doubles as the icon's
            // accessibility text.
            if (getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(bookSourceName);
            }
            // Concatenation never yields null, so a null source clears the name but the summary
            // shows the word null, the separator and 0. A url abc with frequency 3 shows abc, the
            // separator and 3.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            TextViewBindingAdapter.setText(this.nameText, bookSourceName);
            TextViewBindingAdapter.setText(this.summaryView, summaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookSource
        flag 1 (0x2L): null
        flag 2 (0x4L): bookSource.account is false
        flag 3 (0x8L): bookSource.account is true
    flag mapping end*/
}

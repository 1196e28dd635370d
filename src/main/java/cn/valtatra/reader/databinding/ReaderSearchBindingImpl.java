/*
 * Applies a ReaderPaint to the search panel. The theme content colour tints the icon and colours
 * the key text, the typeface goes to the key text, and the foreground colour goes to the loading
 * indicator. setPaint sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings runs its
 * single update block when either is set, so both paths repaint the same views. The flex layout
 * and the recycler are held in fields but no value is bound to them.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

import app.ui.BindingAdaptersKt;

public class ReaderSearchBindingImpl extends ReaderSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are looked up by id and placed in slots 4 and 5 of the bindings array,
        // while the remaining views are found through binding tags in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flex_layout, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReaderSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReaderSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.valtatra.reader.widget.FlexLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Only the tag-found views get their tags cleared; the flex layout and the recycler are
        // left out because they were located by id.
        this.iconView.setTag(null);
        this.keyText.setTag(null);
        this.loadingBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit 0x2 lies inside the 0x3 mask in executeBindings, so it forces the full
                // update even when no paint was set.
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
        // variable id 24 = paint
        boolean variableSet = true;
        // Only id 24 is handled; any other id returns false and changes nothing.
        if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock so that a setPaint arriving mid-pass
        // marks a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface paintTypeface = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        ReaderPaint paint = mPaint;
        int paintForeground = 0;
        int paintContent = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // read paint
                paint = mPaint;


                // A null paint or a null theme leaves both colours at 0 and the typeface null, and
                // those defaults are what get applied below.
                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }


                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintForeground = paintTheme.getForeground();
                    // read paint.theme.content
                    paintContent = paintTheme.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // setImageTintList requires API 21, so on older levels the icon keeps its own
                // colours while the text and the indicator are still updated.
                if (getBuildSdkInt() >= 21) {
                    this.iconView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintContent));
                }
                this.keyText.setTextColor(paintContent);
                this.keyText.setTypeface(paintTypeface);
                // The indicator uses the theme foreground colour, not the content colour used for
                // the icon and the text.
                BindingAdaptersKt.bindIndicatorColor(this.loadingBar, paintForeground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
    flag mapping end*/
}

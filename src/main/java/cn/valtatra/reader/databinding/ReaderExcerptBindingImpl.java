/*
 * Applies a ReaderPaint's theme to the excerpt layout. The content colour goes to the empty-state
 * text, and the foreground colour becomes the root's background. setPaint records the paint and
 * sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes both bits under the lock
 * and reapplies the colours if either is set.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.paint.ReaderPaint;

public class ReaderExcerptBindingImpl extends ReaderExcerptBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // recycler has an id but no binding expression, so it is placed by id into slot 2 of the
        // three-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.valtatra.reader.R.id.recycler, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ReaderExcerptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReaderExcerptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.emptyView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root before invalidateAll so the binding can be found from its root. The pass
        // that invalidateAll queues then finds emptyView and rootLayout already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 mask in executeBindings, which forces a full
                // repaint.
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
        // 24 is the only id this layout accepts. Any other id returns false without changing
        // state.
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint paint = mPaint;
        int paintThemeForegroundInt = 0;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int paintThemeContentInt = 0;

        // Mask 0x3 covers both a new paint and invalidateAll. Example: a paint whose theme is null
        // leaves both colours at 0. The empty text then gets colour 0, and the root gets a
        // colour-0 drawable, which in ARGB is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {


                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                }


                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintThemeForegroundInt = paintTheme.getForeground();
                    // read paint.theme.content
                    paintThemeContentInt = paintTheme.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.emptyView.setTextColor(paintThemeContentInt);
            // The colour is wrapped in a drawable because setBackground takes a Drawable, so a new
            // one is built on every pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForegroundInt));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
    flag mapping end*/
}

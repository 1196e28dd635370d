/*
 * A ReaderPaint set through setPaint or setVariable only marks a dirty bit and requests a rebind;
 * executeBindings later copies the paint's theme colours onto the views in one pass. The
 * constructor locates the inflated views by index, hands the named ones to ReaderProgressBinding
 * and keeps the three unnamed layouts locally. It then marks the whole binding dirty so the first
 * pass runs. Dirty state is one long bitmask shared by the setters and the binding pass, and it is
 * touched only under synchronized(this).
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

import app.ui.BindingAdaptersKt;

import app.paint.ReaderPaint;

/**
 * Binds the reader progress layout to a ReaderPaint, so the panel, buttons, label and bars take
 * their colours from the paint's theme.
 */
public class ReaderProgressBindingImpl extends ReaderProgressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them. Only the two views
        // below are found by resource id, at slots 8 and 9; the other slots are filled from the
        // views' binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forwardTextView, 8);
        sViewsWithIds.put(R.id.backTextView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout foregroundLayout;
    @NonNull
    private final android.view.View contentView;

    public ReaderProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the tagged views at indices 0 to 7 plus the two id-mapped views at 8 and
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReaderProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable field is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            );
        // Clears the marker tags the layout used for binding, now that each view has been located.
        this.backButton.setTag(null);
        this.backgroundView.setTag(null);
        this.forwardButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.foregroundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.foregroundLayout.setTag(null);
        this.contentView = (android.view.View) bindings[2];
        this.contentView.setTag(null);
        this.pageSourceLabel.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the views get a first colouring even if setPaint is never
        // called; with a null paint every colour passed on is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 forces a full rebind, and under the
                // 0x3 mask in executeBindings it alone is enough to recolour every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because setPaint writes the flags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is routed here; any other id returns false so the caller knows this
        // layout does not hold it.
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
            // Bit 0x1 marks the paint; id 24 is announced to property listeners before the rebind
            // is queued.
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
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint Paint = mPaint;
        int paintThemeForeground = 0;
        int paintThemeControl = 0;
        int paintThemeStroke = 0;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int paintThemeContent = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null paint or a null theme leaves every colour at 0, and those zeros are still
                // written to the views below.
                if (Paint != null) {
                    // read paint.theme
                    paintTheme = Paint.getTheme();
                }


                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintThemeForeground = paintTheme.getForeground();
                    // read paint.theme.control
                    paintThemeControl = paintTheme.getControl();
                    // read paint.theme.stroke
                    paintThemeStroke = paintTheme.getStroke();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The content colour drives both button tints, the label text and its drawable tint,
            // and the contentView background.
            BindingAdaptersKt.bindTint(this.backButton, paintThemeContent);
            BindingAdaptersKt.bindTint(this.forwardButton, paintThemeContent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.foregroundLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentView, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent));
            this.pageSourceLabel.setTextColor(paintThemeContent);
            BindingAdaptersKt.bindDrawableTint(this.pageSourceLabel, paintThemeContent);
            // setBackgroundTintList exists only from API 21, so below that the stroke and control
            // tints are skipped and those three views keep their layout backgrounds.
            if(getBuildSdkInt() >= 21) {
                this.backgroundView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeStroke));
                this.pageSourceLabel.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeStroke));
                this.progressBar.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeControl));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
    flag mapping end*/
}

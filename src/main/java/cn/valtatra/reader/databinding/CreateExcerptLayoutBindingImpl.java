/*
 * Applies the current ReaderPaint's theme colours and typeface to the comment field, quoted text,
 * quote icon and submit button of the excerpt layout. mDirtyFlags records pending work: setPaint
 * raises 0x1, invalidateAll sets 0x2, and both request a rebind. executeBindings then reads and
 * clears the flags under the object lock and reapplies every styled property if either bit was
 * set. The constructor ends with invalidateAll, so the first pass runs even before any paint is
 * set.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public class CreateExcerptLayoutBindingImpl extends CreateExcerptLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 hold views found only by id; slot 0 is the root and slots 1 to 4 are the
        // views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_layout, 5);
        sViewsWithIds.put(R.id.color_blue_view, 6);
        sViewsWithIds.put(R.id.color_green_view, 7);
        sViewsWithIds.put(R.id.color_orange_view, 8);
        sViewsWithIds.put(R.id.color_red_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CreateExcerptLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each index from 0 to 9 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CreateExcerptLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[4]
            );
        // Tags are cleared only on the root and the four styled views; the colour swatches and
        // comment layout are left as they are.
        this.commentEdit.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quotationUpView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 24 is the only variable id accepted here and is also the id sent to
        // notifyPropertyChanged in setPaint; any other id returns false and changes nothing.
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
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a paint set during a bind triggers another pass instead of being dropped.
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
        int paintThemeControl = 0;
        int paintThemeContent = 0;
        android.graphics.Typeface paintTypeface = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int paintThemeForeground = 0;

        // 0x3 covers both the paint bit and the invalidate bit; after invalidateAll the flags are
        // 0x2, 0x2 & 0x3 is 2, and the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            if (paint != null) {
                // read paint.theme
                paintTheme = paint.getTheme();
                // read paint.typeface
                paintTypeface = paint.getTypeface();
            }


            // A null paint or a null theme leaves all three colours at 0, which is fully
            // transparent in ARGB, and the typeface stays null.
            if (paintTheme != null) {
                // read paint.theme.control
                paintThemeControl = paintTheme.getControl();
                // read paint.theme.content
                paintThemeContent = paintTheme.getContent();
                // read paint.theme.foreground
                paintThemeForeground = paintTheme.getForeground();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.commentEdit.setTextColor(paintThemeContent);
            this.commentEdit.setHighlightColor(paintThemeContent);
            this.commentEdit.setTypeface(paintTypeface);
            this.contentText.setTextColor(paintThemeContent);
            this.contentText.setTypeface(paintTypeface);
            this.submitButton.setTextColor(paintThemeControl);
            this.submitButton.setTypeface(paintTypeface);
            // The tint-list setters need API 21, so on older builds this pass skips the icon and
            // button tints while still applying text colours and typefaces.
            if (getBuildSdkInt() >= 21) {
                this.quotationUpView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeContent));
                this.submitButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeForeground));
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

/*
 * Applies the current ReaderPaint's theme to the purify layout: text colours and typefaces on the
 * buttons, check box and edit fields, tints on the buttons, icon and check box, and a background
 * colour on an unnamed View. Changes are tracked in mDirtyFlags, where setPaint raises 0x1 and
 * invalidateAll sets 0x2, and both request a rebind. executeBindings reads and clears those flags
 * under the object lock and, if either bit was set, derives every value from the paint before
 * writing any view. The constructor's invalidateAll makes the first pass run even with no paint.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public class CreatePurifyLayoutBindingImpl extends CreatePurifyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the comment layout is found by id, into slot 9; slot 0 is the root and slots 1 to 8
        // are views that receive bound values, including the plain View in slot 5.
        sViewsWithIds.put(R.id.comment_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no public field; it is kept only so executeBindings can set its background from the
     * content colour.
     */
    @NonNull
    private final android.view.View mboundView5;

    public CreatePurifyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, covering the indices 0 to 9 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CreatePurifyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.valtatra.reader.widget.BoldTextView) bindings[8]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.applyBookButton.setTag(null);
        this.applyGlobalButton.setTag(null);
        this.commentEdit.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.quotationUpView.setTag(null);
        this.regexCheckBox.setTag(null);
        this.regexEdit.setTag(null);
        setRootTag(root);
        // Runs before any paint exists, so the first bind applies zero colours and a null typeface
        // until setPaint supplies a paint.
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
        // 24 is the only accepted id and matches the one passed to notifyPropertyChanged below;
        // any other id returns false and changes nothing.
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
            // Setting the bit under the lock that executeBindings uses to clear it keeps a paint
            // set during a bind from being lost.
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
        android.graphics.drawable.Drawable mboundView5AndroidDrawableLineContentColor = null;
        ReaderPaint paint = mPaint;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        android.graphics.Typeface paintTypeface = null;
        int paintThemeControl = 0;
        int paintThemeForeground = 0;
        int paintThemeContent = 0;

        // 0x3 covers both the paint and invalidate bits, so for example flags of 0x1 after
        // setPaint give 0x1 & 0x3 = 1 and every view is restyled.
        if ((dirtyFlags & 0x3L) != 0) {



                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }


                // With a null paint or theme all three colours stay 0, which is fully transparent
                // in ARGB.
                if (paintTheme != null) {
                    // read paint.theme.control
                    paintThemeControl = paintTheme.getControl();
                    // read paint.theme.foreground
                    paintThemeForeground = paintTheme.getForeground();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
                // Builds the background for mboundView5 from the content colour; with no theme
                // this is a drawable of colour 0, which is transparent.
                if((dirtyFlags & 0x3L) != 0) {
                    // read androidx.databinding.adapters.Converters.convertColorToDrawable(paint.theme.content)
                    mboundView5AndroidDrawableLineContentColor = androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The tint-list setters need API 21, so older builds skip the four tints but still get
            // the colours, typefaces and background below.
            if (getBuildSdkInt() >= 21) {
                this.applyBookButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeForeground));
                this.applyGlobalButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeForeground));
                this.quotationUpView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeContent));
                this.regexCheckBox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeControl));
            }
            this.applyBookButton.setTextColor(paintThemeControl);
            this.applyBookButton.setTypeface(paintTypeface);
            this.applyGlobalButton.setTextColor(paintThemeControl);
            this.applyGlobalButton.setTypeface(paintTypeface);
            this.commentEdit.setTextColor(paintThemeContent);
            this.commentEdit.setHighlightColor(paintThemeContent);
            this.commentEdit.setTypeface(paintTypeface);
            this.contentText.setTextColor(paintThemeContent);
            this.contentText.setTypeface(paintTypeface);
            // Goes through ViewBindingAdapter rather than calling setBackground directly.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, mboundView5AndroidDrawableLineContentColor);
            this.regexCheckBox.setTextColor(paintThemeControl);
            this.regexCheckBox.setTypeface(paintTypeface);
            this.regexEdit.setTextColor(paintThemeContent);
            this.regexEdit.setHighlightColor(paintThemeContent);
            this.regexEdit.setTypeface(paintTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): null
    flag mapping end*/
}

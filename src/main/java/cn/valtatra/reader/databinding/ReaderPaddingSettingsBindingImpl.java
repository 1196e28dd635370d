/*
 * Fills four number pickers with the preferences' padding values and colors the pickers, four text
 * views, a plain view and the container from the paint's theme. Three dirty bits track
 * preferences, paint and full invalidation. Each setter sets its bit and requests a rebind, and
 * executeBindings takes the bits under the lock and runs only the blocks whose masks they match.
 * Preferences drive only the picker values, paint drives only the colors, and the picker tags are
 * written only after a full invalidation.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.BindingAdaptersKt;

import app.paint.ReaderPaint;

public class ReaderPaddingSettingsBindingImpl extends ReaderPaddingSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all eleven slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ReaderPaddingSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills eleven slots, 0 to 10. The private constructor hands slots 7, 1, 3, 9 and 5 to the
        // base fields and keeps slots 0, 2, 4, 6, 8 and 10 as local views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ReaderPaddingSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.shawnlin.numberpicker.NumberPicker) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[3]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[9]
            , (com.shawnlin.numberpicker.NumberPicker) bindings[5]
            );
        // Clears the tags used to locate each view. The four pickers get new tags in the first
        // executeBindings pass.
        this.bottomPicker.setTag(null);
        this.containerLayout.setTag(null);
        this.horizontalPicker.setTag(null);
        this.innerPicker.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.topPicker.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass writes the picker tags, values and
        // colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assigned rather than OR-ed because flag 2 alone matches every mask: 0x4
                // & 0x5, 0x4 & 0x6 and 0x4 & 0x4 are all non-zero.
                mDirtyFlags = 0x4L;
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
        // 27 selects preferences and 24 selects paint, matching the ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (27 == variableId) {
            setPreferences((cn.valtatra.reader.model.ReaderPreferences) variable);
        }
        else if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreferences(@Nullable cn.valtatra.reader.model.ReaderPreferences Preferences) {
        this.mPreferences = Preferences;
        synchronized(this) {
            // Sets flag 0 only, so the next pass refreshes the picker values but leaves colors and
            // tags alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            // Sets flag 1 only, so the next pass recolors the views without rewriting picker
            // values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked. Changing a padding inside the same preferences object
        // does not update the pickers until setPreferences or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one lock keeps any bits a setter adds during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.ReaderPreferences preferences = mPreferences;
        int preferencesMPaddingBottom = 0;
        int preferencesMPaddingTop = 0;
        int preferencesMPaddingHorizontal = 0;
        int preferencesMPaddingInner = 0;
        ReaderPaint paint = mPaint;
        android.graphics.drawable.Drawable convertColorToDrawablePaintThemeForeground = null;
        int paintThemeControl = 0;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int paintThemeForeground = 0;
        int paintThemeContent = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null preferences leaves all four values at 0, and the last block then applies
                // 0 to every picker.
                if (preferences != null) {
                    // read preferences.paddingBottom
                    preferencesMPaddingBottom = preferences.getPaddingBottom();
                    // read preferences.paddingTop
                    preferencesMPaddingTop = preferences.getPaddingTop();
                    // read preferences.paddingHorizontal
                    preferencesMPaddingHorizontal = preferences.getPaddingHorizontal();
                    // read preferences.paddingInner
                    preferencesMPaddingInner = preferences.getPaddingInner();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                }


                // With no paint or theme, all three colors stay 0, so backgrounds become
                // ColorDrawables of color 0 and text colors are set to 0.
                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintThemeForeground = paintTheme.getForeground();
                    // read paint.theme.control
                    paintThemeControl = paintTheme.getControl();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
            // read ColorDrawable<Class@Drawable>(paint.theme.foreground)
            convertColorToDrawablePaintThemeForeground = androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground);
        }
        // Tags are written only when flag 2 is set, that is, after invalidateAll, including the
        // constructor's call; the setters never reach this block. Each tag ties a picker to a
        // ReaderProperty value.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bottomPicker.setTag(cn.valtatra.reader.db.serializer.ReaderProperty.paddingBottom);
            this.horizontalPicker.setTag(cn.valtatra.reader.db.serializer.ReaderProperty.paddingHorizontal);
            this.innerPicker.setTag(cn.valtatra.reader.db.serializer.ReaderProperty.paddingInner);
            this.topPicker.setTag(cn.valtatra.reader.db.serializer.ReaderProperty.paddingTop);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each picker uses the control color for its divider and selected text, and the
            // content color for its other text.
            BindingAdaptersKt.bindDividerColor(this.bottomPicker, paintThemeControl);
            BindingAdaptersKt.bindSelectedTextColor(this.bottomPicker, paintThemeControl);
            BindingAdaptersKt.bindTextColor(this.bottomPicker, paintThemeContent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, convertColorToDrawablePaintThemeForeground);
            BindingAdaptersKt.bindDividerColor(this.horizontalPicker, paintThemeControl);
            BindingAdaptersKt.bindSelectedTextColor(this.horizontalPicker, paintThemeControl);
            BindingAdaptersKt.bindTextColor(this.horizontalPicker, paintThemeContent);
            BindingAdaptersKt.bindDividerColor(this.innerPicker, paintThemeControl);
            BindingAdaptersKt.bindSelectedTextColor(this.innerPicker, paintThemeControl);
            BindingAdaptersKt.bindTextColor(this.innerPicker, paintThemeContent);
            // The plain view in slot 10 takes the content color as its background, while the
            // container takes the foreground color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent));
            this.mboundView2.setTextColor(paintThemeContent);
            this.mboundView4.setTextColor(paintThemeContent);
            this.mboundView6.setTextColor(paintThemeContent);
            this.mboundView8.setTextColor(paintThemeContent);
            BindingAdaptersKt.bindDividerColor(this.topPicker, paintThemeControl);
            BindingAdaptersKt.bindSelectedTextColor(this.topPicker, paintThemeControl);
            BindingAdaptersKt.bindTextColor(this.topPicker, paintThemeContent);
        }
        // Runs on preferences or full invalidation. For example, setPreferences alone leaves flags
        // 0x1, so only the preferences read and this block run; the tag and color blocks are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdaptersKt.bindValue(this.bottomPicker, preferencesMPaddingBottom);
            BindingAdaptersKt.bindValue(this.horizontalPicker, preferencesMPaddingHorizontal);
            BindingAdaptersKt.bindValue(this.innerPicker, preferencesMPaddingInner);
            BindingAdaptersKt.bindValue(this.topPicker, preferencesMPaddingTop);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preferences
        flag 1 (0x2L): paint
        flag 2 (0x4L): null
    flag mapping end*/
}

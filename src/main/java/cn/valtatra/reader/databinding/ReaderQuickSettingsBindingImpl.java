/*
 * Applies two independent inputs to the quick settings panel: the paint's theme colours and a
 * brightness value. The paint setter sets dirty bit 0x1, the brightness setter sets 0x2, and
 * invalidateAll sets 0x4. executeBindings tests mask 0x5 for the colour work and 0x6 for the
 * brightness work, so changing one input does not redo the other. The constructor runs both
 * sections in one full pass first, so the views start from zero colours and brightness 0 until
 * values arrive.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public class ReaderQuickSettingsBindingImpl extends ReaderQuickSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only recycler is found by id, at slot 7; slots 0 to 6 hold the tagged views.
        sViewsWithIds.put(R.id.recycler, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout foregroundLayout;
    @NonNull
    private final android.view.View contentView;

    public ReaderQuickSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReaderQuickSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.brightnessBackgroundView.setTag(null);
        this.brightnessCheckBox.setTag(null);
        this.brightnessProgressBar.setTag(null);
        this.brightnessSeekBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.foregroundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.foregroundLayout.setTag(null);
        this.contentView = (android.view.View) bindings[6];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both masks, 0x5 and 0x6, so a full invalidate redoes both
                // colours and brightness.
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
        // Ids 24 and 6 route to setPaint and setBrightness; any other id returns false.
        if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else if (6 == variableId) {
            setBrightness((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrightness(@Nullable java.lang.Integer Brightness) {
        this.mBrightness = Brightness;
        synchronized(this) {
            // Setting brightness leaves bit 0x1 clear, so the next pass skips the theme reads and
            // colour writes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            // Bit 0x1 triggers only the colour section; the brightness views keep their current
            // state.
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
            // Snapshot and clear under the lock, so a setter called during the pass gets its own
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint Paint = mPaint;
        java.lang.Integer brightness = mBrightness;
        int boxStringBrightness = 0;
        int paintThemeForeground = 0;
        int paintThemeBackground = 0;
        int paintThemeControl = 0;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBrightness = false;
        int paintThemeContent = 0;
        boolean brightnessIsMinusOne = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null paint or theme leaves all four colours at 0, and those zeros are written
                // to the views.
                if (Paint != null) {
                    // read paint.theme
                    paintTheme = Paint.getTheme();
                }


                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintThemeForeground = paintTheme.getForeground();
                    // read paint.theme.background
                    paintThemeBackground = paintTheme.getBackground();
                    // read paint.theme.control
                    paintThemeControl = paintTheme.getControl();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read brightness
                boxStringBrightness = androidx.databinding.ViewDataBinding.safeUnbox(brightness);
                // read (brightness) == (-1)
                brightnessIsMinusOne = (boxStringBrightness) == (-1);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(brightness)) != (-1)
                androidxDatabindingViewDataBindingSafeUnboxBrightness = (boxStringBrightness) != (-1);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // These tint setters exist only from API 21, so on older devices the brightness
            // background, box and bar keep their layout tints while the text colour and
            // backgrounds below still change.
            if(getBuildSdkInt() >= 21) {
                this.brightnessBackgroundView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeBackground));
                this.brightnessCheckBox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeControl));
                this.brightnessProgressBar.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeControl));
            }
            // The box label uses the content colour, the same colour as the contentView
            // background.
            this.brightnessCheckBox.setTextColor(paintThemeContent);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.foregroundLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeForeground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentView, androidx.databinding.adapters.Converters.convertColorToDrawable(paintThemeContent));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Progress receives the unboxed value as is, so -1 is passed to the seek bar whenever
            // the check box is checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.brightnessCheckBox, brightnessIsMinusOne);
            this.brightnessCheckBox.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBrightness);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.brightnessSeekBar, boxStringBrightness);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): brightness
        flag 2 (0x4L): null
    flag mapping end*/
}

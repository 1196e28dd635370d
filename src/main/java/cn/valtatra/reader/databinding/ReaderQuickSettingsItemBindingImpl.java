/*
 * Binds one quick-settings row, made of a title, a value text, add and subtract buttons and a line
 * view, to a ReaderPaint for styling and a QuickSettings for content. Each setter stores its
 * variable, sets a dirty bit under the object's lock and requests a rebind. executeBindings later
 * copies and clears those bits and updates only the views whose inputs changed. The paint bit
 * (0x1) drives colours and typefaces. The settings bit (0x2) drives text, enabled state and button
 * alpha. The invalidate bit (0x4) is part of both masks, so it repaints everything.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.paint.ReaderPaint;

import app.ui.BindingAdaptersKt;

public class ReaderQuickSettingsItemBindingImpl extends ReaderQuickSettingsItemBinding  {

    /**
     * Both statics are null: there are no included layouts and no views looked up by id, so
     * mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReaderQuickSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array, with slot 0 holding the root ConstraintLayout and
        // slots 1 to 5 the tagged child views; the private constructor casts the slots into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReaderQuickSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[1]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, now that the
        // view is held in a field.
        this.addButton.setTag(null);
        this.lineView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtractButton.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and the single bit 0x4 is enough because both
                // executeBindings masks (0x5 and 0x6) contain it, so both view groups get rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including bits set by a setter after the last
            // executeBindings took its copy.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only ids 24 and 36 are accepted; other ids leave the binding unchanged and return false. A
     * value of the wrong class for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 24 = paint, 36 = settings
        boolean variableSet = true;
        if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else if (36 == variableId) {
            setSettings((cn.valtatra.reader.model.reader.QuickSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        // Only the dirty bit is guarded by the lock; the field itself is written outside it.
        // notifyPropertyChanged informs listeners of property 24, while requestRebind defers the
        // view update instead of running it here.
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSettings(@Nullable cn.valtatra.reader.model.reader.QuickSettings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so this always returns false: no observed field exists whose
        // change could require a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are read and cleared in one synchronized step, so a setter running during this
        // pass sets fresh bits and gets a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String settingsValue = null;
        float settingsCurrent = 0f;
        ReaderPaint paint = mPaint;
        float settingsCurrentFloatGtsettingsMinFloat = 0f;
        float settingsCurrentFloatLtsettingsMaxFloat = 0f;
        android.graphics.Typeface paintTypeface = null;
        float settingsMax = 0f;
        int settingsCurrentFloatLtsettingsMaxFloat1 = 0;
        cn.valtatra.reader.model.reader.QuickSettings settings = mSettings;
        int settingsName = 0;
        float settingsMin = 0f;
        int paintContent = 0;
        boolean settingsCurrentFloatGtsettingsMin = false;
        boolean settingsCurrentFloatLtsettingsMax = false;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // read paint
                paint = mPaint;


                // A null paint or a null theme leaves paintContent at 0 and paintTypeface at null,
                // so the views receive colour 0 (fully transparent) and a null typeface.
                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }


                if (paintTheme != null) {
                    // read paint.theme.content
                    paintContent = paintTheme.getContent();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read settings
                settings = mSettings;


                // With null settings every number stays 0, so current > min and current < max are
                // both false, both buttons end up disabled with alpha 0, and settingsName 0
                // reaches titleView.setText.
                if (settings != null) {
                    // read settings.name
                    settingsName = settings.getName();
                    // read settings.min
                    settingsMin = settings.getMin();
                    // read settings.current
                    settingsCurrent = settings.getCurrent();
                    // read settings.value
                    settingsValue = settings.getValue();
                    // read settings.max
                    settingsMax = settings.getMax();
                }


                // read settings.current > settings.min
                settingsCurrentFloatGtsettingsMin = (settingsCurrent) > (settingsMin);
                // read settings.current < settings.max
                settingsCurrentFloatLtsettingsMax = (settingsCurrent) < (settingsMax);
            // These bits go only into the local copy and record which side of each comparison was
            // taken.
            if((dirtyFlags & 0x6L) != 0) {
                if(settingsCurrentFloatGtsettingsMin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(settingsCurrentFloatLtsettingsMax) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read settings.current > settings.min ? 0.4f : 0.0f
                settingsCurrentFloatGtsettingsMinFloat = ((settingsCurrentFloatGtsettingsMin) ? (0.4f) : (0.0f));
                // read settings.current < settings.max ? 0.4f : 0.0f
                settingsCurrentFloatLtsettingsMaxFloat = ((settingsCurrentFloatLtsettingsMax) ? (0.4f) : (0.0f));
                // read settings.current < settings.max ? 1 : 0
                settingsCurrentFloatLtsettingsMaxFloat1 = ((settingsCurrentFloatLtsettingsMax) ? (1) : (0));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // A single theme content colour styles the whole row: it tints both buttons,
                // becomes a colour drawable for the line view's background, and colours both
                // texts.
                BindingAdaptersKt.bindTint(this.addButton, paintContent);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lineView, androidx.databinding.adapters.Converters.convertColorToDrawable(paintContent));
                BindingAdaptersKt.bindTint(this.subtractButton, paintContent);
                this.titleView.setTextColor(paintContent);
                this.titleView.setTypeface(paintTypeface);
                this.valueView.setTextColor(paintContent);
                this.valueView.setTypeface(paintTypeface);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setAlpha runs only when getBuildSdkInt() is 11 or higher; enabled state and texts
            // are set on every level.
            if (getBuildSdkInt() >= 11) {
                // Worked example with min 0 and max 10. At current 5, both buttons get alpha 0.4
                // and are enabled. At current 10, current < max is false, so the add button gets
                // alpha 0 and is disabled, while subtract keeps 0.4 and stays enabled.
                this.addButton.setAlpha(settingsCurrentFloatLtsettingsMaxFloat);
                this.subtractButton.setAlpha(settingsCurrentFloatGtsettingsMinFloat);
            }
            // The add button tests the 1/0 int form of current < max against 0, while the subtract
            // button uses the boolean current > min directly; both express the same kind of bound
            // check.
            this.addButton.setEnabled(settingsCurrentFloatLtsettingsMaxFloat1 != 0);
            this.subtractButton.setEnabled(settingsCurrentFloatGtsettingsMin);
            // settingsName is an int, so this calls the setText overload that takes a string
            // resource id. The value string instead goes through TextViewBindingAdapter.setText.
            this.titleView.setText(settingsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, settingsValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): settings
        flag 2 (0x4L): null
        flag 3 (0x8L): settings.current > settings.min is false
        flag 4 (0x10L): settings.current > settings.min is true
        flag 5 (0x20L): settings.current < settings.max is false
        flag 6 (0x40L): settings.current < settings.max is true
    flag mapping end*/
}

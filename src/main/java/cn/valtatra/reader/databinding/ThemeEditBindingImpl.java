/*
 * Applies three inputs to the theme_edit views, tracking which ones changed in a bit mask so a
 * pass rewrites only the affected views. Each setter stores its value, ORs its bit into
 * mDirtyFlags under the object lock, notifies property listeners and requests a rebind.
 * executeBindings later takes and clears the mask and reads the fields once. It then writes theme
 * colours and strings, click listeners and the typeface, each group under its own mask. Bit 0x8
 * means a full refresh; the constructor sets it through invalidateAll, so the first pass writes
 * every group. ContextClickListener is one reusable adapter that forwards clicks to the bound
 * fragment.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ThemeEditBindingImpl extends ThemeEditBinding {

    /**
     * Both are null, so mapBindings gets no included-layout or id-only lookup tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ContextClickListener contextClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x8; the
     * bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ThemeEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects 18 views into an array indexed by binding slot, with
        // slot 0 being the root layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ThemeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass parameter expects, so slot contents must
        // match the layout; a mismatched view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag each view carried so mapBindings could locate it.
        this.backgroundAnchor.setTag(null);
        this.backgroundText.setTag(null);
        this.backgroundView.setTag(null);
        this.cancelButton.setTag(null);
        this.contentAnchor.setTag(null);
        this.contentLabel.setTag(null);
        this.contentText.setTag(null);
        this.foregroundAnchor.setTag(null);
        this.foregroundText.setTag(null);
        this.foregroundView.setTag(null);
        this.highlightContentAnchor.setTag(null);
        this.highlightContentLabel.setTag(null);
        this.highlightContentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        this.themeNameEdit.setTag(null);
        this.themeNameLabel.setTag(null);
        this.useMipmapButton.setTag(null);
        // Records this binding on the root so a later bind call on the same view can return it.
        setRootTag(root);
        // Schedules the first pass as a full refresh, so theme, listeners and typeface are applied
        // together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is matched by all three masks 0xa, 0xc and
                // 0x9 in executeBindings, so any pending single bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one group of view updates has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map one to one: 40 to the typeface, 38 to the theme and 9 to the context. Any other
        // id returns false with no state change, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (40 == variableId) {
            setTypeface((android.graphics.Typeface) variable);
        }
        else if (38 == variableId) {
            setTheme((cn.valtatra.reader.model.entity.Theme) variable);
        }
        else if (9 == variableId) {
            setContext((cn.valtatra.reader.ui.reader.theme.ThemeEditFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTypeface(@Nullable android.graphics.Typeface Typeface) {
        this.mTypeface = Typeface;
        synchronized(this) {
            // The OR happens under the same lock executeBindings uses to take and clear the mask,
            // so a concurrent pass either consumes this bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered for id 40 before the rebind is requested.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable cn.valtatra.reader.model.entity.Theme Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xa, so a new theme rewrites colours and strings but
            // leaves listeners and typeface alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable cn.valtatra.reader.ui.reader.theme.ThemeEditFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so a new context rewrites just the click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist (a count of 0 is passed to the superclass), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means setter calls that arrive during this pass set
        // fresh bits for the next one instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every update in this pass uses the same inputs
        // even if a setter runs meanwhile.
        android.graphics.Typeface typeface = mTypeface;
        cn.valtatra.reader.model.entity.Theme theme = mTheme;
        cn.valtatra.reader.ui.reader.theme.ThemeEditFragment context = mContext;
        java.lang.String themeForegroundString = null;
        int themeControl = 0;
        java.lang.String themeContentString = null;
        int themeForeground = 0;
        int themeBackground = 0;
        int themeContent = 0;
        java.lang.String themeBackgroundString = null;
        java.lang.String themeControlString = null;
        java.lang.String themeName = null;

        // Mask 0xa is theme (0x2) or full refresh (0x8). Example: after only setTheme the mask is
        // 0x2; 0x2 & 0xa is nonzero, while 0x2 & 0xc and 0x2 & 0x9 are zero, so only the theme
        // writes run. A null theme leaves every colour 0 and every string null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (theme != null) {
                    // read theme.foregroundString
                    themeForegroundString = theme.getForegroundString();
                    // read theme.control
                    themeControl = theme.getControl();
                    // read theme.contentString
                    themeContentString = theme.getContentString();
                    // read theme.foreground
                    themeForeground = theme.getForeground();
                    // read theme.background
                    themeBackground = theme.getBackground();
                    // read theme.content
                    themeContent = theme.getContent();
                    // read theme.backgroundString
                    themeBackgroundString = theme.getBackgroundString();
                    // read theme.controlString
                    themeControlString = theme.getControlString();
                    // read theme.name
                    themeName = theme.getName();
                }
        }
        android.view.View.OnClickListener contextOnClickAndroidViewViewOnClickListenerNullContext = null;
        boolean contextJavaLangObjectNullContext = false;

        // Mask 0xc is context (0x4) or full refresh. A non-null context reuses one
        // ContextClickListener, creating it on first need and pointing it at the current fragment.
        // A null context yields a null listener, which removes click handling from the text
        // fields.
        if ((dirtyFlags & 0xcL) != 0) {



                // read context != null
                contextJavaLangObjectNullContext = (context) != (null);


                // read context != null ? context::onClick : null
                contextOnClickAndroidViewViewOnClickListenerNullContext = ((contextJavaLangObjectNullContext) ? (((contextClickListener == null) ? (contextClickListener = new ContextClickListener()) : contextClickListener).setFragment(context)) : (null));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The control colour tints all four anchor images and colours the highlight label and
            // save button; foreground and content colours go to the remaining texts.
            app.ui.BindingAdaptersKt.bindTint(this.backgroundAnchor, themeControl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backgroundText, themeBackgroundString);
            this.backgroundText.setTextColor(themeForeground);
            // convertColorToDrawable turns the background colour int into a drawable for the
            // background swatch; the foreground swatch below does the same with the foreground
            // colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(themeBackground));
            this.cancelButton.setTextColor(themeContent);
            app.ui.BindingAdaptersKt.bindTint(this.contentAnchor, themeControl);
            this.contentLabel.setTextColor(themeContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, themeContentString);
            this.contentText.setTextColor(themeForeground);
            app.ui.BindingAdaptersKt.bindTint(this.foregroundAnchor, themeControl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foregroundText, themeForegroundString);
            this.foregroundText.setTextColor(themeForeground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.foregroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(themeForeground));
            app.ui.BindingAdaptersKt.bindTint(this.highlightContentAnchor, themeControl);
            this.highlightContentLabel.setTextColor(themeControl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highlightContentText, themeControlString);
            this.highlightContentText.setTextColor(themeForeground);
            this.saveButton.setTextColor(themeControl);
            this.themeNameEdit.setTextColor(themeContent);
            this.themeNameLabel.setTextColor(themeContent);
            this.useMipmapButton.setTextColor(themeContent);
            // setBackgroundTintList exists only from API 21, so on older devices these buttons and
            // fields keep their default background tint.
            if (getBuildSdkInt() >= 21) {

                this.backgroundText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
                this.cancelButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeContent));
                this.contentText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
                this.foregroundText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
                this.highlightContentText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
                this.saveButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
                this.themeNameEdit.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeForeground));
                this.useMipmapButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeContent));
            }
            // The theme name becomes the background preview's accessibility description.
            if (getBuildSdkInt() >= 4) {
                this.backgroundView.setContentDescription(themeName);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The four colour text fields share one listener instance or null, so the fragment's
            // onClick must tell them apart by the view it receives.
            this.backgroundText.setOnClickListener(contextOnClickAndroidViewViewOnClickListenerNullContext);
            this.contentText.setOnClickListener(contextOnClickAndroidViewViewOnClickListenerNullContext);
            this.foregroundText.setOnClickListener(contextOnClickAndroidViewViewOnClickListenerNullContext);
            this.highlightContentText.setOnClickListener(contextOnClickAndroidViewViewOnClickListenerNullContext);
        }
        // Mask 0x9 is typeface (0x1) or full refresh; the typeface, null included, is passed to
        // every text view as is.
        if ((dirtyFlags & 0x9L) != 0) {

            this.backgroundText.setTypeface(typeface);
            this.cancelButton.setTypeface(typeface);
            this.contentLabel.setTypeface(typeface);
            this.contentText.setTypeface(typeface);
            this.foregroundText.setTypeface(typeface);
            this.highlightContentLabel.setTypeface(typeface);
            this.highlightContentText.setTypeface(typeface);
            this.saveButton.setTypeface(typeface);
            this.themeNameEdit.setTypeface(typeface);
            this.themeNameLabel.setTypeface(typeface);
            this.useMipmapButton.setTypeface(typeface);
        }
    }

    /* flag mapping
        flag 0 (0x1L): typeface
        flag 1 (0x2L): theme
        flag 2 (0x4L): context
        flag 3 (0x8L): null
    flag mapping end*/
    public static class ContextClickListener implements android.view.View.OnClickListener {
        /**
         * Kept across passes; setFragment overwrites this target instead of allocating a new
         * listener.
         */
        public cn.valtatra.reader.ui.reader.theme.ThemeEditFragment fragment;
        /**
         * Returns this for a non-null fragment and null otherwise, so the result can be installed
         * directly as the click listener.
         */
        public ContextClickListener setFragment(cn.valtatra.reader.ui.reader.theme.ThemeEditFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the fragment's onClick.
            this.fragment.onClick(arg0);
        }
    }
}

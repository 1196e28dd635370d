/*
 * Applies one Theme to a list row. setTheme stores the theme, sets bit 0x1 and requests a rebind,
 * and invalidateAll, run once from the constructor, sets 0x2 for a full refresh. When either bit
 * is set, executeBindings reads the theme once and writes names, colours, tints and descriptions.
 * It also sets the row's visibility and opacity from whether the uid is non-negative.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ThemeItemBindingImpl extends ThemeItemBinding {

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
    /**
     * Image at slot 1 with no public field; it only receives the theme name as its content
     * description.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ThemeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views from root: slot 0 is the root ConstraintLayout and slot 1
        // the unnamed image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ThemeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the field types in order, so a layout whose slots hold other view
        // types fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each view carried so mapBindings could locate it.
        this.checkImage.setTag(null);
        this.designerText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.moreImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches mask 0x3, so the next pass rewrites every view even if the
                // theme is unchanged.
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
        // Only id 38 is accepted; any other id returns false and changes nothing.
        if (38 == variableId) {
            setTheme((cn.valtatra.reader.model.entity.Theme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable cn.valtatra.reader.model.entity.Theme Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // The OR happens under the lock executeBindings uses to take and clear the mask, so a
            // concurrent pass either consumes this bit or leaves it for the next.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock keeps a setTheme that arrives mid-pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeName = null;
        java.lang.String themeAuthor = null;
        float themeUidBooleanFalseViewAlphaFloat05FloatViewAlphaFloat10 = 0;
        int themeUidBooleanFalseViewGONEViewVISIBLE = 0;
        int themeControl = 0;
        long themeUid = 0;
        boolean themeUidBoolean = false;
        int themeBackground = 0;
        int themeContent = 0;
        cn.valtatra.reader.model.entity.Theme theme = mTheme;

        // Mask 0x3 is theme (0x1) or full refresh (0x2), so every pass that has anything to do
        // runs this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme the strings stay null, the colours 0 and the uid 0, so the row
                // still counts as having a non-negative uid.
                if (theme != null) {
                    // read theme.name
                    themeName = theme.getName();
                    // read theme.control
                    themeControl = theme.getControl();
                    // read theme.uid
                    themeUid = theme.getUid();
                    // read theme.background
                    themeBackground = theme.getBackground();
                    // read theme.content
                    themeContent = theme.getContent();
                    // read theme.author
                    themeAuthor = theme.getAuthor();
                }


                // read theme.uid >= 0
                themeUidBoolean = themeUid >= 0L;
            if((dirtyFlags & 0x3L) != 0) {
                if(themeUidBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read theme.uid >= 0 ? View.VISIBLE : View.GONE
                themeUidBooleanFalseViewGONEViewVISIBLE = ((themeUidBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read theme.uid >= 0 ? 1.0f : 0.5f
                themeUidBooleanFalseViewAlphaFloat05FloatViewAlphaFloat10 = ((themeUidBoolean) ? (1.0f) : (0.5f));
        }
        // Example: a uid of -1 gives false, so checkImage, designerText and timeText become GONE
        // and the whole row is drawn at alpha 0.5. A uid of 0 or more shows them at alpha 1.0.
        if ((dirtyFlags & 0x3L) != 0) {

            // Tints need API 21: the check mark takes the control colour and the preview image the
            // background colour.
            if (getBuildSdkInt() >= 21) {

                this.checkImage.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeControl));
                this.imageView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeBackground));
            }
            // All three images share the theme name as their content description.
            if (getBuildSdkInt() >= 4) {
                this.checkImage.setContentDescription(themeName);
                this.imageView.setContentDescription(themeName);
                this.mboundView1.setContentDescription(themeName);
            }
            this.checkImage.setVisibility(themeUidBooleanFalseViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerText, themeAuthor);
            this.designerText.setTextColor(themeContent);
            this.designerText.setVisibility(themeUidBooleanFalseViewGONEViewVISIBLE);
            // moreImage is tinted with the content colour, the same colour used for every text in
            // the row.
            app.ui.BindingAdaptersKt.bindTint(this.moreImage, themeContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, themeName);
            this.nameText.setTextColor(themeContent);
            this.timeText.setTextColor(themeContent);
            this.timeText.setVisibility(themeUidBooleanFalseViewGONEViewVISIBLE);
            // setAlpha needs API 11; applied to the root, it fades the whole row including its
            // children.
            if (getBuildSdkInt() >= 11) {

                this.mboundView0.setAlpha(themeUidBooleanFalseViewAlphaFloat05FloatViewAlphaFloat10);
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
        flag 2 (0x4L): theme.uid >= 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): theme.uid >= 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): theme.uid >= 0 ? 1.0f : 0.5f
        flag 5 (0x20L): theme.uid >= 0 ? 1.0f : 0.5f
    flag mapping end*/
}

/*
 * Fills a theme entry from one Theme. The name and author text are colored with the theme's
 * content color, one image is tinted with the background color and the other with the content
 * color, and the name becomes the images' content description. setTheme and invalidateAll raise
 * bits in mDirtyFlags and request a rebind. executeBindings clears the bits under the lock and
 * writes to the views when either bit is set.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThemeActionBindingImpl extends ThemeActionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // themeLayout, recycler and spaceView have ids but no expressions. They fill slots 5 to 7,
        // after the root and the four expression views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297410, 5);
        sViewsWithIds.put(2131297199, 6);
        sViewsWithIds.put(2131297306, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new Theme and 0x2 a full rebind; the initial -1 is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ThemeActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ThemeActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Only the expression views get their tags cleared; the three views found by id are left
        // as they are.
        this.designerText.setTag(null);
        this.imageView.setTag(null);
        this.imageView2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because it passes the single 0x3 check in
                // executeBindings.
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
        // Only the id that setTheme passes to notifyPropertyChanged is accepted; any other returns
        // false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step means a setTheme that runs
            // mid-pass causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String themeName = null;
        int colorInt = 0;
        int themeContent = 0;
        cn.valtatra.reader.model.entity.Theme theme = mTheme;
        java.lang.String themeAuthor = null;

        // 0x3 is either bit; for example, after only setTheme the flags are 0x1 and both blocks
        // run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme the name and author stay null and both colors stay 0, which is
                // a fully transparent ARGB value.
                if (theme != null) {
                    // read theme.name
                    themeName = theme.getName();
                    // read theme.background
                    colorInt = theme.getBackground();
                    // read theme.content
                    themeContent = theme.getContent();
                    // read theme.author
                    themeAuthor = theme.getAuthor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerText, themeAuthor);
            // The content color is used for both text colors and for imageView2's tint, so those
            // three always match.
            this.designerText.setTextColor(themeContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, themeName);
            this.nameText.setTextColor(themeContent);
            // setBackgroundTintList exists only from API 21, so older devices skip the tints and
            // keep the layout's own backgrounds.
            if (getBuildSdkInt() >= 21) {
                // The converter wraps the single color into a color state list, so the image has
                // the same tint in every state.
                this.imageView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorInt));
                this.imageView2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(themeContent));
            }
            if (getBuildSdkInt() >= 4) {
                // Both images share the theme name as their content description.
                this.imageView.setContentDescription(themeName);
                this.imageView2.setContentDescription(themeName);
            }
        }
    }
}

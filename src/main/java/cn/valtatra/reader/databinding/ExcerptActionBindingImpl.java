/*
 * Pushes an Excerpt and a ReaderPaint into an excerpt row. setExcerpt and setPaint store the
 * value, set dirty bit 0x1 or 0x2 and request a rebind, while invalidateAll sets 0x4.
 * executeBindings then takes and clears the bits and updates only the views that each changed
 * variable drives. The excerpt supplies the chapter, comment and content text, the comment's
 * visibility and the tint of colorView; the paint supplies the text colour and typeface of the
 * three text views and the tint of excerptLayout.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.paint.ReaderPaint;

public class ExcerptActionBindingImpl extends ExcerptActionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by ID only (recycler in slot 6, spaceView in slot 7); slots 0 to 5 are
        // found by binding tag and have their tags cleared in the constructor.
        sViewsWithIds.put(2131297199, 6);
        sViewsWithIds.put(2131297306, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ExcerptActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExcerptActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData or observable fields are watched, hence a local field count of 0 and an
        // empty onFieldChange.
        super(bindingComponent, root, 0
            , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[5]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.chapterText.setTag(null);
        this.colorView.setTag(null);
        this.commentText.setTag(null);
        this.contentText.setTag(null);
        this.excerptLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (10 == variableId) {
            setExcerpt((cn.valtatra.reader.model.entity.Excerpt) variable);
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
    public void setExcerpt(@Nullable cn.valtatra.reader.model.entity.Excerpt Excerpt) {
        this.mExcerpt = Excerpt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPaint(@Nullable ReaderPaint Paint) {
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int excerptColor = 0;
        java.lang.String excerptComment = null;
        int commentTextVisibility = 0;
        int paintThemeTranslucent = 0;
        cn.valtatra.reader.model.entity.Excerpt excerpt = mExcerpt;
        ReaderPaint paint = mPaint;
        boolean excerptCommentLengthZeroCommentTextVisibility = false;
        android.graphics.Typeface paintTypeface = null;
        int paintThemeContent = 0;
        java.lang.String excerptContent = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        java.lang.String excerptChapter = null;
        int excerptCommentLegth = 0;

        // Runs for an excerpt change or a full invalidation (0x1 or 0x4); a null excerpt leaves
        // every value at null or 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (excerpt != null) {
                    // read excerpt.color
                    excerptColor = excerpt.getColor();
                    // read excerpt.comment
                    excerptComment = excerpt.getComment();
                    // read excerpt.chapter
                    excerptChapter = excerpt.getChapter();
                    // read excerpt.content
                    excerptContent = excerpt.getContent();
                }


                // A null comment skips length() and keeps length 0, so it is treated like an empty
                // comment and both hide commentText with GONE, while a comment such as "ok"
                // (length 2) makes it VISIBLE.
                if (excerptComment != null) {
                    // read excerpt.comment.length()
                    excerptCommentLegth = excerptComment.length();
                }


                // read (excerpt.comment.length()) == (0)
                excerptCommentLengthZeroCommentTextVisibility = (excerptCommentLegth) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(excerptCommentLengthZeroCommentTextVisibility) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (excerpt.comment.length()) == (0) ? View.GONE : View.VISIBLE
                commentTextVisibility = ((excerptCommentLengthZeroCommentTextVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs for a paint change or a full invalidation (0x2 or 0x4); a null paint or theme
        // leaves the colours at 0 and the typeface null, and these are still applied below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }


                if (paintTheme != null) {
                    // read paint.theme.translucent
                    paintThemeTranslucent = paintTheme.getTranslucent();
                    // read paint.theme.content
                    paintThemeContent = paintTheme.getContent();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, excerptChapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, excerptComment);
            this.commentText.setVisibility(commentTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, excerptContent);
            // setBackgroundTintList exists on View only from API 21, so on older builds the
            // excerpt colour is not applied as a tint.
            if (getBuildSdkInt() >= 21) {

                android.content.res.ColorStateList colorViewBackgroundTint = androidx.databinding.adapters.Converters.convertColorToColorStateList(excerptColor);
                this.colorView.setBackgroundTintList(colorViewBackgroundTint);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Chapter, comment and content share one text colour and typeface from the theme, so
            // swapping the paint restyles all three together.
            this.chapterText.setTextColor(paintThemeContent);
            this.chapterText.setTypeface(paintTypeface);
            this.commentText.setTextColor(paintThemeContent);
            this.commentText.setTypeface(paintTypeface);
            this.contentText.setTextColor(paintThemeContent);
            this.contentText.setTypeface(paintTypeface);
            if (getBuildSdkInt() >= 21) {

                android.content.res.ColorStateList excerptLayoutBackgroundTint = androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeTranslucent);
                this.excerptLayout.setBackgroundTintList(excerptLayoutBackgroundTint);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): excerpt
        flag 1 (0x2L): paint
        flag 2 (0x4L): null
        flag 3 (0x8L): excerpt.comment.length()
        flag 4 (0x10L): excerpt.comment.length()
    flag mapping end*/
}

/*
 * Binds an Excerpt onto a list item of four child views under a ConstraintLayout: chapter text,
 * comment text, content text and a color swatch. setExcerpt, or setVariable with the matching id,
 * stores the excerpt, raises a dirty bit and requests a rebind. executeBindings later takes and
 * clears the dirty bits under the object lock, reads the excerpt's fields once and pushes them to
 * the views. mExcerpt and the dirty bits in mDirtyFlags, guarded by synchronized(this), are the
 * state shared between the setter, invalidateAll and executeBindings.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.model.entity.Excerpt;

public class ExcerptWithTypefaceItemBindingImpl extends ExcerptWithTypefaceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-mapped views, mapBindings finds every child through
        // its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ExcerptWithTypefaceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout and slots 1 to 4 are the
        // tagged children, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExcerptWithTypefaceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false unconditionally.
        super(bindingComponent, root, 0
            , (cn.valtatra.reader.widget.BoldTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[4]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[3]
            );
        // The tags used to locate views during mapBindings are cleared once the views are held in
        // fields.
        this.chapterText.setTag(null);
        this.colorView.setTag(null);
        this.commentText.setTag(null);
        this.contentText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views start from the null-excerpt state: null texts, color
        // 0 and the comment hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs, leaving only bit 0x2; executeBindings tests the
                // mask 0x3, so this bit alone causes a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or invalidateAll call until
            // executeBindings zeroes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is handled, and setExcerpt reports the same id to
        // notifyPropertyChanged; any other id returns false so the caller knows this binding has
        // no such variable.
        if (10 == variableId) {
            setExcerpt((Excerpt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExcerpt(@Nullable Excerpt Excerpt) {
        this.mExcerpt = Excerpt;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so it cannot be lost
            // between that method's read and its reset to zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Reading and resetting happen in one locked step, so a change made after this point
            // sets fresh bits and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String excerptComment = null;
        java.lang.String excerptChapter = null;
        cn.valtatra.reader.model.entity.Excerpt excerpt = mExcerpt;
        java.lang.String excerptContent = null;
        int excerptCommentLength = 0;
        boolean excerptCommentEmpty = false;
        int androidxDatabindingViewDataBindingSafeUnboxExcerptColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null excerpt leaves every value at its default: null texts, color 0 and
                // comment length 0, so the comment counts as empty.
                if (excerpt != null) {
                    // read excerpt.chapter
                    excerptChapter = excerpt.getChapter();
                    // read excerpt.content
                    excerptContent = excerpt.getContent();
                    // read excerpt.color
                    androidxDatabindingViewDataBindingSafeUnboxExcerptColor = excerpt.getColor();
                    // read excerpt.comment
                    excerptComment = excerpt.getComment();
                }


                // length of excerpt.comment, 0 when it is null
                excerptCommentLength = ((excerptComment) != null) ? excerptComment.length() : 0;
                // the comment is hidden when it is empty
                excerptCommentEmpty = (excerptCommentLength) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(excerptCommentEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, excerptChapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, excerptComment);
            // Example: a comment of "" or null gives length 0, so commentText is GONE; a comment
            // of "ok" gives length 2, so it is VISIBLE.
            this.commentText.setVisibility((excerptCommentEmpty) ? android.view.View.GONE : android.view.View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, excerptContent);
            // setBackgroundTintList exists only from API 21, so on older builds the swatch keeps
            // its layout background and the excerpt color is not applied.
            if (getBuildSdkInt() >= 21) {
                this.colorView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxExcerptColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): excerpt
        flag 1 (0x2L): null
        flag 2 (0x4L): excerpt.comment is not empty
        flag 3 (0x8L): excerpt.comment is empty
    flag mapping end*/
}

/*
 * Concrete binding for the book comment row: it maps the layout's views, records which of its two
 * variables changed in a bit mask, and copies values from the Comment and the ReaderPaint into
 * those views when the framework runs executeBindings. Each setter stores its variable, sets its
 * dirty bit and requests a rebind, so several setter calls before the next pass are applied
 * together. executeBindings takes and clears the mask under the object lock, then rewrites only
 * the view properties tied to the bits that were set. The constructor calls invalidateAll, so the
 * first pass fills every view.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

public class ReaderBookCommentItemLayoutBindingImpl extends ReaderBookCommentItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only medalLayout is found by id, into slot 6; the other slots come from the layout's
        // binding tags, which the constructor clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.medalLayout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReaderBookCommentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots match indices 0 to 6 read by the private constructor, slot 0 being the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReaderBookCommentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable object is watched, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.commentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.ratingBar.setTag(null);
        this.timeText.setTag(null);
        // setRootTag lets DataBindingUtil find this binding from the root view; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone matches both the 0x5 and 0x6 masks in
                // executeBindings, so every bound view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones start value, means a binding pass still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: paint, 7: comment
        if (24 == variableId) {
            setPaint((app.paint.ReaderPaint) variable);
        }
        else if (7 == variableId) {
            setComment((cn.valtatra.reader.entity.bean.Comment) variable);
        }
        else {
            // Unknown ids return false and leave both variables untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaint(@Nullable app.paint.ReaderPaint Paint) {
        // The field is written before the dirty bit, and executeBindings reads mPaint only after
        // taking the bits, so the pass sees the new value.
        this.mPaint = Paint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 24 is the same id setVariable maps to paint; the rebind itself runs later,
        // not inside this call.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable cn.valtatra.reader.entity.bean.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Setting a null Comment still sets bit 0x2, and the pass then clears the comment
            // views to null text and zero progress.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass sets a fresh bit
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.paint.ReaderPaint paint = mPaint;
        java.lang.String avatarImageAvatar = null;
        int nameTextLevelResId = 0;
        java.lang.String nameTextNickname = null;
        java.lang.String timeTextMinutes = null;
        int ratingBarProgress = 0;
        cn.valtatra.reader.entity.bean.Comment comment = mComment;
        java.lang.String commentTextCompressedComment = null;
        cn.valtatra.reader.entity.bean.ReadRecord commentRead = null;
        int commentScore = 0;
        int paintThemeContent = 0;
        android.graphics.Typeface paintTypeface = null;
        int paintThemeTranslucent = 0;
        cn.valtatra.reader.entity.bean.UserInfo commentUser = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;

        // Example: after only setPaint the mask is 0x1, so this block and the styling block below
        // run while the comment views keep their last values.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null paint or theme leaves colour 0, which is fully transparent, and a null
                // typeface, and both are still applied below.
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
        if ((dirtyFlags & 0x6L) != 0) {



                // Nested values are read only when their parent is non-null; anything missing
                // falls back to null strings and 0 for score and level resource.
                if (comment != null) {
                    // read comment.read
                    commentRead = comment.getRead();
                    // read comment.score
                    commentScore = comment.getScore();
                    // read comment.compressedComment
                    commentTextCompressedComment = comment.getCompressedComment();
                    // read comment.user
                    commentUser = comment.getUser();
                }


                if (commentRead != null) {
                    // read comment.read.minutes
                    timeTextMinutes = commentRead.getMinutes();
                }
                if (commentUser != null) {
                    // read comment.user.levelResId
                    nameTextLevelResId = commentUser.getLevelResId();
                    // read comment.user.avatar
                    avatarImageAvatar = commentUser.getAvatar();
                    // read comment.user.nickname
                    nameTextNickname = commentUser.getNickname();
                }
            // read comment.score
            ratingBarProgress = commentScore;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (getBuildSdkInt() >= 4) {
                // The nickname doubles as the avatar's content description.
                this.avatarImage.setContentDescription(nameTextNickname);
            }
            reader.pagesnap.CoverImageAdapter.loadImage(this.avatarImage, avatarImageAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentTextCompressedComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextNickname);
            app.ui.BindingAdaptersKt.bindDrawableEndCompat(this.nameText, nameTextLevelResId);
            this.ratingBar.setProgress(ratingBarProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextMinutes);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // One colour and one typeface are shared by all three text views.
            this.commentText.setTextColor(paintThemeContent);
            this.commentText.setTypeface(paintTypeface);
            this.nameText.setTextColor(paintThemeContent);
            this.nameText.setTypeface(paintTypeface);
            this.timeText.setTextColor(paintThemeContent);
            this.timeText.setTypeface(paintTypeface);
            // Below API 21 the background tint call is skipped entirely.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintThemeTranslucent));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): comment
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills one comment row from a Comment: the user's avatar, nickname and level icon, the read time,
 * and the comment text. setComment or invalidateAll set a dirty bit and request a rebind.
 * executeBindings takes and clears the mask under the lock and walks from the comment to its
 * ReadRecord and UserInfo, checking for null at each step. It writes all views when bit 0x1 or 0x2
 * is set. The comment view is shown only when the discussion string is non-empty, although the
 * text it shows comes from getCompressedComment.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.BR;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.entity.bean.UserInfo;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.BindingAdaptersKt;

import reader.pagesnap.CoverImageAdapter;

public class BookDetailCommentItemBindingImpl extends BookDetailCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys map to slots 5 and 6, which the constructor casts to the medal layout and the score
        // view. Those two receive no values in executeBindings.
        sViewsWithIds.put(2131296992, 5);
        sViewsWithIds.put(2131297240, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookDetailCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookDetailCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (JustifyTextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Tags are cleared only on views that receive values, once mapBindings has located them.
        this.avatarView.setTag(null);
        this.commentView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, which executeBindings treats like a new comment, so the first pass
                // writes every view.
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
        // Only the comment variable is accepted; any other id returns false.
        if (BR.comment == variableId) {
            setComment((Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable Comment Comment) {
        // The comment is stored before the dirty bit is raised, so the next pass reads this
        // comment.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together under the lock means a setComment during this
            // pass leaves 0x1 set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String commentDiscussion = null;
        String userNickname = null;
        String userAvatar = null;
        String readMinutes = null;
        UserInfo commentUser = null;
        int discussionLength = 0;
        String commentCompressedComment = null;
        int userLevelResId = 0;
        ReadRecord commentRead = null;
        Comment comment = mComment;
        int commentVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null comment, read record or user leaves the matching values null or 0, so the
                // row still binds, with empty values and a level id of 0.
                if (comment != null) {
                    commentDiscussion = comment.getDiscussion();
                    commentRead = comment.getRead();
                    commentCompressedComment = comment.getCompressedComment();
                    commentUser = comment.getUser();
                }

                if (commentDiscussion != null) {
                    discussionLength = commentDiscussion.length();
                }

                if (commentRead != null) {
                    readMinutes = commentRead.getMinutes();
                }

                if (commentUser != null) {
                    userLevelResId = commentUser.getLevelResId();
                    userAvatar = commentUser.getAvatar();
                    userNickname = commentUser.getNickname();
                }

                // For the discussion "great" the length is 5, so 0x8 is set and the comment view
                // is VISIBLE. A null or empty discussion gives 0, which sets 0x4 and hides the
                // view with GONE.
                boolean hasDiscussion = discussionLength > 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasDiscussion) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                commentVisibility = hasDiscussion ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setContentDescription exists from API level 4, so the nickname becomes the avatar's
            // accessibility text only when the build SDK is at least that.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarView.setContentDescription(userNickname);
            }
            // The avatar goes through the same cover loader used for book covers, with a null URL
            // when no user is set.
            CoverImageAdapter.loadCover(this.avatarView, userAvatar);
            TextViewBindingAdapter.setText(this.commentView, commentCompressedComment);
            this.commentView.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(this.nameView, userNickname);
            // A level resource id of 0 is passed when the comment has no user.
            BindingAdaptersKt.bindDrawableEndCompat(this.nameView, userLevelResId);
            TextViewBindingAdapter.setText(this.timeView, readMinutes);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

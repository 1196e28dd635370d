/*
 * Binds one Comment to a comment row: the avatar image, the nickname with a level drawable at its
 * end, the compressed comment text, and the read-record minutes. setComment and invalidateAll each
 * record a dirty bit in mDirtyFlags under the object lock and ask for a rebind. executeBindings
 * later takes and clears those bits, reads the comment's fields null-safely, and pushes them to
 * the views in one pass. setVariable routes the generic variable id to setComment, so both entry
 * points end in the same rebind.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import reader.pagesnap.CoverImageAdapter;
import app.ui.BindingAdaptersKt;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.entity.bean.UserInfo;
import cn.valtatra.reader.widget.JustifyTextView;

public class BookCommentOnlyItemLayoutBindingImpl extends BookCommentOnlyItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // medalLayout and scoreLabel receive no values in executeBindings, so they are looked up
        // by id into slots 5 and 6 of the bindings array; slots 1 to 4 hold the views that are
        // bound.
        sViewsWithIds.put(R.id.medalLayout, 5);
        sViewsWithIds.put(R.id.scoreLabel, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public BookCommentOnlyItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: the root ConstraintLayout at 0, avatar 1, name 2, time 3,
        // comment text 4, then the two id-mapped views; the private constructor casts each slot in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookCommentOnlyItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (JustifyTextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // Tags on the bound views are cleared once the bindings array is built; setRootTag then
        // marks the root with this binding.
        this.avatarImage.setTag(null);
        this.commentText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first executeBindings fills every view even if no
        // Comment is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is folded into 0x2;
                // executeBindings treats both alike through its 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object value)  {
        boolean variableSet = true;
        // 7 is the same id that setComment passes to notifyPropertyChanged; any other id leaves
        // the binding unchanged and returns false, so the caller can tell the variable was not
        // taken.
        if (7 == variableId) {
            setComment((Comment) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // Bit 0x1 marks the comment as changed; the lock pairs with the read-and-clear in
            // executeBindings, so a change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Copying and then zeroing the flags under the lock lets later setters start a fresh
            // dirty set while this pass works from its snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment comment = mComment;
        String authorDiscussion = null;
        String authorReviewUserAvatar = null;
        String authorReviewUserNickname = null;
        ReadRecord authorReviewRead = null;
        int discussionLength = 0;
        boolean discussionlengthIsPos0 = false;
        String authorReviewReadMinutes = null;
        String authorCompressedComment = null;
        int authorDiscussionVisibility = 0;
        UserInfo authorReviewUser = null;
        int authorReviewUserLevelResId = 0;

        // Either dirty bit, 0x1 from setComment or 0x2 from invalidateAll, recomputes everything,
        // because every view depends on the single comment variable.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null comment every local keeps its default, so the views get null text,
                // level resource 0 and a hidden comment text.
                if (comment != null) {
                    // read comment.discussion
                    authorDiscussion = comment.getDiscussion();
                    // read comment.read
                    authorReviewRead = comment.getRead();
                    // read comment.compressedComment
                    authorCompressedComment = comment.getCompressedComment();
                    // read comment.user
                    authorReviewUser = comment.getUser();
                }


                // read comment.read.minutes
                authorReviewReadMinutes = (authorReviewRead) != null ? authorReviewRead.getMinutes() : null;
                // read comment.user.levelResId
                authorReviewUserLevelResId = (authorReviewUser) != null ? authorReviewUser.getLevelResId() : 0;
                // read comment.user.avatar
                authorReviewUserAvatar = (authorReviewUser) != null ? authorReviewUser.getAvatar() : null;
                // read comment.user.nickname
                authorReviewUserNickname = (authorReviewUser) != null ? authorReviewUser.getNickname() : null;
                // read comment.discussion.length()
                discussionLength = (authorDiscussion) != null ? authorDiscussion.length() : 0;
                // read comment.discussion.length() > 0
                discussionlengthIsPos0 = (discussionLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(discussionlengthIsPos0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read comment.discussion.length() > 0 ? View.VISIBLE : View.GONE
                authorDiscussionVisibility = ((discussionlengthIsPos0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when getBuildSdkInt() reports at least 4.
            if (getBuildSdkInt() >= 4) {
            this.avatarImage.setContentDescription(authorReviewUserNickname);
            }

            CoverImageAdapter.loadImage(this.avatarImage, authorReviewUserAvatar);
            TextViewBindingAdapter.setText(this.commentText, authorCompressedComment);

            // Visibility follows the discussion length while the text shown comes from
            // compressedComment; for example, discussion "ok" (length 2) gives VISIBLE, and a null
            // or empty discussion gives GONE.
            this.commentText.setVisibility(authorDiscussionVisibility);
            TextViewBindingAdapter.setText(this.nameText, authorReviewUserNickname);

            BindingAdaptersKt.bindDrawableEndCompat(this.nameText, authorReviewUserLevelResId);
            TextViewBindingAdapter.setText(this.timeText, authorReviewReadMinutes);
        }
    }
    /**
     * All bits start set; field initialisers run before the constructor body, and its
     * invalidateAll then replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

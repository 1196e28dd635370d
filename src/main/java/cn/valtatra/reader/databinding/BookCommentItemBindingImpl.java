/*
 * Binds a Comment to the views of a comment item: reviewer avatar, nickname with a level icon, the
 * comment text, reading minutes, and the book's cover, title and author. setComment and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and, if either bit is set, reads the comment's fields
 * once and pushes them all to the views. The views come from the constructor, where mapBindings
 * fills an eleven-slot array. A null comment or null nested objects clear the views instead of
 * failing.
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

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.entity.bean.UserInfo;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

import app.ui.BindingAdaptersKt;

public class BookCommentItemBindingImpl extends BookCommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that need references but carry no bound expressions, placed in slots 8 to 10 after
        // the bound views in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medalLayout, 8);
        sViewsWithIds.put(R.id.scoreLabel, 9);
        sViewsWithIds.put(R.id.bookView, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array with the views it finds, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BookCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.view.View) bindings[10]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[6]
            );
        // Once the views are mapped, their tags are cleared so they no longer carry the markers
        // used to find bound views.
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.bookCoverView.setTag(null);
        this.commentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        // setRootTag ties this binding to root, and invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning rather than OR-ing replaces any earlier
                // bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, meaning executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id for comment, the same id notified in setComment; any other id
        // returns false to report the variable as not set.
        if (7 == variableId) {
            setComment((cn.valtatra.reader.entity.bean.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable cn.valtatra.reader.entity.bean.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // 0x1 marks the comment as changed; OR keeps a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about the change before the rebind is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setComment arriving during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment comment = mComment;
        int commentTextVisibility = View.VISIBLE;
        String commentBookAuthor = null;
        String commentCompressedComment = null;
        String timeTextMinutes = null;
        int levelResIdCommentUser = 0;
        String commentUserNickname = null;
        String commentBookCover = null;
        String commentBookName = null;
        String commentUserAvatar = null;

        // 0x3 covers both the comment bit and the invalidate bit; either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {
            String commentDiscussion = null;
            ReadRecord commentRead = null;
            UserInfo commentUser = null;
            BookInfo commentBook = null;

            if (comment != null) {
                commentDiscussion = comment.getDiscussion();
                commentRead = comment.getRead();
                commentCompressedComment = comment.getCompressedComment();
                commentUser = comment.getUser();
                commentBook = comment.getBook();
            }

            // A null discussion counts as length 0; for example "" gives 0 and hides the text,
            // while "Nice" gives 4 and shows it.
            int commentDiscussionLength = ((commentDiscussion != null) ? (commentDiscussion.length()) : (0));
            timeTextMinutes = ((commentRead != null) ? (commentRead.getMinutes()) : (null));

            // With a null user the level stays 0 and avatar and nickname stay null, and the
            // adapters below receive those values.
            if (commentUser != null) {
                levelResIdCommentUser = commentUser.getLevelResId();
                commentUserAvatar = commentUser.getAvatar();
                commentUserNickname = commentUser.getNickname();
            }

            if (commentBook != null) {
                commentBookCover = commentBook.getCover();
                commentBookAuthor = commentBook.getAuthor();
                commentBookName = commentBook.getName();
            }

            boolean commentDiscussionLengthGt0 = commentDiscussionLength > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= commentDiscussionLengthGt0 ? 0x8L : 0x4L;
            }

            // the comment text is only shown when the comment has a discussion
            commentTextVisibility = commentDiscussionLengthGt0 ? View.VISIBLE : View.GONE;
        }
        // All setters run together, so a null comment pushes nulls and a 0 level to every view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, commentBookAuthor);
            CoverImageAdapter.setImageUrl(this.avatarImage, commentUserAvatar);
            CoverImageAdapter.setImageUrl(this.bookCoverView, commentBookCover);
            TextViewBindingAdapter.setText(this.commentText, commentCompressedComment);
            this.commentText.setVisibility(commentTextVisibility);
            TextViewBindingAdapter.setText(this.nameText, commentUserNickname);
            BindingAdaptersKt.bindDrawableEndCompat(this.nameText, levelResIdCommentUser);
            TextViewBindingAdapter.setText(this.timeText, timeTextMinutes);
            TextViewBindingAdapter.setText(this.titleText, commentBookName);
            // The avatar's content description follows the nickname only on build SDK 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(commentUserNickname);
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding that shows a Comment in the book comment item layout. mapBindings fills a
 * 13-slot array from the root. Slots 0 to 10 hold tagged views that take expressions, and the id
 * table adds the medal layout and score label as slots 11 and 12. setComment stores the value,
 * sets dirty bit 0x1 and schedules a rebind. executeBindings later takes and clears the dirty bits
 * under the lock, reads the comment's user, book, read record and discussion, and writes text,
 * images, visibilities and a content description to the views.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.entity.bean.UserInfo;

public class BookCommentItemLayoutBindingImpl extends BookCommentItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views that have ids but no expressions go in this table; views with expressions are
        // located by their binding tags instead.
        sViewsWithIds.put(R.id.medalLayout, 11);
        sViewsWithIds.put(R.id.scoreLabel, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;

    public BookCommentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root in 0, tagged bound views in 1 to 10, and the two id-only views in 11
        // and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BookCommentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers follow the tag order in the layout, not the parameter order, so, for
        // example, slot 8 is the author text and slot 1 the avatar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[7]
            );
        // Each bound view's binding tag is cleared once mapped, leaving the tags free for other
        // use.
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.bookCoverImage.setTag(null);
        this.bookInfoLayout.setTag(null);
        this.commentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view has no id, so it is reachable only through this private field; it receives the
        // formatted reading count.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.nameText.setTag(null);
        this.scoreText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "invalidate everything" bit and 0x1 is the comment bit;
                // executeBindings tests the mask 0x3, so either one triggers a full rebind.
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
        // 7 is the variable id of "comment"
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
        // The field is assigned before the dirty bit is set, so the pass that the flag triggers
        // reads the new comment.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with the comment's id 7, separately from rebinding
        // these views.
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
            // The flags are copied and reset atomically; a setComment that arrives after this
            // point sets bit 0x1 again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one comment even if it is replaced
        // meanwhile.
        cn.valtatra.reader.entity.bean.Comment comment = mComment;
        java.lang.String nicknameComment = null;
        java.lang.String avatarComment = null;
        java.lang.String titleComment = null;
        java.lang.String minutesComment = null;
        java.lang.String compressedCommentComment = null;
        java.lang.String authorComment = null;
        int levelResIdComment = 0;
        int readingInt = 0;
        java.lang.String coverComment = null;
        java.lang.String scoreStringComment = null;
        int discussionLengthReadLength = 0;
        int commentBookViewVISIBLEViewGONE = 0;
        java.lang.String readingNumberAndroidStringReadingNumber = null;
        int commentCommentDiscussionLengthGt0ViewVISIBLEViewGONE = 0;

        // Values are computed only when the comment changed or everything was invalidated;
        // otherwise the views keep their contents.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String commentDiscussion = null;
                ReadRecord commentRead = null;
                UserInfo commentUser = null;
                BookInfo commentBook = null;

                // With a null comment every string stays null and every int stays 0, so the text
                // views are cleared, the book block and comment text are hidden, and the reading
                // string is formatted with 0.
                if (comment != null) {
                    // read comment.discussion
                    commentDiscussion = comment.getDiscussion();
                    // read comment.read
                    commentRead = comment.getRead();
                    // read comment.compressedComment
                    compressedCommentComment = comment.getCompressedComment();
                    // read comment.user
                    commentUser = comment.getUser();
                    // read comment.book
                    commentBook = comment.getBook();
                }

                // A null discussion leaves the length at 0, which hides the comment text just as
                // an empty string does.
                if (commentDiscussion != null) {
                    // read comment.discussion.length()
                    discussionLengthReadLength = commentDiscussion.length();
                }
                if (commentRead != null) {
                    // read comment.read.minutes
                    minutesComment = commentRead.getMinutes();
                }
                // Without a user, levelResIdComment stays 0 and the nickname, avatar and content
                // description all become null.
                if (commentUser != null) {
                    // read comment.user.levelResId
                    levelResIdComment = commentUser.getLevelResId();
                    // read comment.user.avatar
                    avatarComment = commentUser.getAvatar();
                    // read comment.user.nickname
                    nicknameComment = commentUser.getNickname();
                }

                // read comment.book != null
                boolean commentBookNotNull = commentBook != null;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (commentBookNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // Without a book these values keep their defaults; readingInt of 0 still feeds the
                // reading-number string below.
                if (commentBook != null) {
                    // read comment.book.reading
                    readingInt = commentBook.getReading();
                    // read comment.book.cover
                    coverComment = commentBook.getCover();
                    // read comment.book.scoreString
                    scoreStringComment = commentBook.getScoreString();
                    // read comment.book.author
                    authorComment = commentBook.getAuthor();
                    // read comment.book.name
                    titleComment = commentBook.getName();
                }

                // read comment.discussion.length() > 0
                boolean commentDiscussionLengthGt0 = (discussionLengthReadLength) > (0);
                // read comment.book != null ? View.VISIBLE : View.GONE
                commentBookViewVISIBLEViewGONE = (commentBookNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // Formats R.string.reading_number with the book's reading count; for example, a
                // count of 12 is passed as the single format argument, and a missing book passes
                // 0.
                readingNumberAndroidStringReadingNumber = mboundView10.getResources().getString(R.string.reading_number, readingInt);
            // Bits 0x10 and 0x20 record which branch of the discussion-length test was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(commentDiscussionLengthGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read comment.discussion.length() > 0 ? View.VISIBLE : View.GONE
                commentCommentDiscussionLengthGt0ViewVISIBLEViewGONE = (commentDiscussionLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // The same mask guards the writes, so views are touched only in passes where the values
        // above were computed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorComment);
            reader.pagesnap.CoverImageAdapter.loadImage(this.avatarImage, avatarComment);
            reader.pagesnap.CoverImageAdapter.loadCover(this.bookCoverImage, coverComment);
            this.bookInfoLayout.setVisibility(commentBookViewVISIBLEViewGONE);
            // The text comes from compressedComment while the visibility on the next line depends
            // on discussion; for example, an empty discussion hides the view even if
            // compressedComment has text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, compressedCommentComment);
            this.commentText.setVisibility(commentCommentDiscussionLengthGt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, readingNumberAndroidStringReadingNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nicknameComment);
            // Receives the user's level resource id, or 0 when the comment has no user.
            app.ui.BindingAdaptersKt.bindDrawableEndCompat(this.nameText, levelResIdComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreStringComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, minutesComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleComment);
            // The content description is set only when the build SDK level is at least 4; it
            // reuses the nickname, so a null user clears it.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(nicknameComment);
            }
        }
    }
    /**
     * The constructor's invalidateAll call overwrites this all-ones start value with 0x2 before
     * the first binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

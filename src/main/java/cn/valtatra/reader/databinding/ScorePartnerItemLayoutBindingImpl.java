/*
 * Binds a Comment to a list-item layout that shows the commenting user, the book and the reading
 * time. Views are resolved once from the inflated root into fields. A long bit mask records what
 * changed: setComment and setVariable set bit 0x1, and invalidateAll sets bit 0x2. Both then
 * request a rebind. executeBindings takes and clears that mask under the object lock, reads the
 * comment's user, book and read record null-safely, and writes to the views only when either bit
 * was set. A null comment still binds: texts become null, and the score and reading views are
 * hidden.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

/**
 * Adds the concrete view lookup and the binding logic to ScorePartnerItemLayoutBinding, which
 * declares the view fields and mComment used here.
 */
public class ScorePartnerItemLayoutBindingImpl extends ScorePartnerItemLayoutBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that are found by id rather than
        // by binding tag. The constructor reads slot 9 as a LinearLayout, slot 10 as a TextView
        // and slot 11 as a ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id_2.medalLayout, 9);
        sViewsWithIds.put(R.id_2.scoreLabel, 10);
        sViewsWithIds.put(R.id_2.bookInfoLayout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ScorePartnerItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 12-slot array, indexes 0 through 11. Slot 0 is the root
        // ConstraintLayout, and the other slots are the views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScorePartnerItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor's view parameters. The 0 is the
        // count of observable local fields, so none are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[5]
            );
        // Clears the tags that mapBindings matched on once each view is held in a field.
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.bookCoverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.readingText.setTag(null);
        this.scoreText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, which does no harm because 0x2 alone
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use, so a bit set on another thread is
        // seen.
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
        // Accepts only variable id 7, the same id setComment reports through
        // notifyPropertyChanged. For any other id it returns false, meaning the variable does not
        // belong to this layout.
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
        // Only the flag update is locked, and executeBindings reads mComment once into a local, so
        // one bind pass sees a single comment.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Several setComment calls before the bind runs are merged, because their flags are ORed
        // into one mask.
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the mask together means a change made during this pass sets
        // fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.entity.bean.Comment comment = mComment;
        // These defaults are what gets bound when any link in the comment → user/book/read chain
        // is null.
        java.lang.String comment$_book$_cover = null;
        float commentBookScore = 0f;
        int commentUserLevelResId = 0;
        int commentBookReading = 0;
        boolean commentBookReadingPositive = false;
        java.lang.String commentUserAvatar = null;
        boolean boolean$_commentBookScore$_0f = false;
        java.lang.String commentUserNickname = null;
        cn.valtatra.reader.entity.bean.UserInfo commentUser = null;
        int commentBookScoreVisibility = 0;
        int commentBookReadingVisibility = 0;
        java.lang.String comment$_book$_author = null;
        java.lang.String commentBookName = null;
        java.lang.String commentReadMinute = null;
        java.lang.String commentBookScoreString = null;
        cn.valtatra.reader.entity.bean.ReadRecord commentRead = null;
        cn.valtatra.reader.entity.bean.BookInfo commentBook = null;
        java.lang.String readingNumberText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (comment != null) {
                    // read comment.read
                    commentRead = comment.getRead();
                    // read comment.user
                    commentUser = comment.getUser();
                    // read comment.book
                    commentBook = comment.getBook();
                }


                if (commentRead != null) {
                    // read comment.read.minutes
                    commentReadMinute = commentRead.getMinutes();
                }
                if (commentUser != null) {
                    // read comment.user.levelResId
                    commentUserLevelResId = commentUser.getLevelResId();
                    // read comment.user.avatar
                    commentUserAvatar = commentUser.getAvatar();
                    // read comment.user.nickname
                    commentUserNickname = commentUser.getNickname();
                }
                if (commentBook != null) {
                    // read comment.book.score
                    commentBookScore = commentBook.getScore();
                    // read comment.book.reading
                    commentBookReading = commentBook.getReading();
                    // read comment.book.cover
                    comment$_book$_cover = commentBook.getCover();
                    // read comment.book.scoreString
                    commentBookScoreString = commentBook.getScoreString();
                    // read comment.book.author
                    comment$_book$_author = commentBook.getAuthor();
                    // read comment.book.name
                    commentBookName = commentBook.getName();
                }


                // read (comment.book.score) > (0f)
                boolean$_commentBookScore$_0f = (commentBookScore) > (0f);
                // read @string/reading_number(comment.book.reading)
                readingNumberText = this.readingText.getResources().getString(R.string.reading_number, commentBookReading);
                // read (comment.book.reading) > (0)
                commentBookReadingPositive = (commentBookReading) > (0);


                if((dirtyFlags & 0x3L) != 0) {
                    if(boolean$_commentBookScore$_0f) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(commentBookReadingPositive) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            commentBookScoreVisibility = boolean$_commentBookScore$_0f ? android.view.View.VISIBLE : android.view.View.GONE;
            // Example: reading 12 gives VISIBLE, and reading 0 (including a null book) gives GONE.
            commentBookReadingVisibility = commentBookReadingPositive ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, comment$_book$_author);
            // Image loading for the avatar and cover is handed to CustomBindingAdapter with the
            // raw string values, null included.
            cn.valtatra.reader.widget.CustomBindingAdapter.avatar(this.avatarImage, commentUserAvatar);
            cn.valtatra.reader.widget.CustomBindingAdapter.cover(this.bookCoverImage, comment$_book$_cover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, commentUserNickname);
            // nameText receives both the nickname and the level resource id, which is 0 when the
            // user is null.
            cn.valtatra.reader.widget.CustomBindingAdapter.level(this.nameText, commentUserLevelResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingText, readingNumberText);
            this.readingText.setVisibility(commentBookReadingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, commentBookScoreString);
            this.scoreText.setVisibility(commentBookScoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, commentReadMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, commentBookName);
            // setContentDescription exists only from API level 4, hence the guard. The avatar's
            // description is the nickname.
            if(getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(commentUserNickname);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

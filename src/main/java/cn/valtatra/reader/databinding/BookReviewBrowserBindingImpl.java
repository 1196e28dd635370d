/*
 * Binds one Comment to the book review browser views. The constructor maps the layout's views into
 * a 15-slot array, passes them to the base class in parameter order and calls invalidateAll, so a
 * first binding pass is queued. setComment and invalidateAll record changes in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those flags under the object lock,
 * reads the comment's reading record, user and book with a null check at every step, and writes
 * the results into the views. Any recorded change rewrites every bound view.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.entity.bean.ReadRecord;
import cn.valtatra.reader.entity.bean.UserInfo;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

import app.ui.BindingAdaptersKt;

public class BookReviewBrowserBindingImpl extends BookReviewBrowserBinding {

  /**
   * No included layouts, so mapBindings only resolves views of this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views located by resource id, each mapped to the array slot the constructor reads. For
    // example, the toolbar lands in slot 10 and becomes the toolbar argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.medal_layout, 11);
    sViewsWithIds.put(R.id.scoreLabel, 12);
    sViewsWithIds.put(R.id.nestedScrollView, 13);
    sViewsWithIds.put(R.id.contentText, 14);
  }

  /**
   * Root and reading views are held privately because the base class exposes neither. readingText
   * shows the formatted reading count.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView readingText;

  /**
   * Bit 0x1 marks a comment change and 0x2 a full invalidation. The initial -1 sets every bit, but
   * the constructor's invalidateAll overwrites it with 0x2 before any pass runs.
   */
  private long mDirtyFlags = -1L;

  public BookReviewBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 15 slots: indices 0 to 9 for views outside sViewsWithIds, and
    // 10 to 14 from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private BookReviewBrowserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each array index must match its constructor parameter. If the layout's ids change, the
    // indices and casts here must change with them.
    super(bindingComponent, root, 0, (TextView) bindings[7], (ShapeableImageView) bindings[1],
        (ShapeableImageView) bindings[5], (ConstraintLayout) bindings[4],
        (JustifyTextView) bindings[14], (LinearLayout) bindings[11], (TextView) bindings[2],
        (NestedScrollView) bindings[13], (TextView) bindings[12], (TextView) bindings[8],
        (TextView) bindings[3], (BoldTextView) bindings[6], (TopBar) bindings[10]);
    // Clears the tag of each view not found through sViewsWithIds, once mapping has used it,
    // leaving those tags free.
    this.authorText.setTag(null);
    this.avatarImage.setTag(null);
    this.bookCoverImage.setTag(null);
    this.bookLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.readingText = (TextView) bindings[9];
    this.readingText.setTag(null);
    this.nameText.setTag(null);
    this.scoreText.setTag(null);
    this.timeText.setTag(null);
    this.titleText.setTag(null);
    // Ties this binding to root, so a later bind on the same view can find it.
    setRootTag(root);
    // Queues the first pass, so even before setComment the views show the null-comment state:
    // empty texts, reading count 0 and the book layout gone.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 7 is recognised, and it is routed to setComment. Any other id returns
    // false, so the caller can tell the variable was not applied.
    if (7 == variableId) {
      setComment((Comment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setComment(@Nullable Comment Comment) {
    // The field is written before the dirty bit, so the pass that the bit triggers sees the new
    // comment.
    this.mComment = Comment;
    // The lock keeps this update from racing with executeBindings, which reads and clears the
    // flags under the same lock.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 7, the comment, then asks the base class to schedule a
    // binding pass.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings clears the flags, and again after every
      // setComment or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of OR-ing, because executeBindings treats bits 0x1 and 0x2 alike and
      // rewrites everything either way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields and a field change never
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and zeroes the flags atomically. A setComment that arrives during the pass sets a
    // fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once, so the whole pass uses a single comment even if setComment runs
    // concurrently.
    Comment comment = mComment;
    java.lang.String commentReadMinutes = null;
    java.lang.String commentUserAvatar = null;
    java.lang.String readingTextAndroidStringBookReviewReading = null;
    int readingTextAndroidStringBookReviewReadingInBookVISIBLEGONE = 0;
    java.lang.String bookInfoCover = null;
    java.lang.String commentUserNickname = null;
    int bookInfoReading = 0;
    java.lang.String bookInfoScoreString = null;
    int nicknameLevel = 0;
    java.lang.String bookInfoName = null;
    java.lang.String bookInfoAuthor = null;
    ReadRecord commentRead = null;
    UserInfo commentUser = null;
    BookInfo bookInfo = null;
    boolean bookInfoIsNull = false;

    // Either dirty bit runs the full computation. With a null comment, every value keeps its
    // default: null strings, level 0, reading 0 and bookInfoIsNull true.
    if ((dirtyFlags & 0x3L) != 0) {

        // read comment.getRead()
        commentRead = (comment != null) ? comment.getRead() : null;
        // read comment.getUser()
        commentUser = (comment != null) ? comment.getUser() : null;
        // read comment != null ? comment.getBook() : null
        bookInfo = (comment != null) ? comment.getBook() : null;

        // read comment.getRead() != null ? comment.getRead().getMinutes() : null
        commentReadMinutes = ((commentRead) != (null)) ? (commentRead.getMinutes()) : (null);

        // read comment.getUser().getLevelResId()
        nicknameLevel = ((commentUser) != (null)) ? (commentUser.getLevelResId()) : (0);
        // read comment.getUser().getAvatar()
        commentUserAvatar = ((commentUser) != (null)) ? (commentUser.getAvatar()) : (null);
        // read comment.getUser().getNickname()
        commentUserNickname = ((commentUser) != (null)) ? (commentUser.getNickname()) : (null);

        // read bookInfo.getReading()
        bookInfoReading = (bookInfo != null) ? bookInfo.getReading() : 0;

        // Formats the book's reading count into the string resource with this id. It runs even
        // without a book, and then formats 0.
        readingTextAndroidStringBookReviewReading = readingText.getResources().getString(2131821018, (Object)(bookInfoReading));
        // read bookInfo.getCover()
        bookInfoCover = (bookInfo != null) ? bookInfo.getCover() : null;
        // read bookInfo.getScoreString()
        bookInfoScoreString = (bookInfo != null) ? bookInfo.getScoreString() : null;
        // read bookInfo.getAuthor()
        bookInfoAuthor = (bookInfo != null) ? bookInfo.getAuthor() : null;
        // read bookInfo.getName()
        bookInfoName = (bookInfo != null) ? bookInfo.getName() : null;
        // read bookInfo == null
        bookInfoIsNull = (bookInfo) == (null);


        if((dirtyFlags & 0x3L) != 0) {
            if(bookInfoIsNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read bookInfo == null ? View.GONE : View.VISIBLE
        readingTextAndroidStringBookReviewReadingInBookVISIBLEGONE = ((bookInfoIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Writes every computed value on each pass, so there is no partial update when only one part
    // of the comment changed.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookInfoAuthor);
        // Avatar and cover both load through CoverImageAdapter.bindCover, receiving null when the
        // user or book is missing.
        CoverImageAdapter.bindCover(this.avatarImage, commentUserAvatar);
        CoverImageAdapter.bindCover(this.bookCoverImage, bookInfoCover);
        // The whole book block is GONE when the comment has no book, so its author, score and
        // title take no space.
        this.bookLayout.setVisibility(readingTextAndroidStringBookReviewReadingInBookVISIBLEGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingText, readingTextAndroidStringBookReviewReading);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, commentUserNickname);
        // Puts the user's level drawable at the end of nameText. The value is 0 when the comment
        // has no user.
        BindingAdaptersKt.bindDrawableEndCompat(this.nameText, nicknameLevel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, bookInfoScoreString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, commentReadMinutes);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookInfoName);
        // Copies the nickname into the avatar's content description, so accessibility services
        // read out the reviewer's name. The check only applies on build SDK level 4 and above.
        if (getBuildSdkInt() >= 4) {
            this.avatarImage.setContentDescription(commentUserNickname);
        }
    }
  }
}

/*
 * Binds a Comment to one book review list item. The constructor maps the layout into nine slots,
 * hands them to the base class and queues a first pass with invalidateAll. setComment and
 * invalidateAll record changes in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the flags, reads the compressed comment and the book with null
 * checks, and decides each view's text and visibility. The comment shows only when it is long
 * enough, and score and reading show only when positive.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

import reader.pagesnap.CoverImageAdapter;

public class BookReviewItemBindingImpl extends BookReviewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Two views are found by resource id. Slot 8 becomes bookInfoLayout and slot 7 becomes
    // scoreLabel in the constructor.
    sViewsWithIds.put(R.id.scoreLabel, 7);
    sViewsWithIds.put(2131296526, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a comment change and 0x2 a full invalidation. The initial -1 is replaced by 0x2
   * in the constructor before any pass.
   */
  private long mDirtyFlags = -1L;

  public BookReviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: 0 to 6 for views outside sViewsWithIds, and 7 and 8 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private BookReviewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array indices must match constructor parameters. For example, slot 1 is the comment text and
    // slot 8 the book info layout.
    super(bindingComponent, root, 0, (TextView) bindings[4], (ShapeableImageView) bindings[2],
        (ConstraintLayout) bindings[8], (JustifyTextView) bindings[1], (TextView) bindings[6],
        (TextView) bindings[7], (TextView) bindings[5], (BoldTextView) bindings[3]);
    // Only views not found through sViewsWithIds have their tags cleared. scoreLabel and
    // bookInfoLayout keep theirs.
    this.authorText.setTag(null);
    this.bookCoverImage.setTag(null);
    this.commentText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.readingText.setTag(null);
    this.scoreText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Queues the first pass, so an item with no comment shows empty texts with the comment,
    // reading and score views all GONE.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 7, the comment, is handled. Any other id returns false.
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
    // Stored before the dirty bit is set, so the triggered pass reads this comment.
    this.mComment = Comment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True until executeBindings clears the flags, including right after construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites instead of OR-ing, since 0x1 and 0x2 lead to the same full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing rebinds on a field change.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed together under the lock, so a concurrent setComment
      // schedules another pass instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Comment comment = mComment;
    java.lang.String bookInfoAuthor = null;
    java.lang.String bookInfoCover = null;
    java.lang.String commentCompressedComment = null;
    java.lang.String readingTextAndroidStringBookReviewReading = null;
    java.lang.String bookInfoScoreString = null;
    java.lang.String bookInfoName = null;
    int scoreTextVISIBLEGONIEAndroidUtilFloatTSCORETHRESHOLDVISIBLE = 0;
    int readingTextVISIBLEGONE = 0;
    int commentTextVISIBLEGONE = 0;
    BookInfo commentBook = null;
    float bookInfoScore = 0;
    int commentLength = 0;
    boolean scoreBookInfoScoreFloatTSCORETHRESHOLD = false;
    boolean templBookInfoReadingInt0 = false;
    boolean commentLengthTSHORTCOMMENTLENGTH10 = false;
    int bookInfoReading = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // read comment?.getCompressedComment()
        commentCompressedComment = (comment != null) ? comment.getCompressedComment() : null;
            // read comment != null ? comment.getBook() : null
        commentBook = (comment != null) ? comment.getBook() : null;


        // A null compressed comment keeps length 0, which later hides the comment view.
        if (commentCompressedComment != null) {
            // read comment?.compressedComment.length
            commentLength = commentCompressedComment.length();
        }

        // read comment.compressedComment.length >= 100
        commentLengthTSHORTCOMMENTLENGTH10 = (commentLength) >= (100);
        // read comment?.book?.score
        bookInfoScore = (commentBook != null) ? commentBook.getScore() : 0f;


        // read comment?.book?.score > 0
        scoreBookInfoScoreFloatTSCORETHRESHOLD = (bookInfoScore) > (0.0F);
        // read comment?.book?.reading
        bookInfoReading = (commentBook != null) ? commentBook.getReading() : 0;


        if((dirtyFlags & 0x3L) != 0) {
            if(commentLengthTSHORTCOMMENTLENGTH10) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(scoreBookInfoScoreFloatTSCORETHRESHOLD) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read (comment?.book?.reading) > 0
        templBookInfoReadingInt0 = ((bookInfoReading) > (0));
        // Formats the reading count into the string resource with this id. It is formatted even
        // when the count is 0, though the view is then hidden.
        readingTextAndroidStringBookReviewReading = readingText.getResources().getString(2131821018, (bookInfoReading));
        // read comment?.book?.cover
        bookInfoCover = (commentBook != null) ? commentBook.getCover() : null;
        // read comment?.book?.scoreString
        bookInfoScoreString = (commentBook != null) ? commentBook.getScoreString() : null;
        // read comment?.book?.author
        bookInfoAuthor = (commentBook != null) ? commentBook.getAuthor() : null;
        // read comment?.book?.name
        bookInfoName = (commentBook != null) ? commentBook.getName() : null;
        // read comment.compressedComment.length >= 100 ? View.VISIBLE : View.GONE
        commentTextVISIBLEGONE = ((commentLengthTSHORTCOMMENTLENGTH10) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        if((dirtyFlags & 0x3L) != 0) {
            if(templBookInfoReadingInt0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }



        // read (comment?.book?.reading) > 0 ? View.VISIBLE : View.GONE
        readingTextVISIBLEGONE = ((templBookInfoReadingInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read (comment?.book?.score) > 0 ? View.VISIBLE : View.GONE
        scoreTextVISIBLEGONIEAndroidUtilFloatTSCORETHRESHOLDVISIBLE = ((scoreBookInfoScoreFloatTSCORETHRESHOLD) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Every view is rewritten on each pass, whichever bit was set.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookInfoAuthor);
        CoverImageAdapter.bindCover(this.bookCoverImage, bookInfoCover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentCompressedComment);
        // Comment text is visible only at 100 or more characters. A 99-character comment, or a
        // null one counted as 0, leaves it GONE.
        this.commentText.setVisibility(commentTextVISIBLEGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readingText, readingTextAndroidStringBookReviewReading);
        // Reading count is shown only when it is above 0. A missing book gives 0 and hides it.
        this.readingText.setVisibility(readingTextVISIBLEGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, bookInfoScoreString);
        // Score is shown only when the book's score is above 0f. A missing book reads as 0f and
        // hides it, while scoreLabel's visibility is not touched here.
        this.scoreText.setVisibility(scoreTextVISIBLEGONIEAndroidUtilFloatTSCORETHRESHOLDVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookInfoName);
    }
  }
}

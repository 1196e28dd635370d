/*
 * Refreshes an excerpt row from two inputs that are tracked apart: the paint sets colours and
 * typefaces, and the excerpt sets texts, comment visibility and the marker tint. setPaint,
 * setExcerpt and invalidateAll each set a dirty bit under the object lock and ask for a rebind.
 * executeBindings takes and clears the bits, then runs only the blocks whose bits are present.
 * Changes inside the paint, its theme or the excerpt are not observed, so a setter call or
 * invalidateAll is needed to refresh.
 */
package cn.valtatra.reader.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.paint.ReaderPaint;
import cn.valtatra.reader.model.entity.Excerpt;
import cn.valtatra.reader.model.entity.Theme;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

public class ExcerptItemBindingImpl extends ExcerptItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ExcerptItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root layout, then 1 chapter, 2 colour marker, 3 content and 4 comment,
    // as cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ExcerptItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (BoldTextView) bindings[1]
      , (android.view.View) bindings[2]
      , (JustifyTextView) bindings[4]
      , (JustifyTextView) bindings[3]
      );
    this.chapterText.setTag(null);
    this.colorView.setTag(null);
    this.commentText.setTag(null);
    this.contentText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit. It appears in both the 0x5 and 0x6 masks, so the first pass
        // and any later invalidateAll redo every view.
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
    // Id 24 selects the paint and 10 the excerpt; each setter passes the same id to
    // notifyPropertyChanged.
    if (24 == variableId) {
      setPaint((ReaderPaint) variable);
    }
    else if (10 == variableId) {
      setExcerpt((Excerpt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPaint(@Nullable ReaderPaint Paint) {
    this.mPaint = Paint;
    synchronized(this) {
      // Bit 0x1 selects only the paint block, so restyling a row leaves its texts and tint
      // untouched.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setExcerpt(@Nullable Excerpt Excerpt) {
    this.mExcerpt = Excerpt;
    synchronized(this) {
      // Bit 0x2 selects only the excerpt block, so new content keeps the current styling.
      mDirtyFlags |= 0x2L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Theme paintTheme = null;
    Typeface paintTypeface = null;
    ReaderPaint paint = mPaint;
    java.lang.String excerptContent = null;
    java.lang.String excerptComment = null;
    java.lang.String excerptChapter = null;
    Excerpt excerpt = mExcerpt;
    int excerptColor = 0;
    int paintThemeContent = 0;
    int excerptCommentLength = 0;
    boolean excerptCommentEmpty = false;
    int commentVisibility = 0;

    // Runs for a paint change or a full refresh. The theme is read only through the paint, so a
    // paint without a theme still sets its typeface but leaves the colour at 0, a fully
    // transparent colour int.
    if ((dirtyFlags & 0x5L) != 0) {



            if (paint != null) {
                // read paint.theme
                paintTheme = paint.getTheme();
                // read paint.typeface
                paintTypeface = paint.getTypeface();
            }


            if (paintTheme != null) {
                // read paint.theme.content
                paintThemeContent = paintTheme.getContent();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {



            if (excerpt != null) {
                // read excerpt.chapter
                excerptChapter = excerpt.getChapter();
                // read excerpt.content
                excerptContent = excerpt.getContent();
                // read excerpt.color
                excerptColor = excerpt.getColor();
                // read excerpt.comment
                excerptComment = excerpt.getComment();
            }


            // A null comment counts as length 0. Worked cases: null or "" gives GONE, " " has
            // length 1 and stays VISIBLE, and "nice" is VISIBLE.
            if (excerptComment != null) {
                // read excerpt.comment.length()
                excerptCommentLength = excerptComment.length();
            }


            // read excerpt.comment.length() == 0
            excerptCommentEmpty = (excerptCommentLength) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(excerptCommentEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read (excerpt.comment.length() == 0) ? View.GONE : View.VISIBLE
            commentVisibility = (excerptCommentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, excerptChapter);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, excerptComment);
      this.commentText.setVisibility(commentVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, excerptContent);
      // Background tint lists exist only from API 21, so on older devices the marker is not tinted
      // with the excerpt colour.
      if (getBuildSdkInt() >= 21) {
        this.colorView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(excerptColor));
      }
    }
    // This block writes only styling, so after setPaint it runs alone without touching the text
    // already shown.
    if ((dirtyFlags & 0x5L) != 0) {

      this.chapterText.setTextColor(paintThemeContent);
      this.chapterText.setTypeface(paintTypeface);
      this.commentText.setTextColor(paintThemeContent);
      this.commentText.setTypeface(paintTypeface);
      this.contentText.setTextColor(paintThemeContent);
      this.contentText.setTypeface(paintTypeface);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): paint
      flag 1 (0x2L): excerpt
      flag 2 (0x4L): null
      flag 3 (0x8L): excerpt.comment.length() == 0 ? View.GONE : View.VISIBLE (not empty)
      flag 4 (0x10L): excerpt.comment.length() == 0 ? View.GONE : View.VISIBLE (empty)
    flag mapping end*/
}

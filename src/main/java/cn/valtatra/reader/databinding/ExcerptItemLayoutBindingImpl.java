/*
 * Fills the chapter, comment and content views from one excerpt and hides the comment when it is
 * empty. setExcerpt and invalidateAll set a dirty bit under the object lock and ask for a rebind.
 * executeBindings takes and clears the bits under the same lock and rewrites all three texts
 * whenever any bit is set. Changes inside the excerpt object are not observed, so setExcerpt or
 * invalidateAll must be called again to refresh.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class ExcerptItemLayoutBindingImpl extends ExcerptItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The colour marker has no binding expression, so it is found by id and placed in slot 4 of
    // the mapped array.
    sViewsWithIds.put(R.id.colorView, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ExcerptItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: 0 is the root layout, then 1 chapter, 2 content, 3 comment and 4 colour marker.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ExcerptItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (cn.valtatra.reader.widget.BoldTextView) bindings[1]
      , (android.view.View) bindings[4]
      , (cn.valtatra.reader.widget.JustifyTextView) bindings[3]
      , (cn.valtatra.reader.widget.JustifyTextView) bindings[2]
      );
    // colorView is absent here because it was found by id, not by a binding tag.
    this.chapterText.setTag(null);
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
        // Full-refresh bit; the 0x3 mask covers it, so the first pass sets every text even when no
        // excerpt is bound.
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
    // Only variable id 10 is handled; setExcerpt passes the same id to notifyPropertyChanged.
    if (10 == variableId) {
      setExcerpt((cn.valtatra.reader.model.entity.Excerpt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExcerpt(@Nullable cn.valtatra.reader.model.entity.Excerpt Excerpt) {
    this.mExcerpt = Excerpt;
    synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock: a setExcerpt racing with this pass is either handled
      // now or leaves a bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String excerptChapter = null;
    java.lang.String excerptComment = null;
    cn.valtatra.reader.model.entity.Excerpt excerpt = mExcerpt;
    java.lang.String excerptContent = null;
    int excerptCommentLength = 0;
    boolean excerptCommentEmpty = false;
    int commentVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {



            if (excerpt != null) {
                // read excerpt.chapter
                excerptChapter = excerpt.getChapter();
                // read excerpt.comment
                excerptComment = excerpt.getComment();
                // read excerpt.content
                excerptContent = excerpt.getContent();
            }


            // A null comment gives length 0, so null and "" both hide the view; "ok" has length 2
            // and shows it.
            if (excerptComment != null) {
                // read excerpt.comment.length()
                excerptCommentLength = excerptComment.length();
            }


            // read excerpt.comment.length() == 0
            excerptCommentEmpty = (excerptCommentLength) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(excerptCommentEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read (excerpt.comment.length() == 0) ? View.GONE : View.VISIBLE
            commentVisibility = (excerptCommentEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterText, excerptChapter);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, excerptComment);
      this.commentText.setVisibility(commentVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, excerptContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): excerpt
      flag 1 (0x2L): null
      flag 2 (0x4L): excerpt.comment.length() == 0 ? View.GONE : View.VISIBLE (not empty)
      flag 3 (0x8L): excerpt.comment.length() == 0 ? View.GONE : View.VISIBLE (empty)
    flag mapping end*/
}

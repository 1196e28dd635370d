/*
 * Styles and fills a bookmark content row from two independent inputs, tracked by separate dirty
 * bits. Content changes update the quoted text, the comment text and whether the comment and its
 * companion view are shown. Paint changes recolor and retypeface those views and tint the icon and
 * image. executeBindings snapshots and clears the bits under the lock. It runs the content section
 * when bit 0x1 or the full-invalidate bit 0x4 is set, and the paint section when 0x2 or 0x4 is
 * set. Changing only the paint therefore leaves text and visibility untouched.
 */
package cn.valtatra.reader.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.valtatra.reader.entity.bean.Bookmark;
import cn.valtatra.reader.model.entity.Theme;
import cn.valtatra.reader.widget.JustifyTextView;

import app.paint.ReaderPaint;

public class BookmarkContentItemLayoutBindingImpl extends BookmarkContentItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id; every bound view carries a binding tag, with the root in slot 0.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  /**
   * Shown only when a comment exists, and filled with the theme content color as its background.
   */
  @NonNull
  private final View mboundView5;

  /**
   * 0x1 is content, 0x2 paint and 0x4 full invalidation; -1 sets all bits, so the first pass binds
   * both sections.
   */
  private long mDirtyFlags = -1L;

  public BookmarkContentItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 root, 1 icon, 2 image, 3 content text, 4 comment text, 5 the companion view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BookmarkContentItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (JustifyTextView) bindings[3]
        , (View) bindings[1]
        );
    this.commentText.setTag(null);
    this.contentText.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (View) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 lies in both the 0x5 and 0x6 masks, so this one bit re-runs both sections.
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
    // 24 is the paint variable's id and 8 the content's, matching the ids passed to
    // notifyPropertyChanged.
    if (24 == variableId) {
      setPaint((ReaderPaint) variable);
    }
    else if (8 == variableId) {
      setContent((Bookmark.Content) variable);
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setContent(@Nullable Bookmark.Content Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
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
    String contentGetText = null;
    Theme paintGetTheme = null;
    boolean commentLengthGt0 = false;
    String contentGetComment = null;
    int paintGetThemeGetContent = 0;
    int commentLength = 0;
    int commentVisibility = 0;
    Typeface paintGetTypeface = null;
    Bookmark.Content content = mContent;
    ReaderPaint paint = mPaint;

    if ((dirtyFlags & 0x5L) != 0) {

                // With null content both strings stay null. A null comment then counts as length
                // 0, so null and empty comments behave alike.
                if (content != null) {
                    // read content.text
                    contentGetText = content.getText();
                    // read content.comment
                    contentGetComment = content.getComment();
                }

            // read content.comment.length()
            commentLength = (contentGetComment != null) ? contentGetComment.length() : 0;
            // read content.comment.length() > 0
            commentLengthGt0 = commentLength > 0;
        // Records which visibility branch was taken, in bit 0x10 or 0x8 of the local copy only;
        // mDirtyFlags is not touched.
        if((dirtyFlags & 0x5L) != 0) {
            if(commentLengthGt0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read content.comment.length() > 0 ? View.VISIBLE : View.GONE
        commentVisibility = ((commentLengthGt0) ? (0) : (8));
    }
    if ((dirtyFlags & 0x6L) != 0) {

                if (paint != null) {
                    // read paint.theme
                    paintGetTheme = paint.getTheme();
                    // read paint.typeface
                    paintGetTypeface = paint.getTypeface();
                }

            // With a null paint or theme the color stays 0 and the typeface null, and both are
            // still applied below.
            if (paintGetTheme != null) {
                // read paint.theme.content
                paintGetThemeGetContent = paintGetTheme.getContent();
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.commentText, contentGetComment);
      // 0 is View.VISIBLE and 8 is View.GONE. A comment "Nice" has length 4 and is shown, while
      // null or "" hides both the comment and the companion view.
      this.commentText.setVisibility(commentVisibility);
      TextViewBindingAdapter.setText(this.contentText, contentGetText);
      this.mboundView5.setVisibility(commentVisibility);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.commentText.setTextColor(paintGetThemeGetContent);
      this.commentText.setTypeface(paintGetTypeface);
      this.contentText.setTextColor(paintGetThemeGetContent);
      this.contentText.setTypeface(paintGetTypeface);
      ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(paintGetThemeGetContent));
        // Background and image tint lists need API 21, so older devices keep an untinted icon and
        // image while text colors still apply.
        if (getBuildSdkInt() >= 21) {
          this.iconView.setBackgroundTintList(Converters.convertColorToColorStateList(paintGetThemeGetContent));
          this.mboundView2.setImageTintList(Converters.convertColorToColorStateList(paintGetThemeGetContent));
        }
    }
  }
}

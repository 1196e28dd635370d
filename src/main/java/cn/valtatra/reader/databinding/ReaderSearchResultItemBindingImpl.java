/*
 * Fills a search-result row from a SearchResult and styles it from a ReaderPaint. setResult sets
 * bit 0x1 and setPaint sets bit 0x2. executeBindings reads result fields when mask 0x5 matches and
 * paint fields when mask 0x6 matches, then writes them in two matching blocks. As a result, a new
 * result does not reapply colours and a new paint does not reset the text. invalidateAll sets 0x4,
 * which belongs to both masks, to force both blocks. An empty subject or content hides its view.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.paint.ReaderPaint;

import app.ui.BindingAdaptersKt;

public class ReaderSearchResultItemBindingImpl extends ReaderSearchResultItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id lookups, mapBindings finds every view through its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReaderSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four-slot array holds the root ConstraintLayout in slot 0 and the three text views
        // in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReaderSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.baiduDictPinyinText.setTag(null);
        this.baiduDictTitle.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is shared by masks 0x5 and 0x6, so this single bit makes executeBindings
                // refresh both content and styling.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 34 = result, 24 = paint
        boolean variableSet = true;
        // Ids 34 and 24 are distinct, so the check order does not matter; any other id returns
        // false without touching the binding.
        if (34 == variableId) {
            setResult((cn.valtatra.reader.model.reader.SearchResult) variable);
        }
        else if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable cn.valtatra.reader.model.reader.SearchResult Result) {
        // Only the dirty bit is taken under the lock; notifyPropertyChanged(34) informs listeners
        // and requestRebind schedules the view update for later.
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step so changes arriving during this pass
        // are picked up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resultSubjectIsEmptyViewGONEViewVISIBLE = 0;
        int paintForeground = 0;
        java.lang.String resultContent = null;
        java.lang.String resultSubject = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;
        int resultTitle = 0;
        boolean resultContentIsEmpty = false;
        int paintControl = 0;
        int resultIcon = 0;
        android.graphics.Typeface paintTypeface = null;
        boolean resultSubjectIsEmpty = false;
        int resultContentIsEmptyViewGONEViewVISIBLE = 0;
        cn.valtatra.reader.model.reader.SearchResult result = mResult;
        ReaderPaint paint = mPaint;
        int paintContent = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null result leaves both strings null and the icon and title at 0, so both
                // emptiness tests come out true and those two views are hidden.
                if (result != null) {
                    // read result.subject
                    resultSubject = result.getSubject();
                    // read result.content
                    resultContent = result.getContent();
                    // read result.icon
                    resultIcon = result.getIcon();
                    // read result.title
                    resultTitle = result.getTitle();
                }

            // read result.subject == null || result.subject.length() == 0
            resultSubjectIsEmpty = (resultSubject != null ? resultSubject.length() : 0) == 0;
            // read result.content == null || result.content.length() == 0
            resultContentIsEmpty = (resultContent != null ? resultContent.length() : 0) == 0;
            // These bits only mark, in the local copy, which outcome each emptiness test had.
            if((dirtyFlags & 0x5L) != 0) {
                if(resultSubjectIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(resultContentIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read subject empty ? View.GONE : View.VISIBLE
                resultSubjectIsEmptyViewGONEViewVISIBLE = ((resultSubjectIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read content empty ? View.GONE : View.VISIBLE
                resultContentIsEmptyViewGONEViewVISIBLE = ((resultContentIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read paint
                paint = mPaint;


                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypeface = paint.getTypeface();
                }


                // A null paint or a null theme leaves all three colours at 0 and the typeface
                // null, and the styling block applies them as they are.
                if (paintTheme != null) {
                    // read paint.theme.foreground
                    paintForeground = paintTheme.getForeground();
                    // read paint.theme.control
                    paintControl = paintTheme.getControl();
                    // read paint.theme.content
                    paintContent = paintTheme.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

                // The text is set even when it is empty, and the next line then decides
                // visibility.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baiduDictPinyinText, resultSubject);
                // Example: a subject of null or "" has length 0, giving View.GONE, while "abc"
                // gives View.VISIBLE; the content view follows the same rule.
                this.baiduDictPinyinText.setVisibility(resultSubjectIsEmptyViewGONEViewVISIBLE);
                // title and icon are ints: the title goes to the setText overload taking a string
                // resource id, and the icon goes to bindDrawableStartCompat for the start
                // drawable.
                this.baiduDictTitle.setText(resultTitle);
                BindingAdaptersKt.bindDrawableStartCompat(this.baiduDictTitle, resultIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, resultContent);
                this.contentText.setVisibility(resultContentIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.baiduDictPinyinText.setTextColor(paintContent);
                this.baiduDictPinyinText.setTypeface(paintTypeface);
                this.baiduDictTitle.setTextColor(paintContent);
                this.baiduDictTitle.setTypeface(paintTypeface);
                // The start drawable is tinted with the theme control colour, while all three
                // texts use the content colour.
                BindingAdaptersKt.bindDrawableTint(this.baiduDictTitle, paintControl);
                this.contentText.setTextColor(paintContent);
                this.contentText.setTypeface(paintTypeface);
            // setBackgroundTintList needs API 21, so below that the row's root keeps its own
            // background while the text styling is still applied.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paintForeground));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): paint
        flag 2 (0x4L): null
        flag 3 (0x8L): result.subject is not empty
        flag 4 (0x10L): result.subject is empty
        flag 5 (0x20L): result.content is not empty
        flag 6 (0x40L): result.content is empty
    flag mapping end*/
}

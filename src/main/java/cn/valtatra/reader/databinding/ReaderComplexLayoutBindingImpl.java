/*
 * Keeps a ReaderPaint and a Book for the reader complex layout and copies their values onto its
 * views in batches. setPaint and setBook store the new value, set a bit in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears all bits under the lock, reads the paint's
 * theme colours and typeface and the book's name and summary, and writes only the groups whose
 * bits were set. The constructor must assign every view field before it calls invalidateAll,
 * because that call queues a full pass that touches all of them.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import app.paint.ReaderPaint;

/**
 * Binds a ReaderPaint and a Book onto this layout's views. The paint sets colours, tints and
 * typefaces, and the book sets the title and summary text.
 */
public class ReaderComplexLayoutBindingImpl extends ReaderComplexLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expression. The numbers are their slots in the
        // bindings array, after slots 0 to 11 taken by the root and the bound views, which matches
        // the casts of bindings[12] to bindings[14] in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.valtatra.reader.R.id.card_data, 12);
        sViewsWithIds.put(cn.valtatra.reader.R.id.tab_layout, 13);
        sViewsWithIds.put(cn.valtatra.reader.R.id.view_pager, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView hintView;
    @NonNull
    private final android.widget.ImageView arrowView;

    public ReaderComplexLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 15-slot array with slot 0 as the root.
        // The private constructor then casts each slot into a typed view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ReaderComplexLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. With no observed fields, onFieldChange has nothing to
        // react to and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // Clears the tag on each bound view once mapBindings has placed it in the array.
        this.closeButton.setTag(null);
        this.dataCardView.setTag(null);
        this.dataSourceLabel.setTag(null);
        this.dataUpdateLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[5];
        this.iconView.setTag(null);
        this.hintView = (android.widget.TextView) bindings[7];
        this.hintView.setTag(null);
        this.arrowView = (android.widget.ImageView) bindings[9];
        this.arrowView.setTag(null);
        this.purifyCardView.setTag(null);
        this.purifyLabel.setTag(null);
        this.summaryLabel.setTag(null);
        this.titleLabel.setTag(null);
        // setRootTag links this binding to the root view so a later lookup on that view can find
        // it. invalidateAll comes last because the pass it queues reads every view field assigned
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone matches both mask 0x5 and mask 0x6 in
                // executeBindings, so the next pass rewrites the paint views and the book views
                // alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so a new binding reports pending work until its first
            // pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 selects the paint and 3 the book. Any other id leaves all state untouched and returns
        // false, so the caller learns the variable does not belong to this layout. A value of the
        // wrong type throws ClassCastException in the cast.
        if (24 == variableId) {
            setPaint((ReaderPaint) variable);
        }
        else if (3 == variableId) {
            setBook((cn.valtatra.reader.model.entity.Book) variable);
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
            // The bit is set under the same lock that executeBindings uses to swap the flags, so a
            // change made while a pass runs on another thread is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setBook(@Nullable cn.valtatra.reader.model.entity.Book Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // The flags are copied and cleared in one locked step. A setter that runs after this
            // point sets its bit again and gets its own later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderPaint paint = mPaint;
        cn.valtatra.reader.model.entity.Book book = mBook;
        java.lang.String bookName = null;
        android.text.SpannableStringBuilder bookInfoSummaryBook = null;
        int paintThemeTranslucentInt = 0;
        int paintThemeContentInt = 0;
        android.graphics.Typeface paintTypefaceTypeface = null;
        cn.valtatra.reader.model.entity.Theme paintTheme = null;

        // Mask 0x5 means the paint changed or everything was invalidated. With a null paint, or a
        // paint whose theme is null, both colours stay 0 and the typeface stays null. The views
        // below then get colour 0, which in ARGB is fully transparent, and a null typeface.
        if ((dirtyFlags & 0x5L) != 0) {


                if (paint != null) {
                    // read paint.theme
                    paintTheme = paint.getTheme();
                    // read paint.typeface
                    paintTypefaceTypeface = paint.getTypeface();
                }


                if (paintTheme != null) {
                    // read paint.theme.translucent
                    paintThemeTranslucentInt = paintTheme.getTranslucent();
                    // read paint.theme.content
                    paintThemeContentInt = paintTheme.getContent();
                }
        }
        // Mask 0x6 means the book changed or everything was invalidated. Example: after setBook
        // alone the flags are 0x2. Since 0x2 & 0x5 is 0 the colours are skipped, and since 0x2 &
        // 0x6 is 2 only the two labels are refreshed. A null book leaves both texts null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (book != null) {
                    // read book.name
                    bookName = book.getName();
                    // read book.infoSummary
                    bookInfoSummaryBook = book.getInfoSummary();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Image and background tint lists exist only from API 21. On older builds these five
            // views keep their layout tints, while the text colours and typefaces below still
            // apply.
            if (getBuildSdkInt() >= 21) {
                this.closeButton.setImageTintList(Converters.convertColorToColorStateList(paintThemeContentInt));
                this.dataCardView.setBackgroundTintList(Converters.convertColorToColorStateList(paintThemeTranslucentInt));
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(paintThemeContentInt));
                this.arrowView.setImageTintList(Converters.convertColorToColorStateList(paintThemeContentInt));
                this.purifyCardView.setBackgroundTintList(Converters.convertColorToColorStateList(paintThemeTranslucentInt));
            }
            this.dataSourceLabel.setTextColor(paintThemeContentInt);
            this.dataSourceLabel.setTypeface(paintTypefaceTypeface);
            this.dataUpdateLabel.setTextColor(paintThemeContentInt);
            this.dataUpdateLabel.setTypeface(paintTypefaceTypeface);
            this.hintView.setTextColor(paintThemeContentInt);
            this.hintView.setTypeface(paintTypefaceTypeface);
            this.purifyLabel.setTextColor(paintThemeContentInt);
            this.purifyLabel.setTypeface(paintTypefaceTypeface);
            this.summaryLabel.setTextColor(paintThemeContentInt);
            this.summaryLabel.setTypeface(paintTypefaceTypeface);
            this.titleLabel.setTextColor(paintThemeContentInt);
            this.titleLabel.setTypeface(paintTypefaceTypeface);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title and summary labels are also coloured in the paint branch above. A paint
            // change and a book change therefore refresh different properties of the same two
            // views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryLabel, bookInfoSummaryBook);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, bookName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paint
        flag 1 (0x2L): book
        flag 2 (0x4L): null
    flag mapping end*/
}

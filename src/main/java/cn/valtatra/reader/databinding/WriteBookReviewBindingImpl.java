package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BindingAdaptersKt;
import cn.valtatra.reader.R;

/**
 * Every button calls the context's onClick; the score button whose value (its tag: 3, 6 or 9) is
 * the observed score shows as activated.
 */
public class WriteBookReviewBindingImpl extends WriteBookReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancel_button, 1);
        sViewsWithIds.put(R.id.editor, 2);
        sViewsWithIds.put(R.id.nested_scroll_view, 3);
        sViewsWithIds.put(R.id.publish_button, 4);
        sViewsWithIds.put(R.id.score_bad_button, 5);
        sViewsWithIds.put(R.id.score_good_button, 6);
        sViewsWithIds.put(R.id.score_normal_button, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WriteBookReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WriteBookReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 observes the score.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (jp.wasabeef.richeditor.RichEditor) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (cn.valtatra.reader.widget.BaselineTextView) bindings[5]
            , (cn.valtatra.reader.widget.BaselineTextView) bindings[6]
            , (cn.valtatra.reader.widget.BaselineTextView) bindings[7]
            , (cn.valtatra.reader.widget.TopBar) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setBook((cn.valtatra.reader.entity.bean.BookInfo) variable);
        }
        else if (9 == variableId) {
            setContext((cn.valtatra.reader.ui.profile.WriteBookReview) variable);
        }
        else if (35 == variableId) {
            setScore((androidx.databinding.ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBook(@Nullable cn.valtatra.reader.entity.bean.BookInfo Book) {
        this.mBook = Book;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setContext(@Nullable cn.valtatra.reader.ui.profile.WriteBookReview Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setScore(@Nullable androidx.databinding.ObservableInt Score) {
        updateRegistration(0, Score);
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScore((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScore(androidx.databinding.ObservableInt Score, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt score = mScore;
        cn.valtatra.reader.ui.profile.WriteBookReview context = mContext;
        int scoreGet = 0;

        if ((dirtyFlags & 0x11L) != 0) {
                if (score != null) {
                    // read score.get()
                    scoreGet = score.get();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdaptersKt.bindActivated(this.scoreBadButton, scoreGet == 3);
            BindingAdaptersKt.bindActivated(this.scoreGoodButton, scoreGet == 9);
            BindingAdaptersKt.bindActivated(this.scoreNormalButton, scoreGet == 6);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.cancelButton.setOnClickListener(context);
            this.publishButton.setOnClickListener(context);
            this.scoreBadButton.setOnClickListener(context);
            this.scoreGoodButton.setOnClickListener(context);
            this.scoreNormalButton.setOnClickListener(context);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

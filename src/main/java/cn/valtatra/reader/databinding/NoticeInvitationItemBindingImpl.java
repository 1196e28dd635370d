/*
 * Implements the invitation item binding. It maps the layout's seven views into an array, tracks
 * which inputs changed in the mDirtyFlags bitmask, and copies the invitation's title, content and
 * book cover into the views on each binding pass. setInvitation and invalidateAll set bits and
 * request a rebind. executeBindings later reads and clears the flags under the same lock, then
 * pushes values through TextViewBindingAdapter and CoverImageAdapter. The three score buttons are
 * mapped by id only and receive no bound values here.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reader.pagesnap.CoverImageAdapter;

import cn.valtatra.reader.BR;
import cn.valtatra.reader.R;

public class NoticeInvitationItemBindingImpl extends NoticeInvitationItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that are located by id to their slots in the bindings array. The score
        // buttons take slots 4 to 6, after the root and the three bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.score_good_button, 4);
        sViewsWithIds.put(R.id.score_normal_button, 5);
        sViewsWithIds.put(R.id.score_bad_button, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NoticeInvitationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots mapBindings fills: the root, title, cover and content views,
        // and the three score buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NoticeInvitationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: bindings[3] is contentText, [2] is
        // coverImage, [6] is the bad button, [4] is the good button, [5] is the normal button, and
        // [1] is titleText.
        super(bindingComponent, root, 0
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (cn.valtatra.reader.widget.BaselineTextView) bindings[6]
            , (cn.valtatra.reader.widget.BaselineTextView) bindings[4]
            , (cn.valtatra.reader.widget.BaselineTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.contentText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // This sets the 0x2 flag, so the first binding pass runs even if no invitation has been
        // set; with mInvitation null, that pass sets both texts to null and passes a null cover.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: it replaces any pending flags with 0x2,
                // which still matches the 0x3 mask in executeBindings.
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
        // Only the invitation variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.invitation == variableId) {
            setInvitation((cn.valtatra.reader.entity.bean.Notice.Invitation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvitation(@Nullable cn.valtatra.reader.entity.bean.Notice.Invitation Invitation) {
        // The field is written outside the lock; only the flag update is synchronized with the
        // read-and-clear in executeBindings.
        this.mInvitation = Invitation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invitation);
        // Property observers are notified first, then the rebind is scheduled; the views
        // themselves change only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field. The binding was created with a local field count of 0, so
        // only setInvitation and invalidateAll lead to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock. A setInvitation that arrives during this
        // pass then sets fresh flags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String invitationBookCover = null;
        cn.valtatra.reader.entity.bean.BookInfo invitationBook = null;
        cn.valtatra.reader.entity.bean.Notice.Invitation invitation = mInvitation;
        java.lang.String invitationContent = null;
        java.lang.String invitationTitle = null;

        // The 0x3 mask covers both flags, so either a new invitation or invalidateAll triggers a
        // full re-read. For example, dirtyFlags of 0x2 after construction, with mInvitation null,
        // leaves all three values null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (invitation != null) {
                    // read invitation.book
                    invitationBook = invitation.getBook();
                    // read invitation.content
                    invitationContent = invitation.getContent();
                    // read invitation.title
                    invitationTitle = invitation.getTitle();
                }


                // A null invitation or a null book leaves the cover value null, and that null is
                // passed to loadCover as is.
                if (invitationBook != null) {
                    // read invitation.book.cover
                    invitationBookCover = invitationBook.getCover();
                }
        }
        // The same mask gates the view updates, so the three views are always written together
        // from the values read above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, invitationContent);
            CoverImageAdapter.loadCover(this.coverImage, invitationBookCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, invitationTitle);
        }
    }
    /**
     * Starts with all bits set; the invalidateAll call in the constructor then replaces this with
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invitation
        flag 1 (0x2L): null
    flag mapping end*/
}

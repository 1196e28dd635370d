/*
 * Fills the invitation item row from a Notice.Invitation: title and content text, plus a cover
 * loaded from the invitation's book. setInvitation stores the object, sets dirty bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, reads title,
 * content and book cover with a null check at each step, and writes them to the views. The three
 * score buttons are located and exposed but never bound here.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import b3.BindingAdapters;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.entity.bean.Notice;
import cn.valtatra.reader.widget.BaselineTextView;
import cn.valtatra.reader.widget.JustifyTextView;

public class NoticeInvitationItemLayoutBindingImpl extends NoticeInvitationItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression are found by id rather than by tag. This map
     * places the score buttons in slots 4 to 6 of the seven-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id_2.scoreGoodButton, 4);
        sViewsWithIds.put(R.id_2.scoreNormalButton, 5);
        sViewsWithIds.put(R.id_2.scoreBadButton, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public NoticeInvitationItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 title, 2 cover, 3 content, and 4 to 6 for the good, normal and
        // bad score buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NoticeInvitationItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call reorders the slots to the base constructor's parameter order, so bad
        // comes from slot 6, good from 4 and normal from 5.
        super(bindingComponent, root, 0
            , (JustifyTextView) bindings[3]
            , (ImageView) bindings[2]
            , (BaselineTextView) bindings[6]
            , (BaselineTextView) bindings[4]
            , (BaselineTextView) bindings[5]
            , (TextView) bindings[1]
            );
        // Tags are cleared only on the views matched by tag; the score buttons were matched by id.
        this.contentText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so a full refresh runs even when no
                // invitation is set.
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
        // Only id 18, the same id setInvitation notifies with, is handled; other ids return false.
        if (18 == variableId) {
            setInvitation((Notice.Invitation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvitation(@Nullable Notice.Invitation Invitation) {
        this.mInvitation = Invitation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
        Notice.Invitation invitation = mInvitation;
        String invitationBookCover = null;
        String invitationContent = null;
        String invitationTitle = null;
        BookInfo invitationBook = null;

        // A null invitation leaves all three values null, so both texts are set to null and
        // loadCover receives null. An invitation with a null book still sets title and content but
        // passes a null cover.
        if ((dirtyFlags & 0x3L) != 0) {



                if (invitation != null) {
                    // read invitation.content
                    invitationContent = invitation.getContent();
                    // read invitation.title
                    invitationTitle = invitation.getTitle();
                    // read invitation.book
                    invitationBook = invitation.getBook();
                }


                if (invitationBook != null) {
                    // read invitation.book.cover
                    invitationBookCover = invitationBook.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, invitationContent);
            // The book's cover string is handed to BindingAdapters.loadCover as is.
            BindingAdapters.loadCover(this.coverImage, invitationBookCover);
            TextViewBindingAdapter.setText(this.titleText, invitationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invitation
        flag 1 (0x2L): null
    flag mapping end*/
}

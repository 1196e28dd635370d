/*
 * Renders a Ticket's gold and silver counts into two text views of the game-center layout. The
 * constructor maps the inflated hierarchy into a six-slot array, passes the views to the parent,
 * clears their mapping tags and calls invalidateAll so that the first pass binds everything.
 * setTicket and setVariable store the value, set a dirty bit and ask for a rebind. executeBindings
 * later takes and clears the bits under the lock and writes both texts. The dirty long is shared
 * by these methods and guarded by synchronizing on the binding.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class GameCenterLayoutBindingImpl extends GameCenterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are views found by id. Slots 0 to 2 are the root and the two ticket texts,
        // which are located by tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.loading_bar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GameCenterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameCenterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (cn.valtatra.reader.widget.TopBar) bindings[3]
            );
        // The tags used to find these views during mapping are cleared once the views are stored.
        this.goldTicketText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.silverTicketText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x2 remains. That bit still passes the
                // 0x3 mask in executeBindings, so both texts are rewritten.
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
        // 39 is the variable id matched to the Ticket. Any other id leaves state untouched and
        // returns false.
        if (39 == variableId) {
            setTicket((cn.valtatra.reader.entity.bean.Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable cn.valtatra.reader.entity.bean.Ticket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            // Bit 0x1 marks the ticket as changed. Listeners of id 39 are then notified before the
            // rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // The flags are copied and zeroed in one locked step. A setTicket that arrives while
            // binding runs therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketGoldenJavaLangString = null;
        cn.valtatra.reader.entity.bean.Ticket ticket = mTicket;
        int ticketGolden = 0;
        int ticketSilver = 0;
        java.lang.String ticketSilverJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null ticket leaves both counts at 0, so both views show "0". For example,
                // golden 12 and silver 3 give the texts "12" and "3".
                if (ticket != null) {
                    // read Ticket.golden
                    ticketGolden = ticket.getGolden();
                    // read Ticket.silver
                    ticketSilver = ticket.getSilver();
                }


                // read String.valueOf(Ticket.golden)
                ticketGoldenJavaLangString = java.lang.String.valueOf(ticketGolden);
                // read String.valueOf(Ticket.silver)
                ticketSilverJavaLangString = java.lang.String.valueOf(ticketSilver);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldTicketText, ticketGoldenJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.silverTicketText, ticketSilverJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticket
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the ticket payment keypad binding around a bit mask of pending changes: 0x1 for the
 * number, 0x2 for the dialog handler and 0x4 for a full refresh. Setters and the observable
 * callback OR their bit into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears the mask, recomputes only what the set bits touch, and
 * writes the results to the views. One shared ContextClickListener forwards clicks from the ten
 * digit buttons, the delete button and the submit button to the dialog. The digit buttons carry
 * the tags "0" to "9", set in the constructor.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.ticket.TicketPayDialog;

public class TicketPayLayoutBindingImpl extends TicketPayLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the bound views:
        // 14 for the icon and 15 for the title, in the 16-entry array built by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 14);
        sViewsWithIds.put(R.id.titleText, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached listener reused across rebinds. It is created on the first pass with a non-null
     * dialog; after that, only its target is replaced.
     */
    private TicketPayLayoutBindingImpl.ContextClickListener mContextOnClickedAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, so any pass before invalidateAll still treats everything as
     * dirty.
     */
    private long mDirtyFlags = -1L;

    public TicketPayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering the indices 0 to 15 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TicketPayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. It matches the single ObservableInt that
        // setNumber registers at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // The digit buttons keep the tags "0" to "9", so a handler that receives the clicked view
        // can read the digit from getTag(). The other bound views below get a null tag, which
        // clears whatever tag the layout gave them.
        this.button0.setTag("0");
        this.button1.setTag("1");
        this.button2.setTag("2");
        this.button3.setTag("3");
        this.button4.setTag("4");
        this.button5.setTag("5");
        this.button6.setTag("6");
        this.button7.setTag("7");
        this.button8.setTag("8");
        this.button9.setTag("9");
        this.deleteButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the number text and the submit state
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because each test in executeBindings masks with 0x5 or 0x6,
                // and both of those include 0x4.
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
        // 22 and 9 are the same ids that setNumber and setContext pass to notifyPropertyChanged.
        // Any other id returns false, so callers can tell the variable is not part of this layout.
        if (22 == variableId) {
            setNumber((androidx.databinding.ObservableInt) variable);
        }
        else if (9 == variableId) {
            setContext((TicketPayDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumber(@Nullable androidx.databinding.ObservableInt Number) {
        // Points slot 0 at the new ObservableInt, so its later set() calls reach onFieldChange.
        // Passing null stops observing.
        updateRegistration(0, Number);
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable TicketPayDialog Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNumber((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNumber(androidx.databinding.ObservableInt Number, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableInt raises on set(). It marks the
        // number dirty and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock. A change that arrives during the pass
        // therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt number = mNumber;
        int numberGet = 0;
        boolean ensureRuleFlag = false;
        TicketPayDialog context = mContext;
        java.lang.String numberGetJavaLangStringNumberTextAndroidStringBlank = null;
        ContextClickListener contextOnClickedAndroidViewViewOnClickListener = null;

        // With no ObservableInt the value falls back to 0, so the text shows "0" and submit is
        // disabled. For example, 25 gives the text "25" with submit enabled, while 0 or any
        // negative value disables submit.
        if ((dirtyFlags & 0x5L) != 0) {



                if (number != null) {
                    // read number.get()
                    numberGet = number.get();
                }


                // read String.valueOf(number.get())
                numberGetJavaLangStringNumberTextAndroidStringBlank = java.lang.String.valueOf(numberGet);


                // read number.get() > 0
                ensureRuleFlag = (numberGet) > (0);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null context the local stays null, so all twelve buttons below get a null
                // listener and drop any earlier one.
                if (context != null) {
                    // read (context)::onKeypadClick
                    contextOnClickedAndroidViewViewOnClickListener = (((mContextOnClickedAndroidViewViewOnClickListener == null) ? (mContextOnClickedAndroidViewViewOnClickListener = new ContextClickListener()) : mContextOnClickedAndroidViewViewOnClickListener).setValue(context));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.button0.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button1.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button2.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button3.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button4.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button5.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button6.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button7.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button8.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.button9.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.deleteButton.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(contextOnClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, numberGetJavaLangStringNumberTextAndroidStringBlank);
            // Submit is enabled only while the number is greater than zero.
            this.submitButton.setEnabled(ensureRuleFlag);
        }
    }
    // Listener Stub Implementations
    public static class ContextClickListener implements android.view.View.OnClickListener{
        /**
         * Dialog that receives clicks. onClick calls it directly; the listener is handed out only
         * after setValue received a non-null dialog.
         */
        public TicketPayDialog value;
        public ContextClickListener setValue(TicketPayDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked button itself, so the dialog receives whichever digit, delete or
            // submit view was pressed.
            value.onKeyClick(view); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): number
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
}

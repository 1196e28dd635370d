/*
 * Binds the developer screen's views to a DeveloperFragment and to four LiveData values on its
 * view model. The values are a message, a book source, a search result and an IP string. The
 * constructor maps the inflated views and flags every binding as dirty. setContext and the
 * LiveData change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes those bits under the lock and re-reads only the sources whose bits are set. It shows or
 * hides groups of views, sets texts and attaches one shared click listener. All flag reads and
 * writes go through synchronized(this), so changes made during a bind are kept for the next pass.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the developer layout; the view fields it inherits are assigned through the
 * super constructor, and the views that only this class touches are held in the private fields
 * below.
 */
public class DeveloperLayoutBindingImpl extends DeveloperLayoutBinding  {

    /**
     * No included layouts are mapped, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only topBar is found by resource id, into slot 24 of the bindings array; the other slots
        // are filled from views whose binding tags mark their positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.valtatra.reader.R.id.topBar, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View permissionTopLine;
    @NonNull
    private final android.view.View permissionBottomLine;
    @NonNull
    private final android.view.View bookTopLine;
    @NonNull
    private final android.view.View bookBottomLine;
    @NonNull
    private final android.view.View profileTopLine;
    @NonNull
    private final android.view.View profileBottomLine;
    @NonNull
    private final android.view.View tipsTopLine;
    @NonNull
    private final android.view.View tipsBottomLine;
    @NonNull
    private final android.widget.TextView buildText;
    @NonNull
    private final android.view.View ipDivider;
    @NonNull
    private final android.widget.TextView titleText;
    // listeners
    private DeveloperLayoutBindingImpl.FragmentClickListener contextClickListener;

    /**
     * mapBindings walks the view tree once into a 25-slot array, and the private constructor then
     * casts each slot to its view type.
     */
    public DeveloperLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DeveloperLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, matching LiveData slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange; the array indices here must line up with
        // the parent's constructor parameter order.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (cn.valtatra.reader.widget.TopBar) bindings[24]
            );
        // Each mapped view has its binding tag cleared after lookup, so the tag is free for other
        // use once the view is bound.
        this.bookRecycler.setTag(null);
        this.bookSourceView.setTag(null);
        this.dataLabel.setTag(null);
        this.debugTips.setTag(null);
        this.featuresLabel.setTag(null);
        this.hotUpdateSwitch.setTag(null);
        this.hotUpdateView.setTag(null);
        this.ipLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.permissionTopLine = (android.view.View) bindings[15];
        this.permissionTopLine.setTag(null);
        this.permissionBottomLine = (android.view.View) bindings[16];
        this.permissionBottomLine.setTag(null);
        this.bookTopLine = (android.view.View) bindings[17];
        this.bookTopLine.setTag(null);
        this.bookBottomLine = (android.view.View) bindings[18];
        this.bookBottomLine.setTag(null);
        this.profileTopLine = (android.view.View) bindings[19];
        this.profileTopLine.setTag(null);
        this.profileBottomLine = (android.view.View) bindings[20];
        this.profileBottomLine.setTag(null);
        this.tipsTopLine = (android.view.View) bindings[21];
        this.tipsTopLine.setTag(null);
        this.tipsBottomLine = (android.view.View) bindings[22];
        this.tipsBottomLine.setTag(null);
        this.buildText = (android.widget.TextView) bindings[23];
        this.buildText.setTag(null);
        this.ipDivider = (android.view.View) bindings[3];
        this.ipDivider.setTag(null);
        this.titleText = (android.widget.TextView) bindings[7];
        this.titleText.setTag(null);
        this.permissionLabel.setTag(null);
        this.permissionRecycler.setTag(null);
        this.profileLabel.setTag(null);
        this.profileRecycler.setTag(null);
        // Links the root view to this binding so a later lookup from the root can return this
        // instance.
        setRootTag(root);
        // Schedules the first full bind; before this the field initializer leaves mDirtyFlags with
        // every bit set.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the invalidate-all bit 0x20; every section mask in
     * executeBindings (0x31, 0x32, 0x34, 0x38, 0x30) contains 0x20, so the next pass recomputes
     * all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag, including bits left by a change that arrived after the last snapshot,
     * means a bind is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9, the same id setContext announces through notifyPropertyChanged, is
     * accepted; any other id returns false and leaves state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setContext((cn.valtatra.reader.ui.user.developer.DeveloperFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment first, then sets bit 0x10. Since every section mask contains 0x10, the
     * next bind re-reads the view model and all four LiveData values from the new fragment. A null
     * fragment is allowed and ends with every observed value treated as null.
     */
    @Override
    public void setContext(@Nullable cn.valtatra.reader.ui.user.developer.DeveloperFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 message, 1 book source, 2
     * search result, 3 IP. A true result tells the base class that the binding is dirty and needs
     * a rebind. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContextViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeContextViewModelBookSource((androidx.lifecycle.MutableLiveData<cn.valtatra.reader.model.entity.PolymericSource>) object, fieldId);
            case 2 :
                return onChangeContextViewModelSearchResult((androidx.lifecycle.MutableLiveData<cn.valtatra.transcode.entity.SearchResult>) object, fieldId);
            case 3 :
                return onChangeContextViewModelIp((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole LiveData value changed; that case sets this slot's bit 0x1 so only
     * the message section reruns, while other field ids are ignored and report no change.
     */
    private boolean onChangeContextViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ContextViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, setting bit 0x2 so that only the book-source section and its views
     * are refreshed.
     */
    private boolean onChangeContextViewModelBookSource(androidx.lifecycle.MutableLiveData<cn.valtatra.reader.model.entity.PolymericSource> ContextViewModelBookSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContextViewModelSearchResult(androidx.lifecycle.MutableLiveData<cn.valtatra.transcode.entity.SearchResult> ContextViewModelSearchResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContextViewModelIp(androidx.lifecycle.MutableLiveData<java.lang.String> ContextViewModelIp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's rebind pass. It reads the fragment's view model once and recomputes
     * one section per dirty source. Each section writes only the views tied to its own mask.
     * Example: a message change leaves 0x1 set, so only the 0x31 section and the buildText update
     * run; 0x32, 0x34 and 0x38 all test false.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock so a LiveData change during this pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of null, 0 and false are only applied to views when their section ran, because
        // the apply blocks below test the same masks.
        java.lang.String contextViewModelMessageGetValue = null;
        cn.valtatra.reader.viewmodel.DeveloperViewModel contextViewModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> contextViewModelMessage = null;
        java.lang.String contextViewModelSourceProfileAuthorizationGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.valtatra.reader.model.entity.PolymericSource> contextViewModelBookSource = null;
        cn.valtatra.reader.model.entity.PolymericSource contextViewModelBookSourceGetValue = null;
        int contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE = 0;
        cn.valtatra.transcode.entity.SearchResult contextViewModelSearchResultGetValue = null;
        int contextViewModelSourceProfileAuthorizationLengthInt0 = 0;
        java.util.List<cn.valtatra.reader.entity.bean.Authorization.Item> contextViewModelSourceProfileFeaturesGetValue = null;
        androidx.lifecycle.MutableLiveData<cn.valtatra.transcode.entity.SearchResult> contextViewModelSearchResult = null;
        boolean contextViewModelMessageGetValueLengthInt0 = false;
        int contextViewModelMessageGetValueLengthInt0Int0 = 0;
        int contextViewModelIpLengthInt0 = 0;
        boolean contextViewModelIpGetValueLengthInt0 = false;
        boolean contextViewModelSearchResultGetValueNotNull = false;
        int contextViewModelIpLengthInt0Int0 = 0;
        int contextViewModelSearchResultGetValueNullViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> contextViewModelIp = null;
        java.lang.String contextViewModelIpGetValue = null;
        cn.valtatra.reader.ui.user.developer.DeveloperFragment context = mContext;
        java.lang.String contextViewModelSourceFilename = null;
        boolean contextViewModelSourceProfile = false;
        int contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE11 = 0;
        int contextViewModelSourceProfileFeaturesGetValueSizeInt0 = 0;
        boolean contextViewModelSourceFilenameNull = false;
        boolean contextViewModelSourceProfileAuthorizationLengthInt0Int0 = false;
        int contextViewModelSourceProfileAuthorizationLengthInt0Int01 = 0;
        boolean contextViewModelSourceProfileFeaturesGetValueSizeInt01 = false;
        DeveloperLayoutBindingImpl.FragmentClickListener contextClickListenerValue = null;

        // 0x3f covers all six flag bits; with none set nothing is read or applied.
        if ((dirtyFlags & 0x3fL) != 0) {



                // With no fragment the view model stays null, so every LiveData read below yields
                // null and each view falls back to GONE or null text.
                if (context != null) {
                    // read Context.viewModel
                    contextViewModel = context.getViewModel();
                }


                // The message comes from the view model's getTitle LiveData; it is re-read when
                // bit 0x1, 0x10 or 0x20 is set.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (contextViewModel != null) {
                            // read Context.viewModel.message
                            contextViewModelMessage = contextViewModel.getTitle();
                        }
                        // Re-registers slot 0 on the LiveData just read, so switching fragments or
                        // view models moves the observation to the new object.
                        updateLiveDataRegistration(0, contextViewModelMessage);


                        if (contextViewModelMessage != null) {
                            // read Context.viewModel.message.getValue()
                            contextViewModelMessageGetValue = contextViewModelMessage.getValue();
                        }


                        // read (Context.viewModel.message.getValue()).length() > 0
                        contextViewModelMessageGetValueLengthInt0 = ((contextViewModelMessageGetValue != null) ? contextViewModelMessageGetValue.length() : 0) > 0;
                    if((dirtyFlags & 0x31L) != 0) {
                        if(contextViewModelMessageGetValueLengthInt0) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read (Context.viewModel.message.getValue()).length() > 0 ? View.VISIBLE : View.GONE
                        contextViewModelMessageGetValueLengthInt0Int0 = ((contextViewModelMessageGetValueLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Book-source section. A non-null value shows the permission views. A non-empty
                // authorization string shows the profile views, and a non-empty features list
                // shows featuresLabel. The filename feeds the title text.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (contextViewModel != null) {
                            // read Context.viewModel.bookSource
                            contextViewModelBookSource = contextViewModel.getSource();
                        }
                        updateLiveDataRegistration(1, contextViewModelBookSource);


                        if (contextViewModelBookSource != null) {
                            // read Context.viewModel.bookSource.getValue()
                            contextViewModelBookSourceGetValue = contextViewModelBookSource.getValue();
                        }


                        // When the source value is null, authorization, features and filename all
                        // stay null; their length and size then count as 0, so the dependent views
                        // are hidden and the title takes the fallback.
                        if (contextViewModelBookSourceGetValue != null) {
                            // read Context.viewModel.bookSource.getValue().getAuthorization()
                            contextViewModelSourceProfileAuthorizationGetValue = contextViewModelBookSourceGetValue.getAuthorization();
                            // read Context.viewModel.bookSource.getValue().getFeatures()
                            contextViewModelSourceProfileFeaturesGetValue = contextViewModelBookSourceGetValue.getFeatures();
                            // read Context.viewModel.bookSource.getValue().getFilename()
                            contextViewModelSourceFilename = contextViewModelBookSourceGetValue.getFilename();
                        }


                        // read Context.viewModel.bookSource.getValue() != null
                        contextViewModelSourceProfile = (contextViewModelBookSourceGetValue) != (null);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(contextViewModelSourceProfile) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read (Context.viewModel.bookSource.getValue().getAuthorization()).length()
                        contextViewModelSourceProfileAuthorizationLengthInt0 = (contextViewModelSourceProfileAuthorizationGetValue != null) ? contextViewModelSourceProfileAuthorizationGetValue.length() : 0;
                        // read (Context.viewModel.bookSource.getValue().getFeatures()).size()
                        contextViewModelSourceProfileFeaturesGetValueSizeInt0 = (contextViewModelSourceProfileFeaturesGetValue != null) ? contextViewModelSourceProfileFeaturesGetValue.size() : 0;
                        // read (Context.viewModel.bookSource.getValue().getFilename()) == null
                        contextViewModelSourceFilenameNull = (contextViewModelSourceFilename) == (null);
                        // read Context.viewModel.bookSource.getValue() != null ? View.VISIBLE : View.GONE
                        contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE = ((contextViewModelSourceProfile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if((dirtyFlags & 0x32L) != 0) {
                        if(contextViewModelSourceFilenameNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read (Context.viewModel.bookSource.getValue().getAuthorization()).length() > 0
                        contextViewModelSourceProfileAuthorizationLengthInt0Int0 = (contextViewModelSourceProfileAuthorizationLengthInt0) > (0);
                        // read (Context.viewModel.bookSource.getValue().getFeatures()).size() > 0
                        contextViewModelSourceProfileFeaturesGetValueSizeInt01 = (contextViewModelSourceProfileFeaturesGetValueSizeInt0) > (0);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(contextViewModelSourceProfileAuthorizationLengthInt0Int0) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x32L) != 0) {
                        if(contextViewModelSourceProfileFeaturesGetValueSizeInt01) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read (Context.viewModel.bookSource.getValue().getAuthorization()).length() > 0 ? View.VISIBLE : View.GONE
                        contextViewModelSourceProfileAuthorizationLengthInt0Int01 = ((contextViewModelSourceProfileAuthorizationLengthInt0Int0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read (Context.viewModel.bookSource.getValue().getFeatures()).size() > 0 ? View.VISIBLE : View.GONE
                        contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE11 = ((contextViewModelSourceProfileFeaturesGetValueSizeInt01) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The search result is only tested for null: any non-null result, even an empty
                // one, makes the book list views VISIBLE.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (contextViewModel != null) {
                            // read Context.viewModel.searchResult
                            contextViewModelSearchResult = contextViewModel.getSearchResult();
                        }
                        updateLiveDataRegistration(2, contextViewModelSearchResult);


                        if (contextViewModelSearchResult != null) {
                            // read Context.viewModel.searchResult.getValue()
                            contextViewModelSearchResultGetValue = contextViewModelSearchResult.getValue();
                        }


                        // read Context.viewModel.searchResult.getValue() != null
                        contextViewModelSearchResultGetValueNotNull = (contextViewModelSearchResultGetValue) != (null);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(contextViewModelSearchResultGetValueNotNull) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // read (Context.viewModel.searchResult.getValue()) == null ? View.GONE : View.VISIBLE
                        contextViewModelSearchResultGetValueNullViewGONEViewVISIBLE = ((contextViewModelSearchResultGetValueNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The IP string controls both text and visibility. For example, "abc" has length
                // 3, which is above 0, so the tips views become VISIBLE. A null or "" value has
                // length 0, which leaves them GONE while ipLabel gets the raw value.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (contextViewModel != null) {
                            // read Context.viewModel.ip
                            contextViewModelIp = contextViewModel.getIpAddress();
                        }
                        updateLiveDataRegistration(3, contextViewModelIp);


                        if (contextViewModelIp != null) {
                            // read Context.viewModel.ip.getValue()
                            contextViewModelIpGetValue = contextViewModelIp.getValue();
                        }


                        // read (Context.viewModel.ip.getValue()).length()
                        contextViewModelIpLengthInt0 = (contextViewModelIpGetValue != null) ? contextViewModelIpGetValue.length() : 0;
                        // read (Context.viewModel.ip.getValue()).length() > 0
                        contextViewModelIpGetValueLengthInt0 = (contextViewModelIpLengthInt0) > (0);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(contextViewModelIpGetValueLengthInt0) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        // read (Context.viewModel.ip.getValue()).length() > 0 ? View.VISIBLE : View.GONE
                        contextViewModelIpLengthInt0Int0 = ((contextViewModelIpGetValueLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // The listener is recomputed only when the fragment or invalidate-all bit is set; a null
        // fragment leaves contextClickListenerValue null.
        if (((dirtyFlags & 0x30L) != 0) && (context != null)) {
                // One FragmentClickListener instance is created lazily and reused across binds,
                // with only its target fragment swapped.
                if (this.contextClickListener == null) {
                    this.contextClickListener = new FragmentClickListener();
                }
                // setValue returns the listener itself for a non-null fragment, so both click
                // targets share this instance.
                contextClickListenerValue = this.contextClickListener.setValue(context);
        }

        // All four book-list views share one visibility value taken from the search result null
        // check.
        if ((dirtyFlags & 0x34L) != 0) {

            this.bookRecycler.setVisibility(contextViewModelSearchResultGetValueNullViewGONEViewVISIBLE);
            this.dataLabel.setVisibility(contextViewModelSearchResultGetValueNullViewGONEViewVISIBLE);
            this.bookTopLine.setVisibility(contextViewModelSearchResultGetValueNullViewGONEViewVISIBLE);
            this.bookBottomLine.setVisibility(contextViewModelSearchResultGetValueNullViewGONEViewVISIBLE);
        }
        // Passing a null listener here removes any earlier click handler from both views when the
        // fragment is cleared.
        if ((dirtyFlags & 0x30L) != 0) {

            this.bookSourceView.setOnClickListener(contextClickListenerValue);
            this.hotUpdateView.setOnClickListener(contextClickListenerValue);
        }
        // Seven views share the IP-derived visibility, and ipLabel receives the IP text unchanged,
        // including null.
        if ((dirtyFlags & 0x38L) != 0) {

            this.debugTips.setVisibility(contextViewModelIpLengthInt0Int0);
            this.hotUpdateSwitch.setVisibility(contextViewModelIpLengthInt0Int0);
            this.hotUpdateView.setVisibility(contextViewModelIpLengthInt0Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipLabel, contextViewModelIpGetValue);
            this.tipsTopLine.setVisibility(contextViewModelIpLengthInt0Int0);
            this.tipsBottomLine.setVisibility(contextViewModelIpLengthInt0Int0);
            this.ipDivider.setVisibility(contextViewModelIpLengthInt0Int0);
        }
        // Three separate values drive these views: source presence for the permission views, a
        // non-empty authorization for the profile views, and a non-empty features list for
        // featuresLabel.
        if ((dirtyFlags & 0x32L) != 0) {

            this.featuresLabel.setVisibility(contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE11);
            this.permissionTopLine.setVisibility(contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE);
            this.permissionBottomLine.setVisibility(contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE);
            this.profileTopLine.setVisibility(contextViewModelSourceProfileAuthorizationLengthInt0Int01);
            this.profileBottomLine.setVisibility(contextViewModelSourceProfileAuthorizationLengthInt0Int01);
            this.permissionLabel.setVisibility(contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE);
            this.permissionRecycler.setVisibility(contextViewModelSourceProfileVisibilityViewGONEViewVISIBLE);
            this.profileLabel.setVisibility(contextViewModelSourceProfileAuthorizationLengthInt0Int01);
            this.profileRecycler.setVisibility(contextViewModelSourceProfileAuthorizationLengthInt0Int01);
        }
        // The fallback fires whenever the filename is null, which also covers a null book source;
        // the string is read through titleText's resources.
        if ((dirtyFlags & 0x32L) != 0) {

                // a missing filename falls back to a placeholder string resource
                contextViewModelSourceFilename = ((contextViewModelSourceFilenameNull) ? (this.titleText.getResources().getString(2131820757)) : (contextViewModelSourceFilename));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contextViewModelSourceFilename);
        }
        // buildText shows the message text and is hidden when that text is null or empty.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildText, contextViewModelMessageGetValue);
            this.buildText.setVisibility(contextViewModelMessageGetValueLengthInt0Int0);
        }
    }
    // Listener Stub Implementations
    public static class FragmentClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; setValue is the only method here that assigns
         * it.
         */
        public cn.valtatra.reader.ui.user.developer.DeveloperFragment value;
        /**
         * Returning null for a null fragment means the binding attaches no listener at all then,
         * rather than one with no target.
         */
        public FragmentClickListener setValue(cn.valtatra.reader.ui.user.developer.DeveloperFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Every click from a view using this listener goes to the fragment's single onButtonClick,
         * which receives the clicked view to tell the sources apart.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Context.viewModel.message
        0x2L: Context.viewModel.bookSource
        0x4L: Context.viewModel.searchResult
        0x8L: Context.viewModel.ip
        0x10L: Context
        0x20L: invalidate all
    */
}

/*
 * Lists saved site authorizations in a two-column grid and lets the user open or revoke each one.
 * onResume reads a "URI" entry from the current back-stack entry's saved state and asks the shared
 * BookSourceViewModel to refresh or to fetch that URI. loadAuthorizations shows a loading bar and
 * observes the view model's list, hiding the bar and submitting each list to the adapter. A row
 * tap or long press reaches onClicked with false or true: a tap opens a URL from the source's auth
 * config, and a long press confirms, then clears cookies and fetches again.
 */
package cn.valtatra.reader.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Authorization;
import cn.valtatra.reader.entity.bean.BookSourceJson;
import cn.valtatra.reader.viewmodel.BookSourceViewModel;
import cn.valtatra.reader.widget.RVGridLayoutManager;

import app.reader.core.databinding.AuthorizationItemLayoutBinding;
import app.reader.core.databinding.FragmentAuthorizationBinding;
import app.reader.core.web.CookieHelper;
import app.reader.core.ui.common.ConfirmDialog;
import app.reader.core.ui.shared.BaseLoadingFragment;
import app.reader.core.ui.shared.UrlHelper;
import app.reader.core.util.ContextUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

@Metadata
public final class AuthorizationFragment extends BaseLoadingFragment {
    /**
     * Valid only between onCreateView and onDestroyView; getBinding enforces this with a null
     * check.
     */
    public FragmentAuthorizationBinding binding;
    /**
     * The view model is created on the first getValue call and kept in this fragment's own
     * ViewModelStore, reached through FragmentProvider and ViewModelStoreProvider.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BookSourceViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Created once in onViewCreated and kept when the view is recreated; it is null until then,
     * which is why the observer checks it.
     */
    public AuthorizationAdapter adapter;

    // Static accessors used by the inner callbacks
    public static final AuthorizationAdapter adapterOf(AuthorizationFragment fragment) {
        return fragment.adapter;
    }

    public static final FragmentAuthorizationBinding bindingOf(AuthorizationFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * z is true for a long press and false for a tap, as set by the two row listeners.
     */
    public static final void dispatchClicked(AuthorizationFragment fragment, Authorization authorization, boolean z) {
        fragment.onClicked(authorization, z);
    }

    public static final void dispatchRemove(AuthorizationFragment fragment, Authorization authorization) {
        fragment.removeAuthorization(authorization);
    }

    public static final class AuthorizationViewHolder extends RecyclerView.ViewHolder {
        public static final Companion companion = new Companion(null);
        public final AuthorizationItemLayoutBinding binding;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final AuthorizationViewHolder create(ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated with the parent's context and not attached, because RecyclerView
                // attaches the holder's view itself.
                AuthorizationItemLayoutBinding inflate = AuthorizationItemLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "AuthorizationItemLayoutB\u2026.context), parent, false)");
                return new AuthorizationViewHolder(inflate);
            }
        }

        public AuthorizationViewHolder(AuthorizationItemLayoutBinding authorizationItemLayoutBinding) {
            super(authorizationItemLayoutBinding.getRoot());
            Intrinsics.checkNotNullParameter(authorizationItemLayoutBinding, "binding");
            this.binding = authorizationItemLayoutBinding;
        }

        /**
         * Replaces the data and both listeners on every bind, so a recycled holder never keeps the
         * previous row's authorization.
         */
        public final void bind(Authorization authorization, Function2<? super Authorization, ? super Boolean, Unit> onClicked) {
            Intrinsics.checkNotNullParameter(authorization, "authorization");
            Intrinsics.checkNotNullParameter(onClicked, "onClicked");
            this.binding.bind(authorization);
            this.binding.getRoot().setOnClickListener(new ItemClickListener(onClicked, authorization));
            this.binding.getRoot().setOnLongClickListener(new ItemLongClickListener(onClicked, authorization));
        }
    }

    public static final class AuthorizationAdapter extends ListAdapter<Authorization, AuthorizationViewHolder> {
        public final Function2<Authorization, Boolean, Unit> clickCallback;

        public AuthorizationAdapter(Function2<? super Authorization, ? super Boolean, Unit> onClicked) {
            // Diffing uses Authorization's shared DIFF_CALLBACK, so submitList updates only the
            // rows that changed.
            super(Authorization.Companion.getDIFF_CALLBACK());
            Intrinsics.checkNotNullParameter(onClicked, "onClicked");
            this.clickCallback = (Function2<Authorization, Boolean, Unit>) onClicked;
        }

        @Override
        public void onBindViewHolder(AuthorizationViewHolder authorizationViewHolder, int i) {
            Intrinsics.checkNotNullParameter(authorizationViewHolder, "holder");
            Authorization item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            // Every row shares the one callback; the holder pairs it with that row's item.
            authorizationViewHolder.bind(item, this.clickCallback);
        }

        @Override
        public AuthorizationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            return AuthorizationViewHolder.companion.create(viewGroup);
        }
    }

    public final BookSourceViewModel getViewModel() {
        return (BookSourceViewModel) this.viewModel$delegate.getValue();
    }

    public final FragmentAuthorizationBinding getBinding() {
        FragmentAuthorizationBinding fragmentAuthorizationBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAuthorizationBinding);
        return fragmentAuthorizationBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = FragmentAuthorizationBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String str;
        SavedStateHandle savedStateHandle;
        NavBackStackEntry currentBackStackEntry = FragmentKt.findNavController(this).getCurrentBackStackEntry();
        // If there is no current entry or no saved state handle, str stays null and is handled
        // like a blank value.
        if (currentBackStackEntry == null || (savedStateHandle = currentBackStackEntry.getSavedStateHandle()) == null) {
            str = null;
        } else {
            str = (String) savedStateHandle.get("URI");
        }
        // For example, null or "  " leads to refresh(), while any non-blank text is passed to
        // fetch as it is.
        boolean z = str == null || StringsKt.isBlank(str);
        if (z) {
            getViewModel().refresh();
        } else {
            getViewModel().fetch(str);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // onViewCreated runs again each time the view is recreated, so this guard keeps a single
        // adapter for each fragment instance.
        if (adapter == null) {
            // Bound reference to onClicked(Authorization, boolean)
            final class ClickHandler extends FunctionReferenceImpl implements Function2 {
                public ClickHandler(AuthorizationFragment fragment) {
                    super(2, fragment, AuthorizationFragment.class, "onClicked",
                            "onClicked(Lcn/valtatra/reader/entity/bean/Authorization;Z)V", 0);
                }

                public final void handle(Authorization p1, boolean z) {
                    Intrinsics.checkNotNullParameter(p1, "p1");
                    AuthorizationFragment.dispatchClicked((AuthorizationFragment) receiver, p1, z);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    handle((Authorization) o, (Boolean) o1);
                    return Unit.INSTANCE;
                }
            }
            adapter = new AuthorizationAdapter(new ClickHandler(this));
        }
        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        RecyclerView recyclerView = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        // Each new view gets its own two-span grid layout manager, because a RecyclerView cannot
        // share one.
        recyclerView.setLayoutManager(new RVGridLayoutManager(requireContext(), 2));
        RecyclerView recyclerView2 = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
        recyclerView2.setAdapter(adapter);
    }

    public final void onClicked(Authorization authorization, boolean z) {
        if (z) {
            showRevokeDialog(authorization);
            return;
        }
        BookSourceJson.Auth auth = authorization.getBookSource().getJson().getAuth();
        if (auth != null) {
            // Status 1 with a non-blank profile opens the profile URL, status 1 with a blank
            // profile opens verify, and any other status opens login. A source with no auth config
            // makes the tap do nothing.
            String str = authorization.getStatus() == 1 ? !StringsKt.isBlank(auth.getProfile()) ? auth.getProfile() : auth.getVerify() : auth.getLogin();
            ContextUtils.openUri(this, UrlHelper.instance.parse(str), false, 0, 6, null);
        }
    }

    public final void showRevokeDialog(Authorization authorization) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        final class RevokeAction extends Lambda<Unit> implements Function0<Unit> {
            public RevokeAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                AuthorizationFragment.dispatchRemove(AuthorizationFragment.this, authorization);
                return Unit.INSTANCE;
            }
        }
        // The positive button, labelled with R.string.delete, runs RevokeAction, which calls
        // removeAuthorization through dispatchRemove.
        new ConfirmDialog.ConfirmDialogBuilder(requireContext).title("取消授权").message("移除已保存的登录凭证，无法阅读该网站的登录内容。").positiveButton(R.string.delete, new RevokeAction()).show();
    }

    public final void removeAuthorization(Authorization authorization) {
        BookSourceJson.Auth auth = authorization.getBookSource().getJson().getAuth();
        if (auth != null) {
            // Clears the cookies named by the auth config, then fetches the authorization's URL so
            // the view model reloads it; a source without auth config is left unchanged.
            CookieHelper.instance.clear(auth.getCookie());
            getViewModel().fetch(authorization.getUrl());
        }
    }

    @Override
    public Object loadAuthorizations(Continuation<? super Unit> continuation) {
        View view = getBinding().loadingBar;
        Intrinsics.checkNotNullExpressionValue(view, "binding.loadingBar");
        // The bar stays visible until the observer receives its first list.
        view.setVisibility(0);
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed; each call adds another observer for the current view.
        getViewModel().getAuthorizations().observe(getViewLifecycleOwner(), new Observer<List<? extends Authorization>>() {
            @Override
            public final void onChanged(List<? extends Authorization> list) {
                View view = AuthorizationFragment.bindingOf(AuthorizationFragment.this).loadingBar;
                Intrinsics.checkNotNullExpressionValue(view, "binding.loadingBar");
                view.setVisibility(8);
                // The adapter is assigned in onViewCreated, so it may still be null when a list
                // arrives.
                ListAdapter adapterOf = AuthorizationFragment.adapterOf(AuthorizationFragment.this);
                if (adapterOf != null) {
                    adapterOf.submitList(list);
                }
            }
        });
        // Returns at once without suspending; the data arrives later through the observer.
        return Unit.INSTANCE;
    }
}

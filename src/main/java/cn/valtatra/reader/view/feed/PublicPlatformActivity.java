/*
 * Shows a paged list of public accounts in a recycler. The adapter and the FeedViewModel are
 * created lazily on first access. onCreate wires a top bar menu, the layout manager, the adapter
 * and a load-more callback. Each load-more call runs subscribeRSS, which asks the view model for
 * accounts starting at the current item count and appends the delivered page to the adapter's
 * list. Tapping a row opens PublicAccountActivity for that account, with a shared-element
 * transition on its logo.
 */
package cn.valtatra.reader.view.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.PublicAccount;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import cn.valtatra.reader.controller.FeedViewModel;
import cn.valtatra.reader.module.BookSourceViewHolder;
import cn.valtatra.reader.module.ListAdapter2;
import cn.valtatra.reader.view.aac.BaseActivity;
import cn.valtatra.reader.view.dialog.MenuDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

@Metadata(d1 = {""}, d2 = {"Lcn/valtatra/reader/view/feed/PublicPlatformActivity;", "Lcn/valtatra/reader/view/aac/LifecycleActivity;", "()V", "adapter", "Lcn/valtatra/reader/module/ListAdapter;", "Lcn/valtatra/reader/model/PublicAccount;", "getAdapter", "()Lcn/valtatra/reader/module/ListAdapter;", "adapter$delegate", "Lkotlin/Lazy;", "controller", "Lcn/valtatra/reader/controller/FeedController;", "getController", "()Lcn/valtatra/reader/controller/FeedController;", "controller$delegate", "autoLoadMore", "", "buildAdapter", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "subscribeRSS", "app_release"}, mv = {1, 1, 16})
public final class PublicPlatformActivity extends BaseActivity {
    // Property references for controller at index 0 and adapter at index 1, filled in the static
    // block and read by the matching getters.
    public static final KProperty[] $$delegatedProperties;
    // Built on the first getAdapter call, which onCreate makes when it sets the recycler's
    // adapter; buildAdapter supplies the row layout and bind code.
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<ListAdapter2<PublicAccount>>() {
        @Override
        public final ListAdapter2<PublicAccount> invoke() {
            return buildAdapter();
        }
    });
    // Created on the first getController call through a ViewModelProvider scoped to this activity,
    // so the same FeedViewModel is returned across configuration changes.
    public final Lazy controller$delegate = LazyKt.lazy(new Function0<FeedViewModel>() {
        @Override
        public final FeedViewModel invoke() {
            return new ViewModelProvider(PublicPlatformActivity.this).get(FeedViewModel.class);
        }
    });
    public HashMap _$_findViewCache;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublicPlatformActivity.class), "controller", "getController()Lcn/valtatra/reader/controller/FeedController;");
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PublicPlatformActivity.class), "adapter", "getAdapter()Lcn/valtatra/reader/module/ListAdapter;");
        $$delegatedProperties = new KProperty[]{Reflection.property1(propertyReference1Impl), Reflection.property1(propertyReference1Impl2)};
    }

    public final FeedViewModel getController() {
        Lazy lazy = this.controller$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (FeedViewModel) lazy.getValue();
    }

    public final ListAdapter2<PublicAccount> getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ListAdapter2) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492931);

        ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setOnMenuClickListener(new Function1<MenuItem, Unit>() {
            @Override
            public Unit invoke(MenuItem menuItem) {
                // The clicked MenuItem is ignored, so any menu click opens the same MenuDialog.
                showMenuDialog();
                return Unit.INSTANCE;
            }
        });

        FlexRecyclerView mPublicAccountRecycler = (FlexRecyclerView) _$_findCachedViewById(R.id.mPublicAccountRecycler);
        mPublicAccountRecycler.setLayoutManager(new RVLinearLayoutManager(this));
        FlexRecyclerView mPublicAccountRecycler2 = (FlexRecyclerView) _$_findCachedViewById(R.id.mPublicAccountRecycler);
        mPublicAccountRecycler2.setAdapter(getAdapter());
        ((FlexRecyclerView) _$_findCachedViewById(R.id.mPublicAccountRecycler)).setOnLoadMoreListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The recycler's load-more callback is the only caller of subscribeRSS here, and
                // each call requests the next page.
                subscribeRSS();
                return Unit.INSTANCE;
            }
        });
    }

    public final void showMenuDialog() {
        new MenuDialog(this).show();
    }

    // Shows the top bar progress and requests accounts from an offset equal to the rows already
    // shown. For example, after two full pages of 20 the offset is 40.
    public final void subscribeRSS() {
        ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(true);
        // The returned LiveData is observed with this activity as owner, so delivery stops once
        // the activity is destroyed.
        getController().loadAccounts(getAdapter().getItemCount()).observe(this, new Observer<List<PublicAccount>>() {
            // Progress is hidden first. No-more is set when a page is empty or its size is not a
            // multiple of 20, so 13 rows end loading while 20 allow another request.
            @Override
            public final void onChanged(List<PublicAccount> list) {
                ((TopbarView) PublicPlatformActivity.this._$_findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
                // A page shorter than 20 entries means there is nothing more to load
                ((FlexRecyclerView) PublicPlatformActivity.this._$_findCachedViewById(R.id.mPublicAccountRecycler)).setNoMore(list.isEmpty() || list.size() % 20 != 0);
                ListAdapter adapter = PublicPlatformActivity.this.getAdapter();
                List currentList = PublicPlatformActivity.this.getAdapter().getCurrentList();
                // plus builds a new list with the old rows followed by the page. submitList
                // therefore gets a different list instance and ListAdapter diffs the change, which
                // it would skip for the same instance.
                adapter.submitList(CollectionsKt.plus((Collection) currentList, (Iterable) list));
            }
        });
    }

    // Row binder for the account list: it loads the logo, fills in the name and summary, and makes
    // the whole row open the account's page.
    public final ListAdapter2<PublicAccount> buildAdapter() {
        return new ListAdapter2<>(2131493049, null, null, new Function2<BookSourceViewHolder, PublicAccount, Unit>() {
            @Override
            public Unit invoke(BookSourceViewHolder bookSourceViewHolder, PublicAccount publicAccount) {
                ((ImageUriView) bookSourceViewHolder.getView().findViewById(R.id.mPublicAccountLogo)).getLoader().load((Object) publicAccount.getLogo());
                TextView textView = (TextView) bookSourceViewHolder.getView().findViewById(R.id.mPublicAccountName);
                textView.setText(publicAccount.getName());
                TextView textView2 = (TextView) bookSourceViewHolder.getView().findViewById(R.id.mPublicAccountSummary);
                textView2.setText(publicAccount.getSummary());
                bookSourceViewHolder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Opens PublicAccountActivity with the tapped account under the
                        // public_account extra.
                        Intent intent = new Intent(PublicPlatformActivity.this, PublicAccountActivity.class);
                        intent.putExtra("public_account", publicAccount);
                        // The logo view is the shared element, named by a string resource; the
                        // next screen must use the same transition name for the animation to link
                        // up.
                        ContextCompat.startActivity(PublicPlatformActivity.this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(PublicPlatformActivity.this, (ImageUriView) bookSourceViewHolder.getView().findViewById(R.id.mPublicAccountLogo), PublicPlatformActivity.this.getString(2131821066)).toBundle());
                    }
                });
                return Unit.INSTANCE;
            }
        }, 6, null);
    }

    // Looks each view up once and keeps it by id
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The int id is boxed to an Integer key, the same key form used by put below.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}

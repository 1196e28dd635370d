/*
 * Shows the user's ticket and coin balances, the reward pools and the lucky-rank summary, and lets
 * the user exchange tickets in a pool. onCreate wires the navigation buttons and observes the user
 * data, the pool list and the ranks. Pools are rendered by prize type, and tapping a medal or book
 * pool opens ExchangeDialog with an ExchangeCountCallback. That callback's result observer calls
 * refreshTickets and observeExchange back on this activity, which re-renders the changed pool.
 * Views are memoized in viewCache, and the view model and date format come through the two
 * delegate fields.
 */
package cn.valtatra.reader.ui.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.RankLucky;
import cn.valtatra.reader.model.RewardPool;
import cn.valtatra.reader.ui.discover.rank.RankActivity;
import cn.valtatra.reader.ui.discover.store.StoreActivity;
import cn.valtatra.reader.ui.reader.theme.ThemeStoreActivity;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.ImageUriView;

import app.common.core.viewmodel.RewardViewModel;
import app.common.core.util.ToastUtils;
import app.common.core.util.ViewUtils;
import app.common.core.util.WindowUtils;
import app.common.core.data.UserHolder;
import app.common.core.ui.base.BaseActivity;
import app.common.core.ui.dialog.ExchangeDialog;

import j.a0.m_2;
import j.a0.v;
import j.f0.c.a;
import j.f0.d.z;
import j.f_2;
import j.h_2;
import j.x;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class LuckyActivity extends BaseActivity {
    // caches
    public final f_2 viewModel$delegate = h_2.b((a<RewardViewModel>) () ->
            new ViewModelProvider(LuckyActivity.this).get(RewardViewModel.class));

    /**
     * The pattern comes from a string resource, and Locale.ENGLISH keeps month and day names the
     * same whatever the device language is.
     */
    public final f_2 dateFormat$delegate = h_2.b((a<SimpleDateFormat>) () ->
            new SimpleDateFormat(getString(2131821087), Locale.ENGLISH));

    // views already looked up by id
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findCachedViewById call, because the lookups below need the
        // inflated layout.
        setContentView(2131492921);

        ViewUtils.throttle((TextView) findCachedViewById(R.id.mLuckyCelebrity)).setOnClickListener(v -> WindowUtils.launch(this, z.b(RankActivity.class)));

        // The two StoreActivity buttons differ only in the resource id passed as the "type" extra.
        ViewUtils.throttle((TextView) findCachedViewById(R.id.mLuckyVIP)).setOnClickListener(v -> startActivity(new Intent(this, StoreActivity.class).putExtra("type", 2131820843)));

        ViewUtils.throttle((TextView) findCachedViewById(R.id.mLuckyTheme)).setOnClickListener(v -> WindowUtils.launch(this, z.b(ThemeStoreActivity.class)));

        ViewUtils.throttle((TextView) findCachedViewById(R.id.mLuckyStore)).setOnClickListener(v -> startActivity(new Intent(this, StoreActivity.class).putExtra("type", 2131820837)));

        // A null user shows a coin count of 0 instead of failing.
        UserHolder.Companion.userLiveData().observe(this, user ->
                ((BoldTextView) findCachedViewById(R.id.mLuckyGoldTickets)).setText(getString(2131820830, user != null ? user.getCoin() : 0)));

        getViewModel().pools().observe(this, this::renderPools);

        // The text is set to null when no rank entry is picked from the result, which clears the
        // field.
        getViewModel().luckyRanks(0, 1).observe(this, r -> {
            RankLucky lucky = v.V(r);
            ((TextView) findCachedViewById(R.id.mLuckyChild)).setText(lucky == null ? null : lucky.getSummary());
        });
    }

    @Override
    public void onResume() {
        // The ticket count is reloaded each time the screen returns to the front, for example
        // after coming back from the store.
        super.onResume();
        refreshTickets();
    }

    /**
     * Dispatches each pool on its prize type, so types 2, 3 and 5 run renderBook, renderMedal and
     * nothing. Pools of the same type write to the same views, so the last one wins. Returns null
     * for a null list and x.a otherwise.
     */
    public final x renderPools(List<RewardPool> pools) {
        if (pools == null) return null;
        for (RewardPool pool : pools)
            switch (pool.getPrizeType()) {
                case 3:
                    renderMedal(pool);
                    break;
                case 4:
                    renderSign(pool);
                    break;
                case 2:
                    renderBook(pool);
                    break;
                default:
                    break;
            }
        return x.a;
    }

    /**
     * Unlike the medal and book sections, this sets no click listener or visibility, so sign pools
     * cannot open the exchange dialog.
     */
    public final void renderSign(RewardPool pool) {
        // A missing end formats as time 0. As in renderBook, end is scaled from seconds to
        // milliseconds.
        Long end = pool.getEnd();
        ((TextView) findCachedViewById(R.id.mLuckySignLimit)).setText(getString(2131820831, pool.getNow(), getDateFormat().format((end == null ? 0L : end) * 1000)));
        ((BoldTextView) findCachedViewById(R.id.mLuckySignTitle)).setText(pool.getPrize());
    }

    /**
     * The drawable is looked up by name, so a medal icon of "3" resolves "ic_medal_3_enable" in
     * this package.
     */
    public final void renderMedal(RewardPool pool) {
        ((TextView) findCachedViewById(R.id.mLuckyMedalLimit)).setText(getString(2131820832, pool.getNow(), pool.getMax()));
        ((ImageUriView) findCachedViewById(R.id.mLuckyMedalIcon)).setImageResource(getResources().getIdentifier("ic_medal_" + pool.getMedal().getIcon() + "_enable", "drawable", getPackageName()));
        ((RelativeLayout) findCachedViewById(R.id.mLuckyMedalLayout)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findCachedViewById(R.id.mLuckyMedalLayout)).setOnClickListener(v -> showExchangeDialog(pool));
    }

    public final void renderBook(RewardPool pool) {
        // the end time is given in seconds
        Long end = pool.getEnd();
        ((TextView) findCachedViewById(R.id.mLuckyBookLimit)).setText(getString(2131820831, pool.getNow(), getDateFormat().format((end != null ? end : 0L) * 1000)));
        ImageUriView.load((ImageUriView) findCachedViewById(R.id.mLuckyBookCover), pool.getBook().getCover(), null, 2, null);
        ((RelativeLayout) findCachedViewById(R.id.mLuckyBookLayout)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findCachedViewById(R.id.mLuckyBookLayout)).setOnClickListener(v -> showExchangeDialog(pool));
    }

    public final void showExchangeDialog(RewardPool pool) {
        // An ended pool only gets a toast, and no dialog opens.
        if (pool.getEnded()) {
            ToastUtils.toast(this, getString(R.string.pool_already_end), 0, 2, null);
            return;
        }

        // The dialog gets the view model's ticket count and a callback tied to this pool, which
        // starts the exchange once a count above zero is chosen.
        ExchangeDialog dialog = new ExchangeDialog(LuckyActivity.this, getViewModel().getTicketCount(),
                new ExchangeCountCallback(this, pool));
        dialog.show();
    }

    public final void refreshTickets() {
        RewardViewModel.ticketsOf(getViewModel(), 0, 1, null).observe(this, count -> ((BoldTextView) findCachedViewById(R.id.mLuckyTickets)).setText(getString(2131820841, count)));
    }

    /**
     * The updated pool goes through renderPools, so it uses the same prize-type dispatch as the
     * first load.
     */
    public final void observeExchange(RewardPool pool) {
        getViewModel().updatePool(pool).observe(this, updated -> renderPools(m_2.b(updated)));
    }

    /**
     * Each id is looked up at most once while the lookup succeeds. A null result is stored, but
     * the null read on the next call triggers a fresh findViewById.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final RewardViewModel getViewModel() {
        return (RewardViewModel) this.viewModel$delegate.getValue();
    }

    public final SimpleDateFormat getDateFormat() {
        return (SimpleDateFormat) this.dateFormat$delegate.getValue();
    }

}

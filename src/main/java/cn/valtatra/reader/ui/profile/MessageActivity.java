/*
 * Shows the user's messages as a paged, growing feed. onCreate wires a FlexRecyclerView to an
 * adapter whose rows are bound by MessageAdapterFactory, registers a load-more callback that runs
 * loadMessages, and marks messages read. Each loadMessages call asks the view model for the next
 * page, based on how many messages the adapter already holds, and appends the result to the
 * current list. The view model and the month/day formatter are created lazily on first use.
 */
package cn.valtatra.reader.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Message;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import app.reader.core.common.BaseListAdapter;
import app.reader.core.common.ItemHolder;
import app.reader.core.common.UserManager;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.viewmodel.ProfileViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class MessageActivity extends BaseActivity {

    /**
     * Resolved on the first getViewModel call through a ViewModelProvider scoped to this activity.
     */
    public final Lazy viewModel$delegate;
    /**
     * The formatter is built once by DateFormatFactory on the first row bind and reused for every
     * row.
     */
    public final Lazy dateFormat$delegate;
    /**
     * Created at construction, unlike the lazy fields; its current list size is what loadMessages
     * turns into the next page index.
     */
    public final BaseListAdapter<Message> adapter;
    public HashMap _$_findViewCache;

    public MessageActivity() {
        this.viewModel$delegate = LazyKt.lazy(new MessageViewModelFactory());
        this.dateFormat$delegate = LazyKt.lazy(DateFormatFactory.INSTANCE);
        this.adapter = new BaseListAdapter<>(R.layout.adapter_item_message, null, null, new MessageAdapterFactory(), 6, null);
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel$delegate.getValue();
    }

    public final SimpleDateFormat getDateFormat() {
        return (SimpleDateFormat) this.dateFormat$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_message);
        RecyclerView recyclerView = (FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mMessageRecycler");
        recyclerView.setLayoutManager(new RVLinearLayoutManager(this));
        RecyclerView recyclerView2 = (FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "mMessageRecycler");
        recyclerView2.setAdapter(this.adapter);
        ((FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler)).setOnLoadMoreListener(new LoadMoreListener());
        // Messages are marked read every time the screen is created, whether or not any page has
        // loaded yet.
        UserManager.Companion.markMessagesRead();
    }

    public final void loadMessages() {
        ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(true);
        // messages come in pages of 20; the page index follows from the loaded count
        getViewModel().getMessages(this.adapter.getCurrentList().size() / 20).observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> list) {
                // Loading stops when a page is empty or its size is not a multiple of 20, e.g. 13
                // items; a full page of 20 keeps load-more enabled.
                List<Message> currentList = adapter.getCurrentList();
                Intrinsics.checkExpressionValueIsNotNull(currentList, "adapter.currentList");
                Intrinsics.checkExpressionValueIsNotNull(list, "list");
                // plus builds a new list, so the adapter gets a new instance to diff against the
                // old one and the existing rows stay in place.
                adapter.submitList(CollectionsKt.plus(currentList, list));
                ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
                ((FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler))
                        .setNoMoreData(list.isEmpty() || list.size() % 20 != 0);
            }
        });
    }

    public final class LoadMoreListener extends Lambda implements Function0<Unit> {
        LoadMoreListener() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // The recycler calls this when it needs more rows, and each call starts one more page
            // request through loadMessages.
            loadMore();
            return Unit.INSTANCE;
        }

        public final void loadMore() {
            MessageActivity.this.loadMessages();
        }
    }

    public final class MessageViewModelFactory extends Lambda implements Function0<ProfileViewModel> {
        MessageViewModelFactory() {
            super(0);
        }

        @Override
        public final ProfileViewModel invoke() {
            return (ProfileViewModel) new ViewModelProvider(MessageActivity.this).get(ProfileViewModel.class);
        }
    }

    public static final class DateFormatFactory extends Lambda implements Function0<SimpleDateFormat> {
        /**
         * The factory captures nothing, so one shared instance serves every activity.
         */
        public static final DateFormatFactory INSTANCE = new DateFormatFactory();

        DateFormatFactory() {
            super(0);
        }

        @Override
        public final SimpleDateFormat invoke() {
            // Shows month and day only, each as two digits.
            return new SimpleDateFormat("MM/dd", Locale.CHINESE);
        }
    }

    public final class MessageAdapterFactory extends Lambda implements Function2<ItemHolder, Message, Unit> {
        MessageAdapterFactory() {
            super(2);
        }

        @Override
        public Unit invoke(ItemHolder itemHolder, Message message) {
            bindItem(itemHolder, message);
            return Unit.INSTANCE;
        }

        public final void bindItem(ItemHolder itemHolder, Message message) {
            Intrinsics.checkParameterIsNotNull(itemHolder, "item");
            Intrinsics.checkParameterIsNotNull(message, "message");
            // getIdentifier returns 0 when no drawable named ic_avatar_ plus the message type
            // exists, so unknown types fall back to ic_avatar_system.
            int identifier = MessageActivity.this.getResources().getIdentifier("ic_avatar_" + message.getType(), "drawable", MessageActivity.this.getPackageName());
            ImageUriView.loadImage((ImageUriView) itemHolder.getView().findViewById(R.id.mMessageLogo), Integer.valueOf(identifier > 0 ? identifier : R.drawable.ic_avatar_system), null, 2, null);
            TextView textView = (TextView) itemHolder.getView().findViewById(R.id.mMessageTime);
            Intrinsics.checkExpressionValueIsNotNull(textView, "item.view.mMessageTime");
            // The time is passed as a Long, which DateFormat.format treats as milliseconds since
            // the epoch.
            textView.setText(MessageActivity.this.getDateFormat().format(Long.valueOf(message.getTime())));
            TextView textView2 = (TextView) itemHolder.getView().findViewById(R.id.mMessageContent);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "item.view.mMessageContent");
            textView2.setText(message.getContent());
        }
    }

    // Looks up views by id once and keeps them for later calls.
    public View _$_findCachedViewById(int i) {
        // The map is created lazily on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A null result is stored but not treated as a cache hit, so a missing id is looked up
        // again on every call.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}

/*
 * Lists the user's messages in a list that loads further pages on demand. onCreate sets up the
 * list, hands loadMessages to the FlexRecyclerView load-more callback and clears UnreadMessages.
 * Each loadMessages call asks ProfileController for the next page and appends the result to the
 * adapter's current list. It then hides the top bar progress and tells the list whether more data
 * remains. MessageItemBinder fills each row with an avatar chosen by message type, a date from the
 * lazily created format, and the message content.
 */
package cn.valtatra.reader.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.ProfileController;
import cn.valtatra.reader.model.Message;
import cn.valtatra.reader.module.BookSourceViewHolder;
import cn.valtatra.reader.module.ListAdapter2;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.module.UnreadMessages;
import cn.valtatra.reader.view.aac.BaseActivity;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MessageActivity extends BaseActivity {
    public HashMap $_$_findViewCache;
    /**
     * Scoped to this activity through ViewModelProvider, so every page query goes through the same
     * ProfileController.
     */
    public final Lazy controller$delegate = LazyKt.lazy(new Function0() {

        @Override
        public final ProfileController invoke() {
            return (ProfileController) new ViewModelProvider(MessageActivity.this).get(ProfileController.class);
        }
    });
    /**
     * The adapter's current list is the record of what has been loaded, and loadMessages derives
     * the next page index from its size.
     */
    public final ListAdapter2<Message> adapter = new ListAdapter2<>(R.layout.item_message, null, null, new MessageItemBinder(), 6, null);
    /**
     * Built on first use by MessageDateFormatFactory and reused for every row.
     */
    public final Lazy format$delegate = LazyKt.lazy(MessageDateFormatFactory.INSTANCE);

    /**
     * Declared as an inner class so it can reach the activity's resources, package name and date
     * format while binding.
     */
    final class MessageItemBinder extends Lambda implements Function2 {

        public final void bindItem(BookSourceViewHolder item, Message message) {
            int identifier = MessageActivity.this.getResources().getIdentifier("ic_avatar_" + message.getType(), "drawable", MessageActivity.this.getPackageName());
            // Falls back to the default avatar when the message type has no icon of its own
            ((ImageUriView) item.getView().findViewById(R.id.mMessageLogo)).load(Integer.valueOf(identifier <= 0 ? 2131230876 : identifier));
            TextView timeView = (TextView) item.getView().findViewById(R.id.mMessageTime);
            // The time is boxed to a Long, which SimpleDateFormat.format treats as milliseconds
            // since the epoch.
            timeView.setText(MessageActivity.this.getFormat().format(Long.valueOf(message.getTime())));
            TextView contentView = (TextView) item.getView().findViewById(R.id.mMessageContent);
            contentView.setText(message.getContent());
        }

        @Override
        public Object invoke(Object item, Object message) {
            bindItem((BookSourceViewHolder) item, (Message) message);
            return Unit.INSTANCE;
        }

        MessageItemBinder() {
            super(2);
        }
    }

    public final ProfileController getController() {
        Lazy lazy = this.controller$delegate;
        return (ProfileController) lazy.getValue();
    }

    public final SimpleDateFormat getFormat() {
        Lazy lazy = this.format$delegate;
        return (SimpleDateFormat) lazy.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        RecyclerView recyclerView = (FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler);
        recyclerView.setLayoutManager(new RVLinearLayoutManager(this));
        RecyclerView recyclerView2 = (FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler);
        recyclerView2.setAdapter(this.adapter);
        FlexRecyclerView flexRecyclerView = (FlexRecyclerView) _$_findCachedViewById(R.id.mMessageRecycler);
        // FlexRecyclerView calls this when more rows are wanted; it only forwards to loadMessages.
        Function0<Unit> function0 = new Function0<Unit>() {

            private void loadMore() {
                MessageActivity.this.loadMessages();
            }

            @Override
            public Unit invoke() {
                loadMore();
                return Unit.INSTANCE;
            }
        };
        flexRecyclerView.setOnLoadMoreListener(function0);
        UnreadMessages.Companion.clear();
    }

    // Messages are fetched in pages of 20; a short or empty page means there is nothing more to load
    public final void loadMessages() {
        ((TopbarView) _$_findCachedViewById(R.id.mTopbar)).setProgressVisible(true);
        // The page index is the number of loaded rows divided by 20, so 40 loaded rows request
        // page 2 and an empty list requests page 0.
        getController().queryMessages(this.adapter.getCurrentList().size() / 20).observe(this, new Observer<List<Message>>() {
            @Override
            public final void onChanged(List<Message> list) {
                // The current list is read when the page arrives, so new rows go after whatever is
                // shown at that moment. A full page of 20 keeps loading open, while 7 or 0 rows
                // mark the end.
                List<Message> currentList = MessageActivity.this.adapter.getCurrentList();
                MessageActivity.this.adapter.submitList(CollectionsKt.plus(currentList, list));
                ((TopbarView) MessageActivity.this._$_findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
                ((FlexRecyclerView) MessageActivity.this._$_findCachedViewById(R.id.mMessageRecycler)).setNoMoreData(list.isEmpty() || list.size() % 20 != 0);
            }
        });
    }

    public View _$_findCachedViewById(int i) {
        if (this.$_$_findViewCache == null) {
            this.$_$_findViewCache = new HashMap();
        }
        // Keys are boxed Integers. A null lookup falls through to findViewById, so an id with no
        // view is searched again on each call.
        View view = (View) this.$_$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.$_$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}

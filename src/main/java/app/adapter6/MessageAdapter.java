/*
 * Binds Message items into notice rows purely through data binding, diffed with Message's own
 * callback; the rows have no click handling.
 */
package app.adapter6;

import cn.valtatra.reader.databinding.NoticeItemBinding;
import cn.valtatra.reader.model.Message;

import app.ui3.BindingListAdapter;

public final class MessageAdapter extends BindingListAdapter<Message, NoticeItemBinding> {

    public MessageAdapter() {
        super(Message.Companion.getDIFF_CALLBACK());
    }

    @Override
    public void bindItem(NoticeItemBinding binding, Message data, int position) {
        binding.setMessage(data);
    }
}

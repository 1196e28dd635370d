/*
 * Formats reading log entries as a time of day, plus a line that names the book and gives the
 * accumulated reading time in minutes and seconds.
 */
package app.adapter6;

import android.text.SpannableStringBuilder;

import cn.valtatra.reader.databinding.LogHistoryItemBinding;
import cn.valtatra.reader.model.entity.LogHistory;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui3.BindingListAdapter;

public final class LogHistoryAdapter extends BindingListAdapter<LogHistory, LogHistoryItemBinding> {

    public LogHistoryAdapter() {
        super(LogHistory.Companion.getDIFF_CALLBACK());
    }

    @Override
    public void bindItem(LogHistoryItemBinding binding, LogHistory data, int position) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // The count is split into whole minutes and leftover seconds, and each part appears only
        // when it is non-zero. So 125 gives 2分5秒, 120 gives 2分, and 0 gives an empty duration.
        if (data.getCount() >= 60) {
            spannableBuilder.append(data.getCount() / 60 + "分");
        }
        if (data.getCount() % 60 > 0) {
            spannableBuilder.append(data.getCount() % 60 + "秒");
        }

        binding.timeText.setText(new SimpleDateFormat("HH:mm:ss", Locale.CHINESE).format(data.getUpdatedAt()));
        binding.historyText.setText(String.format("阅读《%s》累计%s", data.getBook(), spannableBuilder));
    }
}

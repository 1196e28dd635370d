/*
 * Binds each BookUpdateResult to a row that shows the result and two extra texts: the speed,
 * coloured by whether it falls in a fixed range, and a summary made of an ok or error status and
 * the URL joined by a middle dot.
 */
package app.bookshelf2;

import android.widget.TextView;

import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.BookUpdateResultItemBinding;
import cn.valtatra.reader.model.book.BookUpdateResult;

public final class BookUpdateResultAdapter extends BindingListAdapter<BookUpdateResult, BookUpdateResultItemBinding> {

    public BookUpdateResultAdapter() {
        super(BookUpdateResult.Companion.getDIFF_CALLBACK());
    }

    @Override
    public void bindItem(BookUpdateResultItemBinding binding,BookUpdateResult data,int pos) {

        // The status depends only on whether an updated value is present; a null updated gives
        // "error".
        String status = data.getUpdated() != null ? "ok" : "error";

        binding.setResult(data);

        TextView textView = binding.speedText;
        // The range check is inclusive, so 0 and 5000 both get the first colour, while a negative
        // speed gets the second.
        long speed = data.getSpeed();

        // green for speeds within 0..5000, red otherwise
        textView.setTextColor((0 <= speed && speed <= 5000) ? -16730742 : 0xFFFF3366);

        TextView textView2 = binding.summaryText;

        // With updated present the summary reads "ok · " followed by the URL.
        StringBuilder sb = new StringBuilder();

        sb.append(status);
        sb.append(" · ");
        sb.append(data.getUrl());

        textView2.setText(sb.toString());
    }
}

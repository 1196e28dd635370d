/*
 * Runs as a background task that checks the books being followed for updates and posts a
 * notification for each book that reports one. Between midnight and 05:59 it does nothing.
 * Otherwise it takes the books flagged for update checks from the repository, keeps those with a
 * book source, and asks each source's parser for an update message. A non-blank message becomes a
 * notification. Both paths report success.
 */
package cn.valtatra.reader.module;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cn.valtatra.reader.model.Book;
import cn.valtatra.reader.module.booksource.BookSourceParser;

import core.app.main.helper.ServiceLocator;
import core.app.main.helper.UpdateNotifier;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;

public final class ChaseUpdateWorker extends Worker {

  public final Context appContext;

  public ChaseUpdateWorker(Context appContext, WorkerParameters workerParameters) {
    super(appContext, workerParameters);
    this.appContext = appContext;
  }

  @Override
  public ListenableWorker.Result doWork() {
    // Do not check update before 6:00am
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    // Hours 0 to 5 end the run at once with success, not failure or retry. At 05:59 the hour is 5
    // and nothing is checked; at 06:00 the hour is 6 and the check runs.
    if (hour >= 0 && hour <= 5) {
      return ListenableWorker.Result.success();
    }

    // 正在追的书籍
    ArrayList<Book> books = new ArrayList<>();
    // The repository yields untyped items that are cast to Book, and books without a source are
    // dropped here.
    for (Object item : ServiceLocator.Companion.getRepository().getAllNeedCheckUpdate()) {
      if (((Book) item).hasBookSource()) {
        books.add((Book) item);
      }
    }
    for (Book book : books) {
      Object source = book.getBookSource();
      // A source that is not a BookSourceParser cannot be asked for updates, so its book is
      // skipped without notice.
      if (source instanceof BookSourceParser) {
        BookSourceParser parser = (BookSourceParser) source;
        String message = parser.checkUpdate(book);
        // 通知更新数据
        if (message != null && !StringsKt.isBlank(message)) {
          // The book's hashCode is passed as the per-book id, along with its name and the parser's
          // message.
          UpdateNotifier.INSTANCE.notifyBookUpdate(appContext, book.hashCode(), book.getName(), message);
        }
      }
    }

    return ListenableWorker.Result.success();
  }
}

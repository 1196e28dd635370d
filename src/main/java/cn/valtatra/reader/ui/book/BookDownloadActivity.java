/*
 * Screen for downloading one book, passed in the intent under "book". onCreate shows the cover,
 * starts the view model's download and observes the result. Each result goes through dispatchBook
 * to showBook, which either opens the reader and closes this screen or sets a status string on the
 * state label. Views are fetched through a per-activity cache.
 */
package cn.valtatra.reader.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Book;
import cn.valtatra.reader.ui.reader.ReaderActivity;
import cn.valtatra.reader.widget.ImageUriView;

import core.app.main.viewmodel.BookDownloadViewModel;
import core.app.main.ui.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

/**
 * 指定书籍下载
 */
public final class BookDownloadActivity extends BaseActivity {

  public HashMap viewCache;
  /**
   * The view model is built on first getValue and scoped to this activity through
   * ViewModelProvider.
   */
  public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(BookDownloadViewModel.class));

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492895);

    Book book = getIntent().getParcelableExtra("book");
    // Without a book there is nothing to download, so the screen leaves as on a back press and
    // returns before any view is touched.
    if (book == null) {
      onBackPressed();
      return;
    }

    ImageUriView cover = (ImageUriView) findCachedViewById(R.id.mBookCover);
    cover.enablePrivacy();
    cover.setHint(book.getName());
    cover.loadImage(book.getCover(), null);

    // Every emitted result reaches showBook; a null result is treated as the unsuccessful case.
    getViewModel().download(book).observe(this, result -> dispatchBook(this, result));
  }

  public final void showBook(Book book) {
    // The downloaded book is handed on under the same "book" key, and finish removes this screen
    // so back from the reader does not return here.
    if (book != null) {
      startActivity(new Intent(this, ReaderActivity.class).putExtra("book", book));
      finish();
    } else {
      ((TextView) findCachedViewById(R.id.mBookDownloadState)).setText(2131820609);
    }
  }

  public static final void dispatchBook(BookDownloadActivity activity, Book book) {
    activity.showBook(book);
  }

  // Looks up a view once and keeps it for later calls
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // The int id is boxed as the map key. A null lookup result is stored too, so later calls for
    // that id search again.
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  public final BookDownloadViewModel getViewModel() {
    return (BookDownloadViewModel) viewModel.getValue();
  }
}

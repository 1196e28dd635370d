/*
 * Shows a book's cover and name while the controller downloads the book, then hands the result on
 * to the reading screen. onCreate reads the Book from the "book" intent extra and fills the cover
 * view. It then observes what getController().download returns, and every emitted value goes to
 * onDownloaded. A non-null result opens ReaderActivity and closes this screen; a null result only
 * changes the state text. All view lookups go through a per-activity cache keyed by view id.
 */
package cn.valtatra.reader.view.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.BookController;
import cn.valtatra.reader.model.Book;
import cn.valtatra.reader.view.aac.LifecycleActivity;
import cn.valtatra.reader.view.reader.ReaderActivity;
import cn.valtatra.reader.widget.ImageUriView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 等待下载完成,下载完成将会启动阅读界面
 */
public final class BookDownloadActivity extends LifecycleActivity {

    /**
     * Property metadata for the lazily built controller; getController reads entry 0.
     */
    public static final KProperty[] propertyRefs = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(BookDownloadActivity.class), "controller",
            "getController()Lcn/valtatra/reader/controller/BookController;"))};

    /**
     * Built on first getController call, not in the constructor, so the ViewModelProvider is only
     * asked once the activity is in use.
     */
    public final Lazy controller$delegate;
    public HashMap _$_findViewCache;

    public BookDownloadActivity() {
        final class ControllerInitializer extends Lambda<BookController> implements Function0<BookController> {
            ControllerInitializer() {
                super(0);
            }

            @Override
            public final BookController invoke() {
                // The provider is scoped to this activity, so repeated requests for BookController
                // yield the same instance.
                return new ViewModelProvider(BookDownloadActivity.this).get(BookController.class);
            }
        }
        controller$delegate = LazyKt.lazy(new ControllerInitializer());
    }

    public final BookController getController() {
        Lazy lazy = this.controller$delegate;
        KProperty p = propertyRefs[0];
        return (BookController) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492895);
        Book book = (Book) getIntent().getParcelableExtra("book");
        // With no book there is nothing to download, so the screen backs out; the return skips all
        // view setup below.
        if (book == null) {
            onBackPressed();
            return;
        }
        ImageUriView imageUriView = (ImageUriView) _$_findCachedViewById(R.id.mBookCover);
        imageUriView.builder().name(book.getName()).load((Object) book.getCover());
        // Each value the download emits is routed to onDownloaded, which treats null as not done.
        getController().download(book).observe(this, new Observer<Book>() {
            @Override
            public final void onChanged(Book book) {
                BookDownloadActivity.this.onDownloaded(book);
            }
        });
    }

    /**
     * On success the same Book is forwarded as the "book" extra, and finish keeps Back from
     * returning to this waiting screen; on null the screen stays and only the state text changes.
     */
    public final void onDownloaded(Book book) {
        if (book != null) {
            startActivity(new Intent(this, ReaderActivity.class).putExtra("book", book));
            finish();
            return;
        }
        ((TextView) _$_findCachedViewById(R.id.mBookDownloadState)).setText(2131820610);
    }

    /**
     * Looks a view up once and reuses it; a null lookup is stored too, but reads back as a miss
     * and is searched again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}

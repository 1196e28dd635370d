/*
 * Lists the user's cloud books page by page, shows storage usage, and offers a per-book menu to
 * add the book to a bookshelf or delete it. The adapter, date format and view model are lazy and
 * shared through getters. loadBooks appends each page to the adapter's current list, and
 * deleteBook resubmits a filtered copy. Adding to a shelf goes through addBookToShelf, which
 * checks for duplicates and picks a shelf, then through downloadBook.
 */
package cn.valtatra.reader.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.Bookshelf;
import cn.valtatra.reader.model.CloudBook;
import cn.valtatra.reader.model.Result;
import cn.valtatra.reader.model.User;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import app.reader.core.FileUtils;
import app.reader.core.viewmodel.CloudViewModel;
import app.reader.core.ext.ToastUtils;
import app.reader.core.common.BaseListAdapter;
import app.reader.core.common.ServiceLocator;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.ui.base.SortDialog;
import app.reader.core.ui.bookshelf.BookshelfPickerDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CloudActivity extends BaseActivity {
	public HashMap viewCache;
	/**
	 * One date formatter per activity, built on first use by DateFormatFactory.
	 */
	public final Lazy dateFormatLazy = LazyKt.lazy(DateFormatFactory.INSTANCE);
	public final Lazy viewModelLazy = LazyKt.lazy(new Function0<CloudViewModel>() {
		@Override
		public final CloudViewModel invoke() {
			return new ViewModelProvider(CloudActivity.this).get(CloudViewModel.class);
		}
	});
	/**
	 * The adapter is built on first access, so both onCreate and loadBooks see the same instance.
	 */
	public final Lazy bookAdapterLazy = LazyKt.lazy(new Function0<BaseListAdapter<CloudBook>>() {
		@Override
		public final BaseListAdapter<CloudBook> invoke() {
			return CloudActivity.access$createBookAdapter(CloudActivity.this);
		}
	});

	public final SimpleDateFormat getDateFormat() {
		return (SimpleDateFormat)this.dateFormatLazy.getValue();
	}

	public final CloudViewModel getViewModel() {
		return (CloudViewModel)this.viewModelLazy.getValue();
	}

    public final BaseListAdapter<CloudBook> getBookAdapter() {
        return (BaseListAdapter<CloudBook>)this.bookAdapterLazy.getValue();
    }

	/**
	 * The progress indicator stays on until a page is delivered.
	 */
	public final void loadBooks() {
		((TopbarView)this.getViewById(R.id.mTopbar)).setProgressVisible(true);
        // The current item count is the offset for the next page.
        getViewModel().getBooks(getBookAdapter().getCurrentList().size()).observe(this, new Observer<List<CloudBook>>() {
            @Override
            public void onChanged(List<CloudBook> cloudBooks) {
                // Appends the new page to a copy of the current list. Example: 40 shown and 20
                // received gives 60 with loading still possible; 40 shown and 7 received gives 47,
                // and 7 % 20 is not 0, so loading stops.
                getBookAdapter().submitList(CollectionsKt.plus((Collection<? extends CloudBook>) getBookAdapter().getCurrentList(), (Iterable<? extends CloudBook>) cloudBooks));
                // pages hold 20 books; an empty or shorter page means there is nothing more to load
                ((FlexRecyclerView) CloudActivity.this.getViewById(R.id.mCloudRecycler)).setNoMoreData(cloudBooks.isEmpty() || cloudBooks.size() % 20 != 0);
                ((TopbarView) CloudActivity.this.getViewById(R.id.mTopbar)).setProgressVisible(false);

            }
        });
	}

	public final BaseListAdapter<CloudBook> createBookAdapter() {
        // Both comparators match books by id only. The binder fills each row from the CloudBook
        // and returns Unit.
        return new BaseListAdapter<>(2131493034, BookIdComparerA.INSTANCE, BookIdComparerB.INSTANCE, (item, book) -> {
            item.getView().<ImageUriView>findViewById(R.id.mCloudBookCover).enablePrivacy();
            item.getView().<ImageUriView>findViewById(R.id.mCloudBookCover).setHint(book.getBook().getName());
            ImageUriView.loadImage$default(item.getView().findViewById(R.id.mCloudBookCover), book.getCover(), null, 2, null);
            TextView note = item.getView().findViewById(R.id.mCloudBookName);
            note.setText(book.getBook().getName());
            note = item.getView().findViewById(R.id.mCloudBookAuthor);
            note.setText(book.getBook().getAuthor());
            note = item.getView().findViewById(R.id.mCloudBookSize);
            note.setText(book.getSpaced());
            note = item.getView().findViewById(R.id.mCloudBookTime);
            // The update time is formatted with the shared formatter as "yyyy / MM / dd".
            note.setText(getDateFormat().format(book.getUpdateTime()));
            // Tapping a row opens the add/delete menu for that book.
            item.getView().setOnClickListener(v -> {
                showBookMenu(book);
            });
            return Unit.INSTANCE;
        });

	}

	public final void deleteBook(CloudBook book) {
		this.getViewModel().deleteBook(book).observe(this, new Observer<Result<Unit>>() {
			@Override
			public final void onChanged(Result<Unit> result) {
				// On success, every row with the deleted book's id is dropped from a new list,
				// which is then submitted. The old list is not modified. On failure, the server's
				// message is shown and the list is left unchanged.
				if (result.isSuccessful()) {
					ToastUtils.showToast(CloudActivity.this, "已删除", 1);
                    BaseListAdapter<CloudBook> adapter = getBookAdapter();
                    Iterable<CloudBook> currentList = getBookAdapter().getCurrentList();
                    Collection<CloudBook> remaining = new ArrayList<>();
                    Iterator<CloudBook> iterator = currentList.iterator();

                    while(iterator.hasNext()) {
                        CloudBook element = iterator.next();
                        if (element.getId() != book.getId()) {
                            remaining.add(element);
                        }
                    }
                    adapter.submitList((List<CloudBook>)remaining);
                } else {
                    ToastUtils.showErrorToast$default(CloudActivity.this, result.getMessage(), 0, 2, null);
                }
            }
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2131492906);
		RecyclerView recycler = (FlexRecyclerView)this.getViewById(R.id.mCloudRecycler);

        // The layout manager is set before the adapter.
        recycler.setLayoutManager(new RVLinearLayoutManager(this));
        recycler = (FlexRecyclerView)this.getViewById(R.id.mCloudRecycler);
		recycler.setAdapter(getBookAdapter());
		((FlexRecyclerView)this.getViewById(R.id.mCloudRecycler)).setOnLoadMoreListener(new Function0<Unit>() {
			@Override
			public final Unit invoke() {
				CloudActivity.access$onLoadMore(CloudActivity.this);
				return Unit.INSTANCE;
			}
		});
        // Updates the storage text and progress bar each time the user changes. A null user leaves
        // them untouched.
        getViewModel().getUser().observe(this, new Observer<User>() {

            @Override
            public void onChanged(User user) {
                if (user == null) {
                    return;
                }

                TextView spaceView = (TextView) CloudActivity.this.getViewById(R.id.mCloudSpace);
                // Used space is shown rounded up to whole units of 1024 and the limit truncated:
                // used 1500 and limit 10240 show as 2 and 10.
                spaceView.setText(CloudActivity.this.getString(2131820702, new Object[]{(int) Math.ceil(user.getUsedSpaced() / 1024.0f), user.getLimitSpace() / 1024}));

                ProgressBar progress = (ProgressBar) CloudActivity.this.getViewById(R.id.mCloudProgress);
                // The bar uses raw values with the limit as max, so used 1500 of 10240 fills about
                // 15%.
                progress.setMax(user.getLimitSpace());

                progress = (ProgressBar) CloudActivity.this.getViewById(R.id.mCloudProgress);
                progress.setProgress(user.getUsedSpaced());
            }
        });
	}

	public final void addBookToShelf(CloudBook book) {
		// A book whose id is already among the local book ids is refused with an error toast and
		// nothing is downloaded.
		if (ServiceLocator.INSTANCE.getBookIds().has(book.getBook().getId())) {
			ToastUtils.showErrorToast$default(this, "图书《" + book.getBook().getName() + "》已在书架中", 0, 2, null);
		} else {
			Bookshelf defaultShelf = ServiceLocator.INSTANCE.getDefaultBookshelf();
			// With no default bookshelf, the user picks one in a dialog and the download starts
			// from its callback. Otherwise the download goes straight to the default shelf.
			if (defaultShelf == null) {
				BookshelfPickerDialog picker = new BookshelfPickerDialog();
				Function1<Bookshelf, Unit> onPick = new Function1<Bookshelf, Unit>() {
					@Override
					public final Unit invoke(Bookshelf bookshelf) {
						CloudActivity.access$downloadBook(CloudActivity.this, book, bookshelf);
						return Unit.INSTANCE;
					}
				};
				picker.setOnPickListener(onPick);
				FragmentManager manager = this.getSupportFragmentManager();
				picker.show(manager);
			} else {
				this.downloadBook(book, defaultShelf);
			}
		}
	}

	public final void downloadBook(CloudBook book, Bookshelf bookshelf) {
		// Creates the private "book" directory before the download is requested.
		File bookDir = this.getDir("book", 0);
		FileUtils.ensureDirectory(bookDir);
		// Shows a toast with the outcome only. The list is not changed here.
		this.getViewModel().downloadBook(book, bookshelf).observe(this, new Observer<Result<byte[]>>() {
			@Override
			public final void onChanged(Result<byte[]> result) {
				if (result.isSuccessful()) {
					ToastUtils.showToast(CloudActivity.this, "已加入书架", 1);
				} else {
					ToastUtils.showErrorToast$default(CloudActivity.this, result.getMessage(), 0, 2, null);
				}
			}
		});
	}

	/**
	 * The item ids passed to the dialog are the string resource ids of the labels, so the same ids
	 * both name the entries and identify the choice.
	 */
	public final void showBookMenu(CloudBook book) {
        // menu entries: add to bookshelf, delete
        SortDialog dialog = new SortDialog(this, book.getBook().getName(), CollectionsKt.listOf(new Integer[]{2131820724, 2131820711}), new Function1<Integer, String>() {
            @Override
            public final String invoke(Integer resId) {
                return CloudActivity.this.getString(resId);
            }
        });
        dialog.setOnItemSelected(new Function1<Integer, Unit>() {
            @Override
            public final Unit invoke(Integer itemId) {
                // Dispatches on the selected resource id. Any other id does nothing.
                switch(itemId) {
                    case 2131820724:
                        CloudActivity.access$addBookToShelf(CloudActivity.this, book);
                        break;
                    case 2131820711:
                        CloudActivity.access$deleteBook(CloudActivity.this, book);
                }
                return Unit.INSTANCE;
            }
        });
        dialog.show();
	}

	/**
	 * Caches the result of findViewById by id. A null result is looked up again on later calls.
	 */
	public View getViewById(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(viewId);
		if (view == null) {
			view = this.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

	public CloudActivity() {
	}

	/**
	 * Static forwarders to the instance methods, such as the one the load-more listener in
	 * onCreate calls.
	 */
	public static final void access$onLoadMore(CloudActivity activity) {
		activity.loadBooks();
	}

	public static final BaseListAdapter access$createBookAdapter(CloudActivity activity) {
		return activity.createBookAdapter();
	}

	public static final void access$deleteBook(CloudActivity activity, CloudBook book) {
		activity.deleteBook(book);
	}

	public static final void access$addBookToShelf(CloudActivity activity, CloudBook book) {
		activity.addBookToShelf(book);
	}

	public static final void access$downloadBook(CloudActivity activity, CloudBook book, Bookshelf bookshelf) {
		activity.downloadBook(book, bookshelf);
	}

	public static final BaseListAdapter access$getAdapter$p(CloudActivity activity) {
		return activity.getBookAdapter();
	}

	public static final SimpleDateFormat access$getDateFormat$p(CloudActivity activity) {
		return activity.getDateFormat();
	}

	public static final void access$showBookMenu(CloudActivity activity, CloudBook book) {
		activity.showBookMenu(book);
	}
}

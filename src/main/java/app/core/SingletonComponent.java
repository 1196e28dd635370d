/*
 * Assembles the application's object graph for Hilt and hands each layer the objects it needs. The
 * root class keeps twelve lazily built shared services, each built at most once under its own
 * lock: two databases, the session, two OkHttp clients, the Retrofit API, a memory cache and the
 * reader preferences store, among others. Repositories, workers and view models are built fresh on
 * every request. WorkManager reaches the workers through a HiltWorkerFactory whose map ties worker
 * class names to providers of assisted factories. Nested classes form the activity-retained, view
 * model, activity and fragment levels; each level's builder must get its required argument before
 * build(), and lower levels read singletons through the root they were given.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import baidunetdisk.ui.BaiduViewModelClassNameProvider;

import retrofit2.Retrofit;

import app.book.navigation.BookViewModelProvider;
import app.book.navigation.ViewModelNameProvider;

import app.booksource.nav.BookSourceViewModelKey;

import bookshelf.Bookshelf;
import app.bookshelf.Bookshelves;
import app.bookshelf.BookshelfViewModelProvider;

import browser.BookRankDetail;
import browser.BrowserFragment;
import browser.BrowserFragmentComponent;
import browser.BookRankDetails;
import browser.BrowserViewModelKeyProvider;

import cn.valtatra.reader.App;
import cn.valtatra.reader.db.AppDatabase;
import cn.valtatra.reader.db.OldDatabase;
import cn.valtatra.reader.db.worker.BookCacheWorker;
import cn.valtatra.reader.db.worker.BookConvertWorker;
import cn.valtatra.reader.db.worker.BookUpdateWorker;
import cn.valtatra.reader.db.worker.MigrateDataWorker;
import cn.valtatra.reader.db.worker.StatisticalAnalysisWorker;
import cn.valtatra.reader.db.worker.SynchronizeWorker;
import cn.valtatra.reader.ui.HomeActivity;
import cn.valtatra.reader.ui.book.AuthorCollectionOfArt;
import cn.valtatra.reader.ui.book.BookChangeSourceFragment;
import cn.valtatra.reader.ui.book.BookCover;
import cn.valtatra.reader.ui.book.BookDetail;
import cn.valtatra.reader.ui.book.BookResources;
import cn.valtatra.reader.ui.book.BookViewModel;
import cn.valtatra.reader.ui.book.DataImageBrowser;
import cn.valtatra.reader.ui.book.DataRebuildCatalog;
import cn.valtatra.reader.ui.book.DataStorage;
import cn.valtatra.reader.ui.book.DataStorageViewModel;
import cn.valtatra.reader.ui.book.dialog.BookBuilding;
import cn.valtatra.reader.ui.book.dialog.BookRebuildDialog;
import cn.valtatra.reader.ui.book.dialog.ContentBrowser;
import cn.valtatra.reader.ui.book.dialog.ImagePreview;
import cn.valtatra.reader.ui.bookshelf.BookGroupRename;
import cn.valtatra.reader.ui.bookshelf.BookGroups;
import cn.valtatra.reader.ui.bookshelf.BookMultipleChoice;
import cn.valtatra.reader.ui.bookshelf.BookshelfViewModel;
import cn.valtatra.reader.ui.bookshelf.WantToRead;
import cn.valtatra.reader.ui.bookshelf.dialog.BookBinding;
import cn.valtatra.reader.ui.bookshelf.dialog.BookCollectionAction;
import cn.valtatra.reader.ui.booksource.BookPolymericSource;
import cn.valtatra.reader.ui.booksource.BookSource;
import cn.valtatra.reader.ui.booksource.BookSourceAuth;
import cn.valtatra.reader.ui.booksource.BookSourceBookshelf;
import cn.valtatra.reader.ui.booksource.BookSourceLogin;
import cn.valtatra.reader.ui.booksource.BookSourceProperty;
import cn.valtatra.reader.ui.booksource.BookSourceRepository;
import cn.valtatra.reader.ui.booksource.BookSourceViewModel;
import cn.valtatra.reader.ui.booksource.dialog.BookSourceAction;
import cn.valtatra.reader.ui.booksource.dialog.BookSourceRepositoryAction;
import cn.valtatra.reader.ui.browser.BookRank;
import cn.valtatra.reader.ui.browser.BookRankManager;
import cn.valtatra.reader.ui.browser.BrowserViewModel;
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDisk;
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskLogin;
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskSearch;
import cn.valtatra.reader.ui.browser.baidu.BaiduViewModel;
import cn.valtatra.reader.ui.browser.baidu.dialog.BaiduNetDiskDownloading;
import cn.valtatra.reader.ui.browser.dialog.BookConverting;
import cn.valtatra.reader.ui.browser.webdav.WebDAV;
import cn.valtatra.reader.ui.browser.webdav.WebDAVLogin;
import cn.valtatra.reader.ui.browser.webdav.WebDAVViewModel;
import cn.valtatra.reader.ui.browser.webdav.dialog.WebDAVDownloading;
import cn.valtatra.reader.ui.community.BookReviewBrowser;
import cn.valtatra.reader.ui.community.BookReviewReport;
import cn.valtatra.reader.ui.community.CommunityViewModel;
import cn.valtatra.reader.ui.community.Forum;
import cn.valtatra.reader.ui.core.AccountsSwitch;
import cn.valtatra.reader.ui.core.Home;
import cn.valtatra.reader.ui.core.Login;
import cn.valtatra.reader.ui.core.LoginMobile;
import cn.valtatra.reader.ui.core.LoginViewModel;
import cn.valtatra.reader.ui.core.Logout;
import cn.valtatra.reader.ui.core.LogoutComplete;
import cn.valtatra.reader.ui.core.PrivacyStatement;
import cn.valtatra.reader.ui.manage.ManageActivity;
import cn.valtatra.reader.ui.manage.ManageEnvironmentFragment;
import cn.valtatra.reader.ui.manage.ManageSpaceFragment;
import cn.valtatra.reader.ui.manage.ManageViewModel;
import cn.valtatra.reader.ui.profile.BannerModifier;
import cn.valtatra.reader.ui.profile.BookBackup;
import cn.valtatra.reader.ui.profile.Exp;
import cn.valtatra.reader.ui.profile.ExpHistory;
import cn.valtatra.reader.ui.profile.Feedback;
import cn.valtatra.reader.ui.profile.LetterInvitation;
import cn.valtatra.reader.ui.profile.Membership;
import cn.valtatra.reader.ui.profile.MembershipRecharge;
import cn.valtatra.reader.ui.profile.Messages;
import cn.valtatra.reader.ui.profile.MyBookReview;
import cn.valtatra.reader.ui.profile.PreferencesBackup;
import cn.valtatra.reader.ui.profile.ProfileViewModel;
import cn.valtatra.reader.ui.profile.WriteBookReview;
import cn.valtatra.reader.ui.profile.dialog.BookBackupAction;
import cn.valtatra.reader.ui.profile.dialog.BuyGoods;
import cn.valtatra.reader.ui.profile.discover.Discover;
import cn.valtatra.reader.ui.profile.discover.DiscoverViewModel;
import cn.valtatra.reader.ui.profile.discover.PoolHistory;
import cn.valtatra.reader.ui.profile.excerpt.ExcerptBookDetail;
import cn.valtatra.reader.ui.profile.excerpt.ExcerptBooks;
import cn.valtatra.reader.ui.profile.history.History;
import cn.valtatra.reader.ui.profile.history.HistoryMigrate;
import cn.valtatra.reader.ui.profile.history.HistoryViewModel;
import cn.valtatra.reader.ui.profile.history.dialog.HistoryFinishedAction;
import cn.valtatra.reader.ui.profile.history.dialog.HistoryReadingAction;
import cn.valtatra.reader.ui.reader.ReaderExcerpt;
import cn.valtatra.reader.ui.reader.ReaderFamilySettingsFragment;
import cn.valtatra.reader.ui.reader.ReaderFlipFragment;
import cn.valtatra.reader.ui.reader.ReaderFragment;
import cn.valtatra.reader.ui.reader.ReaderSettingsFragment;
import cn.valtatra.reader.ui.reader.ReaderViewModel;
import cn.valtatra.reader.ui.reader.dialog.CreateExcerptDialog;
import cn.valtatra.reader.ui.reader.dialog.CreatePurifyDialog;
import cn.valtatra.reader.ui.reader.dialog.ExcerptActionDialog;
import cn.valtatra.reader.ui.reader.dialog.PreviewPurifyDialog;
import cn.valtatra.reader.ui.reader.dialog.ReaderExpandDialog;
import cn.valtatra.reader.ui.reader.dialog.ReaderPaddingSettingsDialog;
import cn.valtatra.reader.ui.reader.dialog.ReaderSearchDialog;
import cn.valtatra.reader.ui.reader.dialog.ReaderSearchViewModel;
import cn.valtatra.reader.ui.reader.dialog.ShareBookDialog;
import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog;
import cn.valtatra.reader.ui.reader.theme.ThemeEditFragment;
import cn.valtatra.reader.ui.reader.theme.ThemeManageFragment;
import cn.valtatra.reader.ui.reader.theme.ThemePreviewFragment;
import cn.valtatra.reader.ui.search.Search;
import cn.valtatra.reader.ui.search.SearchViewModel;
import cn.valtatra.reader.ui.settings.AppThemeModeSettings;
import cn.valtatra.reader.ui.settings.AppThemeSettings;
import cn.valtatra.reader.ui.settings.BookshelfSettings;
import cn.valtatra.reader.ui.settings.SafeSettings;
import cn.valtatra.reader.ui.settings.Settings;
import cn.valtatra.reader.ui.settings.SettingsViewModel;
import cn.valtatra.reader.ui.user.developer.DeveloperAuthFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperBookFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperCatalogFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperChapterFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperFeatureBooksFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperPermissionFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperProfileFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperRankDetailFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperRankFragment;
import cn.valtatra.reader.ui.user.developer.DeveloperSearchFragment;
import cn.valtatra.reader.ui.user.developer.EditBookSourceFragment;
import cn.valtatra.reader.viewmodel.ActivityViewModel;
import cn.valtatra.reader.viewmodel.DeveloperViewModel;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import community.Community;
import community.CommunityViewModelNameProvider;
import community.UserRankDetail;

import app.ui2.LoginViewModelClassNameProvider;
import app.ui2.MainFragment;

import app.session.AppDatabaseProvider;
import app.session.CacheProvider;
import app.session.OldDatabaseProvider;
import app.session.RepositoryProvider;
import app.session.Session;
import app.session.SessionProvider;

import developer.DeveloperResponseFragment3;
import developer.DeveloperResponseFragment2;
import developer.DeveloperBookDetailFragment;
import developer.DeveloperSearchFragment2;
import developer.DeveloperResponseFragment;
import developer.DeveloperResultFragment;
import developer.DeveloperProfileFragment2;
import developer.DeveloperCatalogChaptersFragment;
import developer.SearchResultsFragment;

import app.reader.support.CreateExcerptDialogMemberInjector;
import app.reader.support.CreatePurifyDialogMemberInjector;
import app.reader.support.ExcerptActionDialogMemberInjector;
import app.reader.support.PreviewPurifyDialogMemberInjector;
import app.reader.support.ReaderExpandDialogMemberInjector;
import app.reader.support.ReaderPaddingSettingsDialogMemberInjector;
import app.reader.support.ReaderSearchDialogMemberInjector;
import app.reader.support.ReaderSearchViewModelKeyProvider;
import app.reader.support.ShareBookDialogBinder;
import app.reader.support.ThemeActionDialogMemberInjector;

import discover.MedalHall;
import app.profile.ProfileFragment;
import discover.DiscoverViewModelProvider;

import app.history.HistoryFinishedFragment;
import app.history.HistoryReadingFragment;
import app.history.HistoryViewModelNameProvider;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import manage.ManageViewModelKey;

import app.api.ApiServiceModule;
import app.api.ValtatraApi;
import app.api.BaiduPanApi;
import network.SocialApiProvider;
import network.WxApiProvider;

import app.paint.ReaderPaint;

import discover.ActivityCenter;
import app.profile.ProfileViewModelNameProvider;

import app.reader.inject.ReaderExcerptArgs;
import app.reader.inject.ReaderFamilySettingsArgs;
import app.reader.inject.ReaderFragmentArgs2;
import app.reader.inject.PurifyListFragment;
import app.reader.inject.ReaderMenuFragment;
import app.reader.inject.ReaderViewModelArgs;
import app.reader.inject.ReaderProgressFragment;
import app.reader.inject.ReaderInjectHelper;
import app.reader.inject.ReaderQuickSettingsFragment;
import app.reader.inject.ReaderDialogArgs;
import app.reader.inject.ReaderCatalogFragment;
import app.reader.inject.ReaderSettingsArgs;
import app.reader.inject.ReaderViewModelNameProvider;

import repository.BaiduRepository;
import repository.BookRepository;
import repository.BookshelfRepository;
import repository.PolymericRepository;
import repository.BrowserRepository;
import repository.CommentRankRepository;
import repository.DataStorageRepository;
import repository.ManageRepository;
import repository.PoolRepository;
import repository.ReaderRepository;
import repository.WordSearchRepository;
import repository.SearchRepository;
import repository.SyncRepository;
import repository.ThirdPartyRepository;
import repository.UserRepository;
import repository.WebDAVRepository;

import app.search.SearchViewModelNameProvider;

import settings.SettingsViewModelKeyProvider;

import okhttp3.OkHttpClient;

import reader.theme.ThemeEditFragmentFieldInjection;
import reader.theme.ThemeStoreChildFragment;
import reader.theme.ThemeSelectFragment;
import reader.theme.ThemeManageFragmentFieldInjection;
import reader.theme.ThemePreviewFragmentFieldInjection;

import viewmodel.ActivityViewModelKey;
import viewmodel.DeveloperViewModelKey;

import webdav.WebDAVViewModelKeyProvider;

import app.worker.BookCacheWorkerFactory;
import app.worker.BookConvertWorkerFactory;
import app.worker.BookUpdateWorkerFactory;
import app.worker.MigrateDataWorkerFactory;
import app.worker.StatisticalAnalysisWorkerFactory;
import app.worker.SynchronizeWorkerFactory;

/**
 * Root of the graph. There is one instance per ApplicationContextModule, and every nested
 * component and provider below gets it by reference. Its twelve volatile Object fields hold
 * memoized singletons, and its six volatile Provider fields hold worker-factory providers made on
 * first use. Everything else it returns is built anew on each call. The unchecked and rawtypes
 * warnings are suppressed because the memoized fields are typed Object and the worker and view
 * model maps store typed providers through raw Provider casts.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SingletonComponent extends ServiceComponent {
  // Starts null and is filled by bookCacheWorkerFactoryProvider(). The null check and the store
  // are not under a lock, so two threads racing on the first call can each make a
  // SwitchingProvider with id 0. Either stored copy behaves the same, since get() builds a new
  // factory every time.
  public volatile Provider<BookCacheWorkerFactory> cacheWorkerProvider;

  // Provider with id 1. It is filled by bookConvertWorkerFactoryProvider() in the same unlocked
  // way as cacheWorkerProvider.
  public volatile Provider<BookConvertWorkerFactory> convertWorkerProvider;

  // Provider with id 2, filled by bookUpdateWorkerFactoryProvider().
  public volatile Provider<BookUpdateWorkerFactory> updateWorkerProvider;

  // Provider with id 3, filled by migrateDataWorkerFactoryProvider().
  public volatile Provider<MigrateDataWorkerFactory> migrateWorkerProvider;

  // Provider with id 4, filled by statisticalAnalysisWorkerFactoryProvider().
  public volatile Provider<StatisticalAnalysisWorkerFactory> analysisWorkerProvider;

  // Provider with id 5, filled by synchronizeWorkerFactoryProvider(). The ids used for these six
  // fields must stay in step with the cases in SwitchingProvider.get().
  public volatile Provider<SynchronizeWorkerFactory> syncWorkerProvider;

  // Names the outer component inside the anonymous worker factories, where this means the factory
  // itself. It is also passed to SwitchingProvider and ActivityRetainedComponentBuilder so they
  // call back into this same instance and see the same memoized singletons.
  public final SingletonComponent self = this;

  // Each lazily built singleton field starts as its own dagger.internal.MemoizedSentinel instance and is replaced once by its
  // getter. The fields are volatile, so a thread that skips the lock on the fast path still sees
  // the fully built value. Anything that reads one of these fields directly, rather than through
  // its getter, can find the starting object instead of the typed value.
  public volatile Object appDatabase = new dagger.internal.MemoizedSentinel();

  // Filled by appExecutors() with a plain new AppExecutors(). It needs neither the context nor any
  // other singleton.
  public volatile Object appExecutors = new dagger.internal.MemoizedSentinel();

  // Filled by session(). That getter reads appDatabase() while building, so the first session()
  // call may also create the database.
  public volatile Object session = new dagger.internal.MemoizedSentinel();

  // apiClient, apiFactory and apiService form one chain. The first apiService() call fills all
  // three: apiClient first, then apiFactory, then apiService.
  public volatile Object apiClient = new dagger.internal.MemoizedSentinel();

  public volatile Object apiFactory = new dagger.internal.MemoizedSentinel();

  public volatile Object apiService = new dagger.internal.MemoizedSentinel();

  // Filled by memoryCache() with the one LruCache handed to every repository that takes a cache.
  public volatile Object memoryCache = new dagger.internal.MemoizedSentinel();

  // Filled by readerPreferencesStore() with a ReaderPaint. It is read by the reader repositories
  // and by each FragmentC injection that sets a field.
  public volatile Object readerPreferencesStore = new dagger.internal.MemoizedSentinel();

  // Filled only through oldDatabase(), and bookDetailRepository() is the only caller of that
  // getter.
  public volatile Object oldDatabase = new dagger.internal.MemoizedSentinel();

  // Filled by baiduClient() with a second OkHttpClient, built without the context and kept apart
  // from apiClient.
  public volatile Object baiduClient = new dagger.internal.MemoizedSentinel();

  // Filled by baiduPanApi() on top of baiduClient.
  public volatile Object baiduPanApi = new dagger.internal.MemoizedSentinel();

  // Filled by webDavClient() with a Sardine instance built from the session and the database.
  public volatile Object webDavClient = new dagger.internal.MemoizedSentinel();

  // Source of both the Context and the Application handed out below. Nested components read it
  // through their singletonComponent field.
  public final dagger.hilt.android.internal.modules.ApplicationContextModule container;

  // Set once and never replaced. dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container) and dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(container) are evaluated again
  // at each use rather than stored.
  public SingletonComponent(dagger.hilt.android.internal.modules.ApplicationContextModule container) {
    this.container = container;
  }

  // Starting point for building the root. Call applicationContextModule(...) on the result before
  // build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Returns the API interface that most repositories call. The first call runs provideApiService,
  // whose argument apiFactory() in turn builds apiClient(). Three locks are therefore nested, in
  // the order apiService, apiFactory, apiClient, and none of those three getters reaches back up
  // that chain.
  public final ValtatraApi apiService() {
    Object local = apiService;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      // Locks on the object the field holds right now, then reads the field again inside the lock.
      // If two threads pass the first check together, only one calls the provider, and the other
      // picks up the stored result on the re-read. Each field starts with its own dagger.internal.MemoizedSentinel instance,
      // so getters never share a lock. Because the lock is reentrant, a dependency that led back
      // to this same getter would recurse instead of blocking: the field would still hold its
      // starting object. Keep the dependencies between these getters acyclic.
      synchronized (local) {
        local = apiService;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          // apiFactory() runs while this lock is held. If it or provideApiService throws, nothing
          // is stored, the field keeps its starting object, and the next call tries again.
          local = ApiServiceModule.INSTANCE.provideApiService(apiFactory());
          // reentrantCheck returns the new value when the field still holds its starting object.
          // If a recursive call has already stored a different value, it throws rather than
          // overwrite it.
          apiService = dagger.internal.DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    // At this point local holds a built value on both the fast path and the locked path, so the
    // cast succeeds.
    return (ValtatraApi) local;
  }

  // Built once from dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container) and shared by every repository, worker and client here.
  // session(), webDavClient() and readerPreferencesStore() take this getter's lock while already
  // holding their own. appDatabase() itself takes no other lock, and giving it a dependency on any
  // of those getters would form a cycle.
  public final AppDatabase appDatabase() {
    Object local = appDatabase;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = appDatabase;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          // The context is fetched from container on each evaluation, but this line runs only
          // while the field still holds its starting object.
          local = AppDatabaseProvider.provideAppDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container));
          appDatabase = dagger.internal.DoubleCheck.reentrantCheck(appDatabase, local);
        }
      }
    }
    return (AppDatabase) local;
  }

  // Shared executor holder. It has no dependencies, so calling it while holding any other getter's
  // lock cannot form a cycle.
  public final AppExecutors appExecutors() {
    Object local = appExecutors;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = appExecutors;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = new AppExecutors();
          appExecutors = dagger.internal.DoubleCheck.reentrantCheck(appExecutors, local);
        }
      }
    }
    return (AppExecutors) local;
  }

  // Built once from dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container). apiFactory() is the only getter shown that reads it.
  public final OkHttpClient apiClient() {
    Object local = apiClient;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = apiClient;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          // apiFactory() holds its own lock when it calls this, so apiClient() must not call
          // apiFactory() or apiService().
          local = ApiServiceModule.INSTANCE.provideHttpClient(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container));
          apiClient = dagger.internal.DoubleCheck.reentrantCheck(apiClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  // Builds the Baidu API from baiduClient() rather than apiClient(). Both clients have the type
  // OkHttpClient, so swapping the getter would still compile but would change the client used.
  // Only baiduRepository() calls this.
  public final BaiduPanApi baiduPanApi() {
    Object local = baiduPanApi;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = baiduPanApi;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ApiServiceModule.INSTANCE.provideBaiduApiService(baiduClient());
          baiduPanApi = dagger.internal.DoubleCheck.reentrantCheck(baiduPanApi, local);
        }
      }
    }
    return (BaiduPanApi) local;
  }

  // Builds a new worker on each call. The shared database is its only dependency from the graph.
  public final BookCacheWorker bookCacheWorker(Context context, WorkerParameters parameters) {
    return new BookCacheWorker(context, parameters, appDatabase());
  }

  // Returns a new anonymous factory on each call. Its create() goes through self because, inside
  // the anonymous class, this is the factory, not the component.
  public final BookCacheWorkerFactory bookCacheWorkerFactory() {
    return new BookCacheWorkerFactory() {
      @Override
      public BookCacheWorker create(Context context, WorkerParameters parameters) {
        return self.bookCacheWorker(context, parameters);
      }
    };
  }

  // Memoizes only the provider, not the factory. Each get() on the stored SwitchingProvider (id 0)
  // makes a fresh BookCacheWorkerFactory, and each create() on that factory makes a fresh worker.
  public final Provider<BookCacheWorkerFactory> bookCacheWorkerFactoryProvider() {
    Provider<BookCacheWorkerFactory> local = cacheWorkerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(self, 0);
      cacheWorkerProvider = local;
    }
    return local;
  }

  // Each worker gets its own BookshelfRepository from bookRepository(), over the shared executors,
  // session, database, API and cache.
  public final BookConvertWorker bookConvertWorker(Context context, WorkerParameters parameters) {
    return new BookConvertWorker(context, parameters, bookRepository());
  }

  public final BookConvertWorkerFactory bookConvertWorkerFactory() {
    return new BookConvertWorkerFactory() {
      @Override
      public BookConvertWorker create(Context context, WorkerParameters parameters) {
        return self.bookConvertWorker(context, parameters);
      }
    };
  }

  public final Provider<BookConvertWorkerFactory> bookConvertWorkerFactoryProvider() {
    Provider<BookConvertWorkerFactory> local = convertWorkerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(self, 1);
      convertWorkerProvider = local;
    }
    return local;
  }

  // Unscoped: each call builds a new repository over the shared session, API, database and cache.
  // The type is written fully qualified because this file imports the simple name
  // BookSourceRepository as the UI class from cn.valtatra.reader.ui.booksource.
  // developerViewModel() also calls it.
  public final repository.BookSourceRepository bookUpdateRepository() {
    return new repository.BookSourceRepository(session(), apiService(), appDatabase(), memoryCache());
  }

  // Passes session() and appDatabase() directly and again through bookUpdateRepository(). Both
  // getters are memoized, so the worker and its repository hold the same two instances.
  public final BookUpdateWorker bookUpdateWorker(Context context, WorkerParameters parameters) {
    return new BookUpdateWorker(context, parameters, session(), appDatabase(), bookUpdateRepository());
  }

  public final BookUpdateWorkerFactory bookUpdateWorkerFactory() {
    return new BookUpdateWorkerFactory() {
      @Override
      public BookUpdateWorker create(Context context, WorkerParameters parameters) {
        return self.bookUpdateWorker(context, parameters);
      }
    };
  }

  // Stores the SwitchingProvider with id 2 on first use, with the same unlocked check as the other
  // worker provider getters.
  public final Provider<BookUpdateWorkerFactory> bookUpdateWorkerFactoryProvider() {
    Provider<BookUpdateWorkerFactory> local = updateWorkerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(self, 2);
      updateWorkerProvider = local;
    }
    return local;
  }

  // Unscoped: each call builds a new BookshelfRepository. It is used by BookConvertWorker and by the
  // book, bookshelf, reader and activity view models, which never share one instance.
  public final BookshelfRepository bookRepository() {
    // Java evaluates these arguments left to right. appExecutors() and session() resolve before
    // appDatabase(), so on a cold start the database is first built inside session()'s lock.
    return new BookshelfRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container), appExecutors(), session(), appDatabase(), apiService(), memoryCache());
  }

  // The factory and its map are rebuilt on each call. The map's values are the cached
  // SwitchingProviders, though, so the providers themselves are shared across calls.
  public final HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  // Unscoped: each call asks WxApiProvider for an instance. thirdPartyRepository() is the only
  // caller.
  public final IWXAPI wxApi() {
    return WxApiProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container));
  }

  // Installs a HiltWorkerFactory on the app through WorkerFactoryInjector and returns the same app
  // object.
  public final App injectApp2(App app) {
    WorkerFactoryInjector.injectWorkerFactory(app, hiltWorkerFactory());
    return app;
  }

  // The one LruCache<String, Object> handed to every repository that takes a cache, so an entry
  // one of them writes can be read by the others. The cast is to the raw LruCache type, and the
  // unchecked conversion to the parameterized return type is one of the warnings suppressed on the
  // class.
  public final LruCache<String, Object> memoryCache() {
    Object local = memoryCache;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = memoryCache;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = CacheProvider.provideLruCache();
          memoryCache = dagger.internal.DoubleCheck.reentrantCheck(memoryCache, local);
        }
      }
    }
    return (LruCache) local;
  }

  // Override of the ServiceComponent entry point. All the work happens in injectApp2.
  @Override
  public void inject(App app) {
    injectApp2(app);
  }

  // Maps each worker's fully qualified class name to the provider of its assisted factory.
  // HiltWorkerFactory looks up the class name WorkManager asks for, so a worker moved or renamed
  // without changing its key here is not found. The size hint 6 matches the six put calls. The raw
  // Provider casts are needed because, in Java's type system, Provider<BookCacheWorkerFactory> is
  // not a Provider<WorkerAssistedFactory<? extends ListenableWorker>>.
  public final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
    return dagger.internal.MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(6)
        .put("cn.valtatra.reader.db.worker.BookCacheWorker", (Provider) bookCacheWorkerFactoryProvider())
        .put("cn.valtatra.reader.db.worker.BookConvertWorker", (Provider) bookConvertWorkerFactoryProvider())
        .put("cn.valtatra.reader.db.worker.BookUpdateWorker", (Provider) bookUpdateWorkerFactoryProvider())
        .put("cn.valtatra.reader.db.worker.MigrateDataWorker", (Provider) migrateDataWorkerFactoryProvider())
        .put("cn.valtatra.reader.db.worker.StatisticalAnalysisWorker", (Provider) statisticalAnalysisWorkerFactoryProvider())
        .put("cn.valtatra.reader.db.worker.SynchronizeWorker", (Provider) synchronizeWorkerFactoryProvider()).build();
  }

  // Returns a new builder on each call. Each build() on it makes a fresh ActivityRetainedC with
  // its own retained lifecycle, and all of them share this root.
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  // Builds a new migration worker over the shared session and database.
  public final MigrateDataWorker migrateDataWorker(Context context, WorkerParameters parameters) {
    return new MigrateDataWorker(context, parameters, session(), appDatabase());
  }

  public final MigrateDataWorkerFactory migrateDataWorkerFactory() {
    return new MigrateDataWorkerFactory() {
      @Override
      public MigrateDataWorker create(Context context, WorkerParameters parameters) {
        return self.migrateDataWorker(context, parameters);
      }
    };
  }

  // Stores the provider with id 3 on first use. Like the others, it caches only the provider,
  // never the factory or the worker.
  public final Provider<MigrateDataWorkerFactory> migrateDataWorkerFactoryProvider() {
    Provider<MigrateDataWorkerFactory> local = migrateWorkerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(self, 3);
      migrateWorkerProvider = local;
    }
    return local;
  }

  // Memoized Sardine client, built by provideBaiduCredentials from the session and database
  // present on the first call. Every later call returns that same object. This getter holds its
  // lock while session() and appDatabase() take theirs. Only webDAVRepository() calls it.
  public final com.github.sardine.Sardine webDavClient() {
    Object local = webDavClient;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = webDavClient;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ApiServiceModule.INSTANCE.provideBaiduCredentials(session(), appDatabase());
          webDavClient = dagger.internal.DoubleCheck.reentrantCheck(webDavClient, local);
        }
      }
    }
    return (com.github.sardine.Sardine) local;
  }

  // Separate from appDatabase() and built only on first use: the first BookRepository built also
  // builds this database.
  public final OldDatabase oldDatabase() {
    Object local = oldDatabase;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = oldDatabase;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = OldDatabaseProvider.provideOldDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container));
          oldDatabase = dagger.internal.DoubleCheck.reentrantCheck(oldDatabase, local);
        }
      }
    }
    return (OldDatabase) local;
  }

  // Separate OkHttpClient made by provideBaseHttpClient without a context. baiduPanApi() holds its
  // own lock while calling this, so this getter must not call baiduPanApi().
  public final OkHttpClient baiduClient() {
    Object local = baiduClient;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = baiduClient;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ApiServiceModule.INSTANCE.provideBaseHttpClient();
          baiduClient = dagger.internal.DoubleCheck.reentrantCheck(baiduClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  // Memoized ReaderPaint built by RepositoryProvider.provideRepository from the context, session
  // and database. The lock order is readerPreferencesStore, then session, then appDatabase;
  // appDatabase() is also called directly as the third argument once session() has returned.
  // readerRepository(), readerSearchRepository() and the FragmentC injections share it.
  public final ReaderPaint readerPreferencesStore() {
    Object local = readerPreferencesStore;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = readerPreferencesStore;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = RepositoryProvider.provideRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container), session(), appDatabase());
          readerPreferencesStore = dagger.internal.DoubleCheck.reentrantCheck(readerPreferencesStore, local);
        }
      }
    }
    return (ReaderPaint) local;
  }

  // Unscoped: a new ReaderRepository per call, used by statisticalAnalysisWorker() and
  // readerViewModel(). Arguments resolve left to right, so appExecutors(), session() and
  // readerPreferencesStore() are built before appDatabase() and apiService().
  public final ReaderRepository readerRepository() {
    return new ReaderRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container), appExecutors(), session(), readerPreferencesStore(), appDatabase(), apiService());
  }

  // Memoized Retrofit instance built from the context and apiClient(). apiService() is its only
  // caller.
  public final Retrofit apiFactory() {
    Object local = apiFactory;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = apiFactory;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = ApiServiceModule.INSTANCE.provideRetrofit(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container), apiClient());
          apiFactory = dagger.internal.DoubleCheck.reentrantCheck(apiFactory, local);
        }
      }
    }
    return (Retrofit) local;
  }

  // Memoized session built from the context and appDatabase(), with the database lock taken inside
  // this getter's lock. Most constructor calls here evaluate session() before appDatabase(), so a
  // cold call on such a path creates the database from inside session().
  public final Session session() {
    Object local = session;
    if (local instanceof dagger.internal.MemoizedSentinel) {
      synchronized (local) {
        local = session;
        if (local instanceof dagger.internal.MemoizedSentinel) {
          local = SessionProvider.provideSession(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container), appDatabase());
          session = dagger.internal.DoubleCheck.reentrantCheck(session, local);
        }
      }
    }
    return (Session) local;
  }

  // Builds a new worker with its own ReaderRepository, which in turn reaches
  // readerPreferencesStore(), session(), appDatabase() and apiService().
  public final StatisticalAnalysisWorker statisticalAnalysisWorker(Context context, WorkerParameters parameters) {
    return new StatisticalAnalysisWorker(context, parameters, readerRepository());
  }

  public final StatisticalAnalysisWorkerFactory statisticalAnalysisWorkerFactory() {
    return new StatisticalAnalysisWorkerFactory() {
      @Override
      public StatisticalAnalysisWorker create(Context context, WorkerParameters parameters) {
        return self.statisticalAnalysisWorker(context, parameters);
      }
    };
  }

  // Stores the provider with id 4 on first use.
  public final Provider<StatisticalAnalysisWorkerFactory> statisticalAnalysisWorkerFactoryProvider() {
    Provider<StatisticalAnalysisWorkerFactory> local = analysisWorkerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(self, 4);
      analysisWorkerProvider = local;
    }
    return local;
  }

  // Unscoped: a new SyncRepository per call, used by synchronizeWorker() and by the view model
  // level's profileViewModel().
  public final SyncRepository syncRepository() {
    return new SyncRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container), appExecutors(), session(), appDatabase(), apiService());
  }

  public final SynchronizeWorker synchronizeWorker(Context context, WorkerParameters parameters) {
    return new SynchronizeWorker(context, parameters, syncRepository());
  }

  public final SynchronizeWorkerFactory synchronizeWorkerFactory() {
    return new SynchronizeWorkerFactory() {
      @Override
      public SynchronizeWorker create(Context context, WorkerParameters parameters) {
        return self.synchronizeWorker(context, parameters);
      }
    };
  }

  // Stores the provider with id 5 on first use. It is the last of the six entries in the worker
  // map.
  public final Provider<SynchronizeWorkerFactory> synchronizeWorkerFactoryProvider() {
    Provider<SynchronizeWorkerFactory> local = syncWorkerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(self, 5);
      syncWorkerProvider = local;
    }
    return local;
  }

  // Unscoped: each call asks SocialApiProvider again. thirdPartyRepository() is the only caller,
  // so SocialApiProvider is asked once per ThirdPartyRepository built.
  public final com.tencent.tauth.Tencent socialApi() {
    return SocialApiProvider.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(container));
  }

  // Creates the worker factory bound to the given id.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent singletonC;

    public final int id;

    public SwitchingProvider(SingletonComponent singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Each get() calls the matching factory getter, so every call returns a new factory object.
     * Ids 0 to 5 follow the order of the six worker provider fields. The cast to T is unchecked
     * and relies on each id being paired with the matching Provider field type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
        return (T) singletonC.bookCacheWorkerFactory();

        case 1:
        return (T) singletonC.bookConvertWorkerFactory();

        case 2:
        return (T) singletonC.bookUpdateWorkerFactory();

        case 3:
        return (T) singletonC.migrateDataWorkerFactory();

        case 4:
        return (T) singletonC.statisticalAnalysisWorkerFactory();

        case 5:
        return (T) singletonC.synchronizeWorkerFactory();

        // An id outside 0 to 5 can only come from a constructor call with the wrong number. The
        // failure shows up as an AssertionError at get(), not at construction.
        default: throw new AssertionError(id);
      }
    }
  }

  // Activity-retained level, one per ActivityRetainedComponentBuilder.build(). It keeps nothing
  // but the root and its memoized lifecycle, and it creates activity builders on demand.
  public static final class ActivityRetainedC extends FragmentComponent {
    public final ActivityRetainedC self = this;

    /**
     * Starts as its own sentinel and is replaced by the lifecycle on the first
     * activityRetainedLifecycle() call. It uses the same double-checked locking as the root
     * fields.
     */
    public volatile Object lifecycle = new dagger.internal.MemoizedSentinel();

    public final SingletonComponent singletonComponent;

    public ActivityRetainedC(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call builds the lifecycle object; later calls return the same one, cast to
      // dagger.hilt.android.ActivityRetainedLifecycle.
      return (dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycle();
    }

    /**
     * Returns a new builder on each call. activity(...) must be set on it before build().
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonComponent, self);
    }

    /**
     * Returns Object because the lifecycle comes from
     * ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
     * getActivityRetainedLifecycle() does the cast.
     */
    public final Object activityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof dagger.internal.MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof dagger.internal.MemoizedSentinel) {
            // Runs once per ActivityRetainedC, so each retained component gets its own lifecycle
            // object.
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = dagger.internal.DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * View model level, made per SavedStateHandle by ViewModelCBuilder. Its nineteen Provider
     * fields are filled on first use without a lock, like the root's worker providers. The view
     * models and the repositories built here are unscoped, so two view models never share a
     * repository object, while all of them share the root's singletons.
     */
    public static final class ViewModelC extends ViewModelComponent {
      public volatile Provider<ActivityViewModel> activityViewModelProvider;

      public volatile Provider<BaiduViewModel> baiduViewModelProvider;

      public volatile Provider<BookSourceViewModel> bookSourceViewModelProvider;

      public volatile Provider<BookViewModel> bookViewModelProvider;

      public volatile Provider<BookshelfViewModel> bookshelfViewModelProvider;

      public volatile Provider<BrowserViewModel> browserViewModelProvider;

      public volatile Provider<CommunityViewModel> communityViewModelProvider;

      public volatile Provider<DataStorageViewModel> dataStorageViewModelProvider;

      public volatile Provider<DeveloperViewModel> developerViewModelProvider;

      public volatile Provider<DiscoverViewModel> discoverViewModelProvider;

      public volatile Provider<HistoryViewModel> historyViewModelProvider;

      public volatile Provider<LoginViewModel> loginViewModelProvider;

      public volatile Provider<ManageViewModel> manageViewModelProvider;

      public volatile Provider<ProfileViewModel> profileViewModelProvider;

      public volatile Provider<ReaderSearchViewModel> readerSearchViewModelProvider;

      public volatile Provider<ReaderViewModel> readerViewModelProvider;

      public volatile Provider<SearchViewModel> searchViewModelProvider;

      public volatile Provider<SettingsViewModel> settingsViewModelProvider;

      public volatile Provider<WebDAVViewModel> webDAVViewModelProvider;

      public final ViewModelC self = this;

      public final SingletonComponent singletonComponent;

      public final ActivityRetainedC activityRetainedC;

      /**
       * Handed to the seven view models that take one: ActivityViewModel, BookSourceViewModel,
       * BookshelfViewModel, BrowserViewModel, DataStorageViewModel, ProfileViewModel and
       * ReaderViewModel. Every view model built from this ViewModelC gets the same handle.
       */
      public final SavedStateHandle savedStateHandle;

      public ViewModelC(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedC = activityRetainedC;
        this.savedStateHandle = savedStateHandle;
      }

      /**
       * Gets a new PolymericRepository from bookSourceDataRepository().
       */
      public final BookSourceViewModel bookSourceViewModel() {
        return new BookSourceViewModel(savedStateHandle, bookSourceDataRepository());
      }

      /**
       * Caches a ViewModelSwitchingProvider with id 2. The view model itself is not cached: each
       * get() builds a new one.
       */
      public final Provider<BookSourceViewModel> bookSourceViewModelProvider() {
        Provider<BookSourceViewModel> local = bookSourceViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 2);
          bookSourceViewModelProvider = local;
        }
        return local;
      }

      /**
       * Takes two different repositories: a BookRepository from bookDetailRepository() on this
       * level and a BookshelfRepository from the root's bookRepository(). The method names and the
       * types cross over, so check the types when changing either argument.
       */
      public final BookViewModel bookViewModel() {
        return new BookViewModel(bookDetailRepository(), singletonComponent.bookRepository());
      }

      public final Provider<BookViewModel> bookViewModelProvider() {
        Provider<BookViewModel> local = bookViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 3);
          bookViewModelProvider = local;
        }
        return local;
      }

      /**
       * Gets a new BookshelfRepository from the root, alongside the saved state handle.
       */
      public final BookshelfViewModel bookshelfViewModel() {
        return new BookshelfViewModel(savedStateHandle, singletonComponent.bookRepository());
      }

      public final Provider<BookshelfViewModel> bookshelfViewModelProvider() {
        Provider<BookshelfViewModel> local = bookshelfViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 4);
          bookshelfViewModelProvider = local;
        }
        return local;
      }

      /**
       * New BrowserRepository per call, over the root's context, executors, session, API, database
       * and cache.
       */
      public final BrowserRepository browserRepository() {
        return new BrowserRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.apiService(), singletonComponent.appDatabase(), singletonComponent.memoryCache());
      }

      public final BrowserViewModel browserViewModel() {
        return new BrowserViewModel(savedStateHandle, browserRepository());
      }

      public final Provider<BrowserViewModel> browserViewModelProvider() {
        Provider<BrowserViewModel> local = browserViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 5);
          browserViewModelProvider = local;
        }
        return local;
      }

      /**
       * Needs only the executors and the API, with no session or database.
       */
      public final CommentRankRepository commentRankRepository() {
        return new CommentRankRepository(singletonComponent.appExecutors(), singletonComponent.apiService());
      }

      public final CommunityViewModel communityViewModel() {
        return new CommunityViewModel(commentRankRepository());
      }

      public final Provider<CommunityViewModel> communityViewModelProvider() {
        Provider<CommunityViewModel> local = communityViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 6);
          communityViewModelProvider = local;
        }
        return local;
      }

      /**
       * New DataStorageRepository over the context, executors, session, API and database. Unlike
       * BrowserRepository, it gets no memory cache.
       */
      public final DataStorageRepository dataStorageRepository() {
        return new DataStorageRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.apiService(), singletonComponent.appDatabase());
      }

      public final DataStorageViewModel dataStorageViewModel() {
        return new DataStorageViewModel(savedStateHandle, dataStorageRepository());
      }

      public final Provider<DataStorageViewModel> dataStorageViewModelProvider() {
        Provider<DataStorageViewModel> local = dataStorageViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 7);
          dataStorageViewModelProvider = local;
        }
        return local;
      }

      /**
       * Takes the root's session and a new repository.BookSourceRepository from
       * bookUpdateRepository(), the same kind of repository BookUpdateWorker receives.
       */
      public final DeveloperViewModel developerViewModel() {
        return new DeveloperViewModel(singletonComponent.session(), singletonComponent.bookUpdateRepository());
      }

      public final Provider<DeveloperViewModel> developerViewModelProvider() {
        Provider<DeveloperViewModel> local = developerViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 8);
          developerViewModelProvider = local;
        }
        return local;
      }

      /**
       * Like commentRankRepository(), needs only the executors and the API.
       */
      public final PoolRepository poolRepository() {
        return new PoolRepository(singletonComponent.appExecutors(), singletonComponent.apiService());
      }

      public final DiscoverViewModel discoverViewModel() {
        return new DiscoverViewModel(poolRepository());
      }

      public final Provider<DiscoverViewModel> discoverViewModelProvider() {
        Provider<DiscoverViewModel> local = discoverViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 9);
          discoverViewModelProvider = local;
        }
        return local;
      }

      /**
       * Its only dependency is a new UserRepository.
       */
      public final HistoryViewModel historyViewModel() {
        return new HistoryViewModel(userRepository());
      }

      public final Provider<HistoryViewModel> historyViewModelProvider() {
        Provider<HistoryViewModel> local = historyViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 10);
          historyViewModelProvider = local;
        }
        return local;
      }

      /**
       * Both repositories are new. thirdPartyRepository() also calls the root's wxApi() and
       * socialApi() for this instance.
       */
      public final LoginViewModel loginViewModel() {
        return new LoginViewModel(thirdPartyRepository(), userRepository());
      }

      public final Provider<LoginViewModel> loginViewModelProvider() {
        Provider<LoginViewModel> local = loginViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 11);
          loginViewModelProvider = local;
        }
        return local;
      }

      /**
       * New ManageRepository over the context, session and database.
       */
      public final ManageRepository manageRepository() {
        return new ManageRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.session(), singletonComponent.appDatabase());
      }

      /**
       * Receives the context directly and again inside manageRepository().
       */
      public final ManageViewModel manageViewModel() {
        return new ManageViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), manageRepository());
      }

      /**
       * Maps each view model's fully qualified class name to its provider, with 19 entries
       * matching the size hint. A new map is made per call, but the providers come from the cached
       * fields. Each provider's id matches its position here, from 0 for ActivityViewModel to 18
       * for WebDAVViewModel. Adding a view model therefore needs a field, a provider getter, a map
       * entry, a switch case and a key in ActivityC.getViewModelKeys().
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return dagger.internal.MapBuilder.<String, Provider<ViewModel>>newMapBuilder(19).put("cn.valtatra.reader.viewmodel.ActivityViewModel", (Provider) activityViewModelProvider())
            .put("cn.valtatra.reader.ui.browser.baidu.BaiduViewModel", (Provider) baiduViewModelProvider())
            .put("cn.valtatra.reader.ui.booksource.BookSourceViewModel", (Provider) bookSourceViewModelProvider())
            .put("cn.valtatra.reader.ui.book.BookViewModel", (Provider) bookViewModelProvider())
            .put("cn.valtatra.reader.ui.bookshelf.BookshelfViewModel", (Provider) bookshelfViewModelProvider())
            .put("cn.valtatra.reader.ui.browser.BrowserViewModel", (Provider) browserViewModelProvider())
            .put("cn.valtatra.reader.ui.community.CommunityViewModel", (Provider) communityViewModelProvider())
            .put("cn.valtatra.reader.ui.book.DataStorageViewModel", (Provider) dataStorageViewModelProvider())
            .put("cn.valtatra.reader.viewmodel.DeveloperViewModel", (Provider) developerViewModelProvider())
            .put("cn.valtatra.reader.ui.profile.discover.DiscoverViewModel", (Provider) discoverViewModelProvider())
            .put("cn.valtatra.reader.ui.profile.history.HistoryViewModel", (Provider) historyViewModelProvider())
            .put("cn.valtatra.reader.ui.core.LoginViewModel", (Provider) loginViewModelProvider())
            .put("cn.valtatra.reader.ui.manage.ManageViewModel", (Provider) manageViewModelProvider())
            .put("cn.valtatra.reader.ui.profile.ProfileViewModel", (Provider) profileViewModelProvider())
            .put("cn.valtatra.reader.ui.reader.dialog.ReaderSearchViewModel", (Provider) readerSearchViewModelProvider())
            .put("cn.valtatra.reader.ui.reader.ReaderViewModel", (Provider) readerViewModelProvider())
            .put("cn.valtatra.reader.ui.search.SearchViewModel", (Provider) searchViewModelProvider())
            .put("cn.valtatra.reader.ui.settings.SettingsViewModel", (Provider) settingsViewModelProvider())
            .put("cn.valtatra.reader.ui.browser.webdav.WebDAVViewModel", (Provider) webDAVViewModelProvider()).build();
      }

      /**
       * Caches the provider with id 12, which sits between login (11) and profile (13) in the map
       * order.
       */
      public final Provider<ManageViewModel> manageViewModelProvider() {
        Provider<ManageViewModel> local = manageViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 12);
          manageViewModelProvider = local;
        }
        return local;
      }

      /**
       * Builds a new PolymericRepository over the session, database and API. bookSourceViewModel()
       * and activityViewModel() each get their own.
       */
      public final PolymericRepository bookSourceDataRepository() {
        return new PolymericRepository(singletonComponent.session(), singletonComponent.appDatabase(), singletonComponent.apiService());
      }

      /**
       * Builds a UserRepository and a ThirdPartyRepository on this level and a SyncRepository from
       * the root, and passes them together with the saved state handle.
       */
      public final ProfileViewModel profileViewModel() {
        return new ProfileViewModel(savedStateHandle, userRepository(), thirdPartyRepository(), singletonComponent.syncRepository());
      }

      public final Provider<ProfileViewModel> profileViewModelProvider() {
        Provider<ProfileViewModel> local = profileViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 13);
          profileViewModelProvider = local;
        }
        return local;
      }

      /**
       * New WordSearchRepository. Like ReaderRepository, it takes the shared
       * readerPreferencesStore() along with the executors, session, database and API.
       */
      public final WordSearchRepository readerSearchRepository() {
        return new WordSearchRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.readerPreferencesStore(), singletonComponent.appDatabase(), singletonComponent.apiService());
      }

      public final ReaderSearchViewModel readerSearchViewModel() {
        return new ReaderSearchViewModel(readerSearchRepository());
      }

      public final Provider<ReaderSearchViewModel> readerSearchViewModelProvider() {
        Provider<ReaderSearchViewModel> local = readerSearchViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 14);
          readerSearchViewModelProvider = local;
        }
        return local;
      }

      /**
       * Builds three new repositories: a ReaderRepository and a BookshelfRepository from the root,
       * and a ThirdPartyRepository from this level. The saved state handle goes in first.
       */
      public final ReaderViewModel readerViewModel() {
        return new ReaderViewModel(savedStateHandle, singletonComponent.readerRepository(), singletonComponent.bookRepository(), thirdPartyRepository());
      }

      public final Provider<ReaderViewModel> readerViewModelProvider() {
        Provider<ReaderViewModel> local = readerViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 15);
          readerViewModelProvider = local;
        }
        return local;
      }

      /**
       * The argument order differs from the other repositories here: executors, API, session,
       * database. The constructor's parameter order decides it, so keep that order when editing.
       */
      public final SearchRepository searchRepository() {
        return new SearchRepository(singletonComponent.appExecutors(), singletonComponent.apiService(), singletonComponent.session(), singletonComponent.appDatabase());
      }

      public final SearchViewModel searchViewModel() {
        return new SearchViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), searchRepository());
      }

      public final Provider<SearchViewModel> searchViewModelProvider() {
        Provider<SearchViewModel> local = searchViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 16);
          searchViewModelProvider = local;
        }
        return local;
      }

      /**
       * Takes a UserRepository and a ThirdPartyRepository, like LoginViewModel, but gets its own
       * new instances of both.
       */
      public final SettingsViewModel settingsViewModel() {
        return new SettingsViewModel(userRepository(), thirdPartyRepository());
      }

      public final Provider<SettingsViewModel> settingsViewModelProvider() {
        Provider<SettingsViewModel> local = settingsViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 17);
          settingsViewModelProvider = local;
        }
        return local;
      }

      /**
       * New on each call and used by four view models: login, profile, reader and settings. Each
       * call also runs the root's wxApi() and socialApi().
       */
      public final ThirdPartyRepository thirdPartyRepository() {
        return new ThirdPartyRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.appExecutors(), singletonComponent.appDatabase(), singletonComponent.apiService(), singletonComponent.wxApi(), singletonComponent.socialApi());
      }

      /**
       * New on each call and used by the history, login, profile, settings and activity view
       * models. It reads the session, the shared cache, the API and the database.
       */
      public final UserRepository userRepository() {
        return new UserRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.memoryCache(), singletonComponent.apiService(), singletonComponent.appDatabase());
      }

      /**
       * The only caller of the root's webDavClient(), so building the first WebDAVViewModel also
       * creates the Sardine client.
       */
      public final WebDAVRepository webDAVRepository() {
        return new WebDAVRepository(singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.webDavClient(), singletonComponent.memoryCache(), singletonComponent.appDatabase());
      }

      public final WebDAVViewModel webDAVViewModel() {
        return new WebDAVViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), webDAVRepository());
      }

      public final Provider<WebDAVViewModel> webDAVViewModelProvider() {
        Provider<WebDAVViewModel> local = webDAVViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 18);
          webDAVViewModelProvider = local;
        }
        return local;
      }

      /**
       * The heaviest view model here. It builds a BookRepository, a UserRepository, a
       * BookshelfRepository and a PolymericRepository, so the first one created also creates the
       * OldDatabase through bookDetailRepository().
       */
      public final ActivityViewModel activityViewModel() {
        return new ActivityViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), savedStateHandle, bookDetailRepository(), userRepository(), singletonComponent.bookRepository(), bookSourceDataRepository());
      }

      /**
       * Caches the provider with id 0, the first entry in getHiltViewModelMap().
       */
      public final Provider<ActivityViewModel> activityViewModelProvider() {
        Provider<ActivityViewModel> local = activityViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 0);
          activityViewModelProvider = local;
        }
        return local;
      }

      /**
       * The only caller of baiduPanApi(), so building the first BaiduViewModel also builds
       * baiduClient() and the Baidu API.
       */
      public final BaiduRepository baiduRepository() {
        return new BaiduRepository(singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.appDatabase(), singletonComponent.baiduPanApi(), singletonComponent.memoryCache());
      }

      public final BaiduViewModel baiduViewModel() {
        return new BaiduViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), baiduRepository());
      }

      public final Provider<BaiduViewModel> baiduViewModelProvider() {
        Provider<BaiduViewModel> local = baiduViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(singletonComponent, activityRetainedC, self, 1);
          baiduViewModelProvider = local;
        }
        return local;
      }

      /**
       * Both ActivityViewModel and BookViewModel get their own instance.
       */
      public final BookRepository bookDetailRepository() {
        return new BookRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.container), singletonComponent.appExecutors(), singletonComponent.session(), singletonComponent.apiService(), singletonComponent.appDatabase(), singletonComponent.oldDatabase(), singletonComponent.memoryCache());
      }

      // Creates the view model bound to the given id.
      public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        public final SingletonComponent singletonComponent;

        public final ActivityRetainedC activityRetainedC;

        public final ViewModelC viewModelC;

        public final int id;

        public ViewModelSwitchingProvider(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC, ViewModelC viewModelC, int id) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedC = activityRetainedC;
          this.viewModelC = viewModelC;
          this.id = id;
        }

        /**
         * Ids 0 to 18 follow the order of the entries in getHiltViewModelMap(). Each case builds a
         * new view model through viewModelC, and any other id throws AssertionError when get()
         * runs.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0:
            return (T) viewModelC.activityViewModel();

            case 1:
            return (T) viewModelC.baiduViewModel();

            case 2:
            return (T) viewModelC.bookSourceViewModel();

            case 3:
            return (T) viewModelC.bookViewModel();

            case 4:
            return (T) viewModelC.bookshelfViewModel();

            case 5:
            return (T) viewModelC.browserViewModel();

            case 6:
            return (T) viewModelC.communityViewModel();

            case 7:
            return (T) viewModelC.dataStorageViewModel();

            case 8:
            return (T) viewModelC.developerViewModel();

            case 9:
            return (T) viewModelC.discoverViewModel();

            case 10:
            return (T) viewModelC.historyViewModel();

            case 11:
            return (T) viewModelC.loginViewModel();

            case 12:
            return (T) viewModelC.manageViewModel();

            case 13:
            return (T) viewModelC.profileViewModel();

            case 14:
            return (T) viewModelC.readerSearchViewModel();

            case 15:
            return (T) viewModelC.readerViewModel();

            case 16:
            return (T) viewModelC.searchViewModel();

            case 17:
            return (T) viewModelC.settingsViewModel();

            case 18:
            return (T) viewModelC.webDAVViewModel();

            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * The field starts null, so savedStateHandle(handle) must be called before build(). Calling build() twice
     * gives two ViewModelC instances that share one handle.
     */
    public static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      /**
       * Mutable: a later savedStateHandle(...) call replaces the earlier handle.
       */
      public SavedStateHandle savedStateHandle;

      public final SingletonComponent singletonComponent;

      public final ActivityRetainedC activityRetainedC;

      public ViewModelCBuilder(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedC = activityRetainedC;
      }

      @Override
      public ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException if savedStateHandle was never set.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelC(singletonComponent, activityRetainedC, savedStateHandle);
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull rejects null with a NullPointerException, so the field is null only if this
        // method was never called.
        savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
      }
    }

    /**
     * Activity level. The Activity passed to the constructor is not stored, so nothing built here
     * depends on which activity it was made for. It mainly hands out view model and fragment
     * builders tied to its retained component.
     */
    public static final class ActivityC extends ActivityComponent {
      public final ActivityC self = this;

      public final SingletonComponent singletonComponent;

      public final ActivityRetainedC activityRetainedC;

      public ActivityC(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedC = activityRetainedC;
      }

      /**
       * Each call makes a new InternalFactoryFactory from the Application, a fresh key set and a
       * fresh ViewModelCBuilder. View models requested through it are therefore built by
       * ViewModelC instances tied to this activity's retained component.
       */
      @Override
      public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.container), getViewModelKeys(), new ViewModelCBuilder(singletonComponent, activityRetainedC));
      }

      /**
       * Class names of the view models Hilt may create through this component: 19 adds, matching
       * the size hint. Each value comes from a helper class, and each is expected to equal one key
       * of getHiltViewModelMap().
       */
      @Override
      public Set<String> getViewModelKeys() {
        return dagger.internal.SetBuilder.<String>newSetBuilder(19).add(ActivityViewModelKey.provide()).add(BaiduViewModelClassNameProvider.getClassName())
            .add(BookSourceViewModelKey.provide()).add(BookViewModelProvider.viewModelName()).add(BookshelfViewModelProvider.getViewModelClassName())
            .add(BrowserViewModelKeyProvider.viewModelKey()).add(CommunityViewModelNameProvider.getViewModelName()).add(ViewModelNameProvider.viewModelName())
            .add(DeveloperViewModelKey.provide()).add(DiscoverViewModelProvider.getViewModelKey()).add(HistoryViewModelNameProvider.getViewModelName())
            .add(LoginViewModelClassNameProvider.resolveClassName()).add(ManageViewModelKey.provide()).add(ProfileViewModelNameProvider.profileViewModelName())
            .add(ReaderSearchViewModelKeyProvider.getViewModelKey()).add(ReaderViewModelNameProvider.provide()).add(SearchViewModelNameProvider.resolveClassName())
            .add(SettingsViewModelKeyProvider.key()).add(WebDAVViewModelKeyProvider.key()).build();
      }

      @Override
      public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Same builder type as the one inside getHiltInternalFactoryFactory(), but a separate
        // instance. Its handle must be set before build().
        return new ViewModelCBuilder(singletonComponent, activityRetainedC);
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new builder on each call. fragment(...) must be set on it before build().
        return new FragmentCBuilder(singletonComponent, activityRetainedC, self);
      }

      /**
       * Sets nothing: neither activity class takes a member from this graph.
       */
      @Override
      public void inject(HomeActivity activity) {
      }

      @Override
      public void inject(ManageActivity activity) {
      }

      /**
       * Fragment level. Like ActivityC, it drops the Fragment it is given. Each injection that
       * sets a field passes the root's single readerPreferencesStore() through a per-class helper
       * and returns the target; the remaining overrides leave their argument untouched.
       */
      public static final class FragmentC extends AppGraph {
        public final FragmentC self = this;

        public final SingletonComponent singletonComponent;

        public final ActivityRetainedC activityRetainedC;

        public final ActivityC activityC;

        public FragmentC(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC, ActivityC activityC, Fragment fragment) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedC = activityRetainedC;
          this.activityC = activityC;
        }

        /**
         * Public overrides like this one forward to a helper whose name ends in 2. The helper does
         * the field write and returns the same object.
         */
        @Override
        public void injectReaderExcerpt(ReaderExcerpt readerExcerpt) {
          injectReaderExcerpt2(readerExcerpt);
        }

        @Override
        public void inject(ShareBookDialog shareBookDialog) {
          injectShareBookDialog2(shareBookDialog);
        }

        @Override
        public void injectCreatePurifyDialog(CreatePurifyDialog createPurifyDialog) {
          injectCreatePurifyDialog2(createPurifyDialog);
        }

        /**
         * Writes the shared ReaderPaint into the dialog through CreateExcerptDialogMemberInjector.
         * The first such injection in the app builds the store and, through it, possibly the
         * session and database.
         */
        public final CreateExcerptDialog injectCreateExcerptDialog2(CreateExcerptDialog createExcerptDialog) {
          CreateExcerptDialogMemberInjector.injectSettings(createExcerptDialog, singletonComponent.readerPreferencesStore());
          return createExcerptDialog;
        }

        public final CreatePurifyDialog injectCreatePurifyDialog2(CreatePurifyDialog createPurifyDialog) {
          CreatePurifyDialogMemberInjector.injectSettings(createPurifyDialog, singletonComponent.readerPreferencesStore());
          return createPurifyDialog;
        }

        public final ExcerptActionDialog injectExcerptActionDialog2(ExcerptActionDialog excerptActionDialog) {
          ExcerptActionDialogMemberInjector.injectSettings(excerptActionDialog, singletonComponent.readerPreferencesStore());
          return excerptActionDialog;
        }

        public final PreviewPurifyDialog injectPreviewPurifyDialog2(PreviewPurifyDialog previewPurifyDialog) {
          PreviewPurifyDialogMemberInjector.injectSettings(previewPurifyDialog, singletonComponent.readerPreferencesStore());
          return previewPurifyDialog;
        }

        /**
         * Passes readerPreferencesStore() to ReaderViewModelArgs.setViewModelFactory, the same
         * object every reader screen here receives.
         */
        public final ReaderMenuFragment injectReaderMenuFragment2(ReaderMenuFragment readerMenuFragment) {
          ReaderViewModelArgs.setViewModelFactory(readerMenuFragment, singletonComponent.readerPreferencesStore());
          return readerMenuFragment;
        }

        public final ReaderExcerpt injectReaderExcerpt2(ReaderExcerpt readerExcerpt) {
          ReaderExcerptArgs.setExcerptViewModel(readerExcerpt, singletonComponent.readerPreferencesStore());
          return readerExcerpt;
        }

        public final ReaderExpandDialog injectReaderExpandDialog2(ReaderExpandDialog readerExpandDialog) {
          ReaderExpandDialogMemberInjector.injectSettings(readerExpandDialog, singletonComponent.readerPreferencesStore());
          return readerExpandDialog;
        }

        public final ReaderFamilySettingsFragment injectReaderFamilySettingsFragment2(ReaderFamilySettingsFragment readerFamilySettingsFragment) {
          ReaderFamilySettingsArgs.setFamilyViewModel(readerFamilySettingsFragment, singletonComponent.readerPreferencesStore());
          return readerFamilySettingsFragment;
        }

        /**
         * The reader fragment gets the same ReaderPaint instance as its dialogs, so a setting
         * written through one is seen by the others.
         */
        public final ReaderFragment injectReaderFragment2(ReaderFragment readerFragment) {
          ReaderFragmentArgs2.setFragmentViewModel(readerFragment, singletonComponent.readerPreferencesStore());
          return readerFragment;
        }

        /**
         * Reached through the overload inject(ReaderProgressFragment). The value goes through
         * ReaderInjectHelper.setDelegate.
         */
        public final ReaderProgressFragment injectReaderProgressFragment2(ReaderProgressFragment readerProgressFragment) {
          ReaderInjectHelper.setDelegate(readerProgressFragment, singletonComponent.readerPreferencesStore());
          return readerProgressFragment;
        }

        public final ReaderPaddingSettingsDialog injectReaderPaddingSettingsDialog2(ReaderPaddingSettingsDialog readerPaddingSettingsDialog) {
          ReaderPaddingSettingsDialogMemberInjector.injectSettings(readerPaddingSettingsDialog, singletonComponent.readerPreferencesStore());
          return readerPaddingSettingsDialog;
        }

        public final ReaderQuickSettingsFragment injectReaderQuickSettingsFragment2(ReaderQuickSettingsFragment readerQuickSettingsFragment) {
          ReaderDialogArgs.setDialogViewModel(readerQuickSettingsFragment, singletonComponent.readerPreferencesStore());
          return readerQuickSettingsFragment;
        }

        /**
         * The parameter type is ReaderCatalogFragment. This helper is reached through the override
         * injectReaderSettings.
         */
        public final ReaderCatalogFragment injectReaderStyleFragment2(ReaderCatalogFragment readerStyleFragment) {
          ReaderSettingsArgs.setSettingsViewModel(readerStyleFragment, singletonComponent.readerPreferencesStore());
          return readerStyleFragment;
        }

        public final ReaderSearchDialog injectReaderSearchDialog2(ReaderSearchDialog readerSearchDialog) {
          ReaderSearchDialogMemberInjector.injectSettings(readerSearchDialog, singletonComponent.readerPreferencesStore());
          return readerSearchDialog;
        }

        public final ShareBookDialog injectShareBookDialog2(ShareBookDialog shareBookDialog) {
          ShareBookDialogBinder.setPaint(shareBookDialog, singletonComponent.readerPreferencesStore());
          return shareBookDialog;
        }

        /**
         * Entry point for ReaderCatalogFragment. It forwards to injectReaderStyleFragment2.
         */
        @Override
        public void injectReaderSettings(ReaderCatalogFragment readerStyleFragment) {
          injectReaderStyleFragment2(readerStyleFragment);
        }

        public final ThemeActionDialog injectThemeActionDialog2(ThemeActionDialog themeActionDialog) {
          ThemeActionDialogMemberInjector.injectSettings(themeActionDialog, singletonComponent.readerPreferencesStore());
          return themeActionDialog;
        }

        /**
         * Theme editing gets the shared store through ThemeEditFragmentFieldInjection, the same
         * store the reader screens use.
         */
        public final ThemeEditFragment injectThemeEditFragment2(ThemeEditFragment themeEditFragment) {
          ThemeEditFragmentFieldInjection.injectFragmentField(themeEditFragment, singletonComponent.readerPreferencesStore());
          return themeEditFragment;
        }

        /**
         * ThemeSelectFragment's field is written through ThemeManageFragmentFieldInjection. This
         * helper is reached through inject(ThemeSelectFragment).
         */
        public final ThemeSelectFragment injectThemeListFragment2(ThemeSelectFragment themeListFragment) {
          ThemeManageFragmentFieldInjection.injectFragmentField(themeListFragment, singletonComponent.readerPreferencesStore());
          return themeListFragment;
        }

        @Override
        public void inject(ThemeEditFragment themeEditFragment) {
          injectThemeEditFragment2(themeEditFragment);
        }

        public final ThemePreviewFragment injectThemePreviewFragment2(ThemePreviewFragment themePreviewFragment) {
          ThemePreviewFragmentFieldInjection.injectFragmentField(themePreviewFragment, singletonComponent.readerPreferencesStore());
          return themePreviewFragment;
        }

        /**
         * Fragments reuse their activity's factory source. A view model requested from a fragment
         * therefore goes through the same key set and a new ViewModelCBuilder from ActivityC.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return activityC.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(ThemeSelectFragment themeListFragment) {
          injectThemeListFragment2(themeListFragment);
        }

        @Override
        public void injectThemeActionDialog(ThemeActionDialog themeActionDialog) {
          injectThemeActionDialog2(themeActionDialog);
        }

        @Override
        public void injectPreviewPurifyDialog(PreviewPurifyDialog previewPurifyDialog) {
          injectPreviewPurifyDialog2(previewPurifyDialog);
        }

        @Override
        public void injectReaderPaddingSettingsDialog(ReaderPaddingSettingsDialog readerPaddingSettingsDialog) {
          injectReaderPaddingSettingsDialog2(readerPaddingSettingsDialog);
        }

        @Override
        public void injectFamilySettings(ReaderFamilySettingsFragment readerFamilySettingsFragment) {
          injectReaderFamilySettingsFragment2(readerFamilySettingsFragment);
        }

        @Override
        public void injectReaderExpandDialog(ReaderExpandDialog readerExpandDialog) {
          injectReaderExpandDialog2(readerExpandDialog);
        }

        @Override
        public void injectReaderSearchDialog(ReaderSearchDialog readerSearchDialog) {
          injectReaderSearchDialog2(readerSearchDialog);
        }

        @Override
        public void inject(ThemePreviewFragment themePreviewFragment) {
          injectThemePreviewFragment2(themePreviewFragment);
        }

        /**
         * inject is overloaded across many fragment types. Java picks the overload from the
         * argument's static type, so a caller holding only a Fragment reference cannot reach
         * these.
         */
        @Override
        public void inject(ReaderProgressFragment readerProgressFragment) {
          injectReaderProgressFragment2(readerProgressFragment);
        }

        @Override
        public void injectAppComponent(ReaderMenuFragment readerMenuFragment) {
          injectReaderMenuFragment2(readerMenuFragment);
        }

        @Override
        public void injectSettingsDialog(ReaderQuickSettingsFragment readerQuickSettingsFragment) {
          injectReaderQuickSettingsFragment2(readerQuickSettingsFragment);
        }

        @Override
        public void injectCreateExcerptDialog(CreateExcerptDialog createExcerptDialog) {
          injectCreateExcerptDialog2(createExcerptDialog);
        }

        @Override
        public void injectReaderFragment(ReaderFragment readerFragment) {
          injectReaderFragment2(readerFragment);
        }

        @Override
        public void injectExcerptActionDialog(ExcerptActionDialog excerptActionDialog) {
          injectExcerptActionDialog2(excerptActionDialog);
        }

        /**
         * From here to the end, the overrides do nothing: none of these classes receives a member
         * from this graph. To give one a dependency, fill in its body here in the style of the
         * helpers above.
         */
        @Override
        public void injectSafeSettings(SafeSettings safeSettings) {
        }

        @Override
        public void injectBrowserFragment(DeveloperResponseFragment developerResponseFragment) {
        }

        @Override
        public void inject(LogoutComplete logoutComplete) {
        }

        @Override
        public void inject(DeveloperCatalogFragment developerCatalogFragment) {
        }

        @Override
        public void injectBookResources(BookResources bookResources) {
        }

        @Override
        public void onGroupsChanged(BookGroups bookGroups) {
        }

        @Override
        public void injectBookPolymericSource(BookPolymericSource bookPolymericSource) {
        }

        @Override
        public void onExpHistory(ExpHistory expHistory) {
        }

        @Override
        public void onBannerModifier(BannerModifier bannerModifier) {
        }

        @Override
        public void inject(HistoryReadingFragment historyReadingFragment) {
        }

        @Override
        public void injectDataStorage(DataStorage dataStorage) {
        }

        @Override
        public void injectBaiduNetDiskSearch(BaiduNetDiskSearch baiduNetDiskSearch) {
        }

        @Override
        public void inject(Community community) {
        }

        @Override
        public void injectReader(BrowserFragment browserFragment) {
        }

        @Override
        public void injectBookRank(BookRank bookRank) {
        }

        @Override
        public void inject(BookReviewReport bookReviewReport) {
        }

        @Override
        public void injectFileListFragment(DeveloperResultFragment developerResultFragment) {
        }

        @Override
        public void inject(HistoryFinishedFragment historyFinishedFragment) {
        }

        @Override
        public void onBookshelfSelected(BookSourceBookshelf bookSourceBookshelf) {
        }

        @Override
        public void injectSettingsFragment(ReaderSettingsFragment readerSettingsFragment) {
        }

        @Override
        public void onHistoryReading(HistoryReadingAction historyReadingAction) {
        }

        @Override
        public void onWriteBookReview(WriteBookReview writeBookReview) {
        }

        @Override
        public void showMultipleChoice(BookMultipleChoice bookMultipleChoice) {
        }

        @Override
        public void inject(ContentBrowser contentBrowser) {
        }

        @Override
        public void inject(BookReviewBrowser bookReviewBrowser) {
        }

        @Override
        public void inject(PrivacyStatement privacyStatement) {
        }

        @Override
        public void injectExcerptBooks(ExcerptBooks excerptBooks) {
        }

        @Override
        public void inject(MainFragment mainFragment) {
        }

        @Override
        public void injectWebDAVDownloading(WebDAVDownloading webDAVDownloading) {
        }

        /**
         * injectBookSource is overloaded. This version takes a BookSource, a later one takes a
         * DeveloperResponseFragment2, and neither sets anything.
         */
        @Override
        public void injectBookSource(BookSource bookSource) {
        }

        @Override
        public void onRepositoryAction(
            BookSourceRepositoryAction bookSourceRepositoryAction) {
        }

        @Override
        public void injectBookDetail(BookDetail bookDetail) {
        }

        @Override
        public void injectFeatureBooks(
            DeveloperFeatureBooksFragment developerFeatureBooksFragment) {
        }

        @Override
        public void injectDiscover(Discover discover) {
        }

        @Override
        public void injectDeveloperAuth(DeveloperAuthFragment developerAuthFragment) {
        }

        @Override
        public void inject(BookBuilding bookBuilding) {
        }

        @Override
        public void inject(Home home) {
        }

        @Override
        public void injectInto(Bookshelf bookshelfFragment) {
        }

        @Override
        public void injectDataRebuildCatalog(DataRebuildCatalog dataRebuildCatalog) {
        }

        @Override
        public void onBuyGoods(BuyGoods buyGoods) {
        }

        @Override
        public void injectPoolHistory(PoolHistory poolHistory) {
        }

        @Override
        public void injectFeature(DeveloperSearchFragment2 developerRequestFragment) {
        }

        /**
         * Second injectBookSource overload, chosen when the argument's static type is
         * DeveloperResponseFragment2.
         */
        @Override
        public void injectBookSource(DeveloperResponseFragment2 developerLogFragment) {
        }

        @Override
        public void injectWebDAVFragment(DeveloperResponseFragment3 developerDebugFragment) {
        }

        @Override
        public void inject(Login login) {
        }

        @Override
        public void inject(AccountsSwitch accountsSwitch) {
        }

        @Override
        public void injectDeveloperSearch(DeveloperSearchFragment developerSearchFragment) {
        }

        @Override
        public void onBookBackupAction(BookBackupAction bookBackupAction) {
        }

        @Override
        public void injectAppThemeModeSettings(AppThemeModeSettings appThemeModeSettings) {
        }

        @Override
        public void onMessages(Messages messages) {
        }

        @Override
        public void injectAuthorCollectionOfArt(AuthorCollectionOfArt authorCollectionOfArt) {
        }

        @Override
        public void injectDataImageBrowser(DataImageBrowser dataImageBrowser) {
        }

        @Override
        public void inject(DeveloperRankFragment developerRankFragment) {
        }

        @Override
        public void inject(BookRebuildDialog bookRebuildDialog) {
        }

        /**
         * Sets nothing. This theme fragment gets no ReaderPaint, unlike the theme edit, select and
         * preview fragments above.
         */
        @Override
        public void inject(ThemeStoreChildFragment themeImportFragment) {
        }

        @Override
        public void inject(Search search) {
        }

        @Override
        public void inject(
            DeveloperRankDetailFragment developerRankDetailFragment) {
        }

        @Override
        public void onMembershipRecharge(MembershipRecharge membershipRecharge) {
        }

        @Override
        public void injectAppThemeSettings(AppThemeSettings appThemeSettings) {
        }

        @Override
        public void injectBaiduNetDisk(BaiduNetDisk baiduNetDisk) {
        }

        @Override
        public void onPreview(ImagePreview imagePreview) {
        }

        /**
         * injectBook is overloaded. This version takes a BookRankDetails, a later one takes a
         * DeveloperBookFragment, and both leave their argument as it is.
         */
        @Override
        public void injectBook(BookRankDetails browserHome) {
        }

        @Override
        public void onBookSourceProperty(BookSourceProperty bookSourceProperty) {
        }

        @Override
        public void inject(Logout logout) {
        }

        @Override
        public void inject(HistoryMigrate historyMigrate) {
        }

        @Override
        public void injectBookSourceRepository(BookSourceRepository bookSourceRepository) {
        }

        @Override
        public void onBookCollectionActionSelected(BookCollectionAction bookCollectionAction) {
        }

        @Override
        public void onBookBackup(BookBackup bookBackup) {
        }

        @Override
        public void onBookSourceLogin(BookSourceLogin bookSourceLogin) {
        }

        @Override
        public void onLetterInvitation(LetterInvitation letterInvitation) {
        }

        @Override
        public void showWantToRead(WantToRead wantToRead) {
        }

        @Override
        public void injectPermission(
            DeveloperPermissionFragment developerPermissionFragment) {
        }

        @Override
        public void injectChangeSource(BookChangeSourceFragment bookChangeSourceFragment) {
        }

        @Override
        public void onMembership(Membership membership) {
        }

        @Override
        public void injectAuth(DeveloperProfileFragment2 developerScriptFragment) {
        }

        @Override
        public void onBookBindingSelected(BookBinding bookBinding) {
        }

        @Override
        public void inject(
            DeveloperProfileFragment developerProfileFragment) {
        }

        @Override
        public void injectWebDAV(WebDAV webDAV) {
        }

        @Override
        public void inject(UserRankDetail reviewList) {
        }

        @Override
        public void injectReaderFlip(ReaderFlipFragment readerFlipFragment) {
        }

        @Override
        public void injectScreen(MedalHall discoverDetail) {
        }

        @Override
        public void onFeedback(Feedback feedback) {
        }

        @Override
        public void inject(ThemeManageFragment themeManageFragment) {
        }

        @Override
        public void inject(DeveloperCatalogChaptersFragment developerSourceFragment) {
        }

        @Override
        public void inject(Forum forum) {
        }

        @Override
        public void inject(History history) {
        }

        @Override
        public void onPreferencesBackup(PreferencesBackup preferencesBackup) {
        }

        @Override
        public void onHistoryFinished(HistoryFinishedAction historyFinishedAction) {
        }

        @Override
        public void injectSettings(Settings settings) {
        }

        @Override
        public void injectComponent(ActivityCenter activityCenter) {
        }

        @Override
        public void onSelectionChanged(Bookshelves bookshelfGroupFragment) {
        }

        @Override
        public void onRenameRequested(BookGroupRename bookGroupRename) {
        }

        @Override
        public void injectBaiduNetDiskLogin(BaiduNetDiskLogin baiduNetDiskLogin) {
        }

        @Override
        public void injectSearch(SearchResultsFragment developerTestFragment) {
        }

        @Override
        public void onMyBookReview(MyBookReview myBookReview) {
        }

        @Override
        public void inject(LoginMobile loginMobile) {
        }

        @Override
        public void inject(BaiduNetDiskDownloading baiduNetDiskDownloading) {
        }

        @Override
        public void injectReaderDialog(PurifyListFragment readerInfoFragment) {
        }

        @Override
        public void injectActivity(DeveloperBookDetailFragment developerPreviewFragment) {
        }

        /**
         * Second injectBook overload, chosen for a DeveloperBookFragment.
         */
        @Override
        public void injectBook(DeveloperBookFragment developerBookFragment) {
        }

        @Override
        public void injectManageSpaceFragment(ManageSpaceFragment manageSpaceFragment) {
        }

        @Override
        public void onBookSourceAction(BookSourceAction bookSourceAction) {
        }

        @Override
        public void injectManageEnvironmentFragment(
            ManageEnvironmentFragment manageEnvironmentFragment) {
        }

        @Override
        public void injectBookshelfSettings(BookshelfSettings bookshelfSettings) {
        }

        @Override
        public void injectRank(BookRankDetail bookRankDetail) {
        }

        @Override
        public void injectBookSourceAuth(BookSourceAuth bookSourceAuth) {
        }

        @Override
        public void inject(BookConverting bookConverting) {
        }

        @Override
        public void injectEditBookSource(EditBookSourceFragment editBookSourceFragment) {
        }

        @Override
        public void injectDeveloperChapter(
            DeveloperChapterFragment developerChapterFragment) {
        }

        @Override
        public void inject(DeveloperFragment developerFragment) {
        }

        @Override
        public void onLogin(WebDAVLogin webDAVLogin) {
        }

        @Override
        public void injectExcerptBookDetail(ExcerptBookDetail excerptBookDetail) {
        }

        @Override
        public void injectBookCover(BookCover bookCover) {
        }

        @Override
        public void injectFragment(ProfileFragment discoverResult) {
        }

        @Override
        public void onExp(Exp exp) {
        }

        @Override
        public void injectBrowser(BrowserFragmentComponent browserHistory) {
        }

        /**
         * Last of the overrides that set nothing. All the FragmentC methods that write a field
         * appear above the first of these.
         */
        @Override
        public void injectBookRankManager(BookRankManager bookRankManager) {
        }
      }

      /**
       * The fragment field starts null, so fragment(fragment) must be called before build().
       */
      public static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * Checked for null when set and checked for presence at build(), but FragmentC does not
         * keep it.
         */
        public Fragment fragment;

        public final SingletonComponent singletonComponent;

        public final ActivityRetainedC activityRetainedC;

        public final ActivityC activityC;

        public FragmentCBuilder(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC, ActivityC activityC) {
          this.singletonComponent = singletonComponent;
          this.activityRetainedC = activityRetainedC;
          this.activityC = activityC;
        }

        @Override
        public AppGraph build() {
          // Throws IllegalStateException if fragment(...) was never called. Otherwise it makes a
          // new FragmentC per call over the same activity, retained component and root.
          dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentC(singletonComponent, activityRetainedC, activityC, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Rejects null at once with a NullPointerException and returns this so the call can be
          // chained into build().
          this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
          return this;
        }
      }
    }

    /**
     * The activity field starts null, so activity(activity) must be called before build().
     */
    public static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      public Activity activity;

      public final SingletonComponent singletonComponent;

      public final ActivityRetainedC activityRetainedC;

      public ActivityCBuilder(SingletonComponent singletonComponent, ActivityRetainedC activityRetainedC) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedC = activityRetainedC;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // Rejects null with a NullPointerException. A later call replaces the earlier activity.
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponent build() {
        // Throws IllegalStateException if activity(...) was never called. Otherwise it makes a new
        // ActivityC, which ignores the activity after this check.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityC(singletonComponent, activityRetainedC, activity);
      }
    }
  }

  // Has no required inputs, so build() can be called at once. Every call yields a new
  // ActivityRetainedC over the same root.
  public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    /**
     * Declared to return FragmentComponent, the type ActivityRetainedC extends.
     */
    @Override
    public FragmentComponent build() {
      return new ActivityRetainedC(singletonComponent);
    }
  }

  // Collects the one module the root requires. The field is public and mutable, so the last
  // applicationContextModule(...) call wins.
  public static final class Builder {
    public dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    public Builder() {
    }

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
      applicationContextModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public ServiceComponent build() {
      // Throws IllegalStateException if no module was set. Each build() makes a new
      // SingletonComponent, and two roots share none of their memoized singletons.
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new SingletonComponent(applicationContextModule);
    }
  }
}

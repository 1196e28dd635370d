/*
 * Declares the fragment-level component as a single abstract class that implements the injector,
 * listener and entry-point interfaces of many feature packages: book details, bookshelf, book
 * sources, history, reader, themes, settings, WebDAV, cloud disk, community, discover, profile and
 * developer screens. Because one object implements them all, code holding this component can cast
 * it to whichever of these interfaces it needs. The three Hilt types at the end mark it as the
 * fragment component, give it the fragment's default ViewModel factory entry point, and tag it as
 * a generated component.
 */
package app.core;

import app.book.navigation.AuthorCollectionOfArtInjector;
import app.book.navigation.BookChangeSourceInjector;
import app.book.navigation.BookCoverInjector;
import app.book.navigation.BookDetailInjector;
import app.book.navigation.BookResourcesInjector;
import app.book.navigation.DataImageBrowserInjector;
import app.book.navigation.DataRebuildCatalogInjector;
import app.book.navigation.DataStorageInjector;
import app.bookshelf.BookGroupRenameCallback;
import app.bookshelf.BookGroupsCallback;
import app.bookshelf.BookMultipleChoiceInjector;
import app.bookshelf.BookSelectionListener;
import app.bookshelf.BookshelfInjector;
import app.bookshelf.WantToReadInjector;
import app.bookshelf.nav.BookBindingCallback;
import app.bookshelf.nav.BookCollectionActionCallback;
import app.booksource.dialog.BookSourceActionListener;
import app.booksource.dialog.RepositoryActionListener;
import app.booksource.nav.BookPolymericSourceInjector;
import app.booksource.nav.BookSourceAuthInjector;
import app.booksource.nav.BookSourceBookshelfListener;
import app.booksource.nav.BookSourceInjector;
import app.booksource.nav.BookSourceLoginListener;
import app.booksource.nav.BookSourcePropertyListener;
import app.booksource.nav.BookSourceRepositoryInjector;
import app.history.DirectedFragmentInjector;
import app.history.HistoryFragmentInjector;
import app.history.HistoryMigrateFragmentInjector;
import app.history.ReadingFragmentInjector;
import app.history.nav.HistoryFinishedHost;
import app.history.nav.HistoryReadingHost;
import app.hilt.BookConvertingInjector;
import app.baidu.download.DownloadingInjector;
import app.profile.BannerModifierListener;
import app.profile.BookBackupListener;
import app.profile.ExpHistoryListener;
import app.profile.ExpListener;
import app.profile.FeedbackListener;
import app.profile.FragmentInjector;
import app.profile.LetterInvitationListener;
import app.profile.MembershipListener;
import app.profile.MembershipRechargeListener;
import app.profile.MessagesCallback;
import app.profile.MyBookReviewCallback;
import app.profile.PreferencesBackupCallback;
import app.profile.WriteBookReviewListener;
import app.reader.inject.ReaderAppInjector;
import app.reader.inject.ReaderDialogInjector;
import app.reader.inject.ReaderExcerptInjector;
import app.reader.inject.ReaderFamilySettingsInjector;
import app.reader.inject.ReaderFlipInjector;
import app.reader.inject.ReaderFragmentInjector;
import app.reader.inject.ReaderInjector;
import app.reader.inject.ReaderSettingsDialogInjector;
import app.reader.inject.ReaderSettingsFragmentInjector;
import app.reader.inject.ReaderSettingsInjector;
import app.reader.support.CreateExcerptDialogInjector;
import app.reader.support.CreatePurifyDialogInjector;
import app.reader.support.ExcerptActionDialogInjector;
import app.reader.support.PreviewPurifyDialogInjector;
import app.reader.support.ReaderExpandDialogInjector;
import app.reader.support.ReaderPaddingSettingsDialogInjector;
import app.reader.support.ReaderSearchDialogInjector;
import app.reader.support.ShareBookDialogInjector;
import app.reader.support.ThemeActionDialogInjector;
import app.search.SearchInjector;
import app.ui.navigation.BookBuildingInjector;
import app.ui.navigation.BookRebuildDialogInjector;
import app.ui.navigation.ContentBrowserInjector;
import app.ui.navigation.ImagePreviewListener;
import app.ui2.AccountsSwitchEntryPoint;
import app.ui2.ContentEntryPoint;
import app.ui2.HomeEntryPoint;
import app.ui2.LoginEntryPoint;
import app.ui2.LoginMobileEntryPoint;
import app.ui2.LogoutCompleteEntryPoint;
import app.ui2.LogoutEntryPoint;
import app.ui2.PrivacyStatementEntryPoint;
import baidunetdisk.ui.BaiduNetDiskInjector;
import baidunetdisk.ui.BaiduNetDiskLoginCallback;
import baidunetdisk.ui.BaiduNetDiskSearchInjector;
import browser.BookFragmentInjector;
import browser.BookRankInjector;
import browser.BookRankManagerInjector;
import browser.BrowserFragmentInjector;
import browser.RankFragmentInjector;
import community.BookReviewBrowserInjector;
import community.BookReviewReportInjector;
import community.DetailInjector;
import community.ForumInjector;
import community.UserRankDetailInjector;
import developer.BrowserFragmentComponent;
import developer.CatalogFragmentInjector;
import developer.DeveloperAuthComponent;
import developer.DeveloperAuthInjector;
import developer.DeveloperBookInjector;
import developer.DeveloperBookSourceInjector;
import developer.DeveloperChapterComponent;
import developer.DeveloperFeatureBooksInjector;
import developer.DeveloperFeatureInjector;
import developer.DeveloperFragmentInjector;
import developer.DeveloperPermissionInjector;
import developer.DeveloperSearchComponent;
import developer.DeveloperSearchInjector;
import developer.EditBookSourceInjector;
import developer.FeatureFragmentInjector;
import developer.FileListFragmentComponent;
import developer.ProfileFragmentInjector;
import developer.RankDetailFragmentInjector;
import developer.RootComponent;
import developer.WebDAVFragmentComponent;
import discover.DiscoverEntryPoint;
import discover.PoolHistoryEntryPoint;
import discover.ScreenEntryPoint;
import profile.dialog.nav.BookBackupActionListener;
import profile.dialog.nav.BuyGoodsListener;
import reader.theme.ThemeActionInjector;
import reader.theme.ThemeEditInjector;
import reader.theme.ThemeManageInjector;
import reader.theme.ThemePreviewFragmentInjector;
import reader.theme.ThemeSelectInjector;
import settings.AppThemeModeSettingsListener;
import settings.AppThemeSettingsListener;
import settings.BookshelfSettingsListener;
import settings.SafeSettingsListener;
import settings.SettingsListener;
import webdav.WebDAVListener;
import webdav.WebDAVLoginListener;
import webdav.downloading.WebDAVDownloadingComponent;

/**
 * Several simple names occur in more than one package (ReaderInjector, FragmentInjector,
 * RankFragmentInjector), so the extra ones are written fully qualified. Hilt's FragmentComponent
 * is also fully qualified, because in this package the simple name would resolve to
 * app.core.FragmentComponent. Since one class implements every interface listed, two interfaces
 * that declare the same method name and parameters with different return types will not compile
 * together. Removing an interface from the list makes any cast of the component to it fail at run
 * time.
 */
public abstract class AppGraph
        implements
        AuthorCollectionOfArtInjector,
        BookChangeSourceInjector,
        BookCoverInjector,
        BookDetailInjector,
        BookResourcesInjector,
        DataImageBrowserInjector,
        DataRebuildCatalogInjector,
        DataStorageInjector,
        BookBuildingInjector,
        BookRebuildDialogInjector,
        ContentBrowserInjector,
        ImagePreviewListener,
        BookGroupRenameCallback,
        BookGroupsCallback,
        BookMultipleChoiceInjector,
        BookshelfInjector,
        BookSelectionListener,
        WantToReadInjector,
        BookBindingCallback,
        BookCollectionActionCallback,
        BookPolymericSourceInjector,
        BookSourceAuthInjector,
        BookSourceBookshelfListener,
        BookSourceLoginListener,
        BookSourcePropertyListener,
        BookSourceRepositoryInjector,
        BookSourceInjector,
        BookSourceActionListener,
        RepositoryActionListener,
        BrowserFragmentInjector,
        RankFragmentInjector,
        BookFragmentInjector,
        BookRankManagerInjector,
        BookRankInjector,
        browser.ReaderInjector,
        BaiduNetDiskLoginCallback,
        BaiduNetDiskSearchInjector,
        BaiduNetDiskInjector,
        DownloadingInjector,
        BookConvertingInjector,
        WebDAVLoginListener,
        WebDAVListener,
        WebDAVDownloadingComponent,
        BookReviewBrowserInjector,
        BookReviewReportInjector,
        DetailInjector,
        ForumInjector,
        UserRankDetailInjector,
        AccountsSwitchEntryPoint,
        HomeEntryPoint,
        LoginMobileEntryPoint,
        LoginEntryPoint,
        LogoutCompleteEntryPoint,
        LogoutEntryPoint,
        ContentEntryPoint,
        PrivacyStatementEntryPoint,
        app.ui.manage.EnvironmentFragmentInjector,
        app.ui.manage.SpaceFragmentInjector,
        BannerModifierListener,
        BookBackupListener,
        ExpHistoryListener,
        ExpListener,
        FeedbackListener,
        LetterInvitationListener,
        MembershipRechargeListener,
        MembershipListener,
        MessagesCallback,
        MyBookReviewCallback,
        PreferencesBackupCallback,
        FragmentInjector,
        WriteBookReviewListener,
        BookBackupActionListener,
        BuyGoodsListener,
        discover.FragmentInjector,
        DiscoverEntryPoint,
        ScreenEntryPoint,
        PoolHistoryEntryPoint,
        fragment.FragmentInjector,
        fragment.FragmentMembersInjector,
        ReadingFragmentInjector,
        HistoryMigrateFragmentInjector,
        DirectedFragmentInjector,
        HistoryFragmentInjector,
        HistoryFinishedHost,
        HistoryReadingHost,
        ReaderSettingsInjector,
        ReaderExcerptInjector,
        ReaderFamilySettingsInjector,
        ReaderFlipInjector,
        ReaderFragmentInjector,
        ReaderAppInjector,
        ReaderInjector,
        ReaderDialogInjector,
        ReaderSettingsDialogInjector,
        ReaderSettingsFragmentInjector,
        CreateExcerptDialogInjector,
        CreatePurifyDialogInjector,
        ExcerptActionDialogInjector,
        PreviewPurifyDialogInjector,
        ReaderExpandDialogInjector,
        ReaderPaddingSettingsDialogInjector,
        ReaderSearchDialogInjector,
        ShareBookDialogInjector,
        ThemeActionDialogInjector,
        ThemeEditInjector,
        ThemeSelectInjector,
        ThemeManageInjector,
        ThemePreviewFragmentInjector,
        ThemeActionInjector,
        SearchInjector,
        AppThemeModeSettingsListener,
        AppThemeSettingsListener,
        BookshelfSettingsListener,
        SafeSettingsListener,
        SettingsListener,
        DeveloperAuthComponent,
        RootComponent,
        DeveloperBookInjector,
        DeveloperFeatureInjector,
        FeatureFragmentInjector,
        CatalogFragmentInjector,
        FileListFragmentComponent,
        DeveloperChapterComponent,
        DeveloperBookSourceInjector,
        DeveloperFeatureBooksInjector,
        DeveloperFragmentInjector,
        WebDAVFragmentComponent,
        DeveloperPermissionInjector,
        DeveloperAuthInjector,
        ProfileFragmentInjector,
        developer.RankFragmentInjector,
        RankDetailFragmentInjector,
        BrowserFragmentComponent,
        DeveloperSearchComponent,
        DeveloperSearchInjector,
        EditBookSourceInjector,

        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}

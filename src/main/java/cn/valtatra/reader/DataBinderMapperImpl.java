/*
 * Turns an inflated Android layout into its data-binding object. getDataBinder takes a resource
 * layout id and maps it through INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 105. It
 * then hands that number to one of three bind methods, chosen by blocks of fifty. Each bind method
 * checks the root view's tag against the single tag string expected for that layout, then
 * constructs the matching binding class, or throws IllegalArgumentException on a mismatch.
 * getLayoutId goes the other way, from a tag string to a resource id through LayoutIdMap, and
 * convertBrIdToString turns a numeric variable id into its name through InnerBrLookup. All tables
 * are static, filled during class initialization and shared by every instance, so the internal
 * constants, the table entries, the tag literals and the switch cases must be kept in step with
 * one another.
 */
package cn.valtatra.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.databinding.AppThemeModeSettingsBindingImpl;
import cn.valtatra.reader.databinding.BaiduBindingImpl;
import cn.valtatra.reader.databinding.BaiduFileItemBindingImpl;
import cn.valtatra.reader.databinding.BaiduSearchBindingImpl;
import cn.valtatra.reader.databinding.BookBackupItemBindingImpl;
import cn.valtatra.reader.databinding.BookBindingImpl;
import cn.valtatra.reader.databinding.BookCommentItemBindingImpl;
import cn.valtatra.reader.databinding.BookDetailBindingImpl;
import cn.valtatra.reader.databinding.BookDetailCommentItemBindingImpl;
import cn.valtatra.reader.databinding.BookGridCollectionItemBindingImpl;
import cn.valtatra.reader.databinding.BookGridItemBindingImpl;
import cn.valtatra.reader.databinding.BookInfoItemBindingImpl;
import cn.valtatra.reader.databinding.BookListItemBindingImpl;
import cn.valtatra.reader.databinding.BookMultipleChoiceItemBindingImpl;
import cn.valtatra.reader.databinding.BookNoPaddingItemBindingImpl;
import cn.valtatra.reader.databinding.BookRankItemBindingImpl;
import cn.valtatra.reader.databinding.BookResourceItemBindingImpl;
import cn.valtatra.reader.databinding.BookResourceItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.BookReviewBrowserBindingImpl;
import cn.valtatra.reader.databinding.BookReviewItemBindingImpl;
import cn.valtatra.reader.databinding.BookSourceItemBindingImpl;
import cn.valtatra.reader.databinding.BookSourceItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.BookSourceRepositoryItemBindingImpl;
import cn.valtatra.reader.databinding.BookSourceRepositoryItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.BookUpdateResultItemBindingImpl;
import cn.valtatra.reader.databinding.BookWantItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.BookmarkContentItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.BookmarkItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.BookshelfSettingsLayoutBindingImpl;
import cn.valtatra.reader.databinding.BrowserBindingImpl;
import cn.valtatra.reader.databinding.CreateExcerptLayoutBindingImpl;
import cn.valtatra.reader.databinding.CreatePurifyLayoutBindingImpl;
import cn.valtatra.reader.databinding.DeveloperBooksourceLayoutBindingImpl;
import cn.valtatra.reader.databinding.DeveloperCompatLayoutBindingImpl;
import cn.valtatra.reader.databinding.DeveloperLayoutBindingImpl;
import cn.valtatra.reader.databinding.DeveloperProfileLayoutBindingImpl;
import cn.valtatra.reader.databinding.DeveloperSearchLayoutBindingImpl;
import cn.valtatra.reader.databinding.DeveoperBookDetailLayoutBindingImpl;
import cn.valtatra.reader.databinding.ExcerptActionBindingImpl;
import cn.valtatra.reader.databinding.ExcerptBookDetailBindingImpl;
import cn.valtatra.reader.databinding.ExcerptBookItemBindingImpl;
import cn.valtatra.reader.databinding.ExcerptItemBindingImpl;
import cn.valtatra.reader.databinding.ExcerptItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.ExcerptWithTypefaceItemBindingImpl;
import cn.valtatra.reader.databinding.ExpBindingImpl;
import cn.valtatra.reader.databinding.FlipItemBindingImpl;
import cn.valtatra.reader.databinding.GameCenterLayoutBindingImpl;
import cn.valtatra.reader.databinding.GameHistoryItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.GameItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.LoginBindingImpl;
import cn.valtatra.reader.databinding.LoginMobileBindingImpl;
import cn.valtatra.reader.databinding.MarkdownBackCoverBindingImpl;
import cn.valtatra.reader.databinding.MarkdownCoverBindingImpl;
import cn.valtatra.reader.databinding.MarkdownErrorBindingImpl;
import cn.valtatra.reader.databinding.MarkdownItemBindingImpl;
import cn.valtatra.reader.databinding.MarkdownVerticalItemBindingImpl;
import cn.valtatra.reader.databinding.MedalItemBindingImpl;
import cn.valtatra.reader.databinding.NoticeInvitationItemBindingImpl;
import cn.valtatra.reader.databinding.NoticeItemBindingImpl;
import cn.valtatra.reader.databinding.OldHistoryItemBindingImpl;
import cn.valtatra.reader.databinding.PolymericItemBindingImpl;
import cn.valtatra.reader.databinding.PoolItemBindingImpl;
import cn.valtatra.reader.databinding.PreviewPurifyLayoutBindingImpl;
import cn.valtatra.reader.databinding.ProfileBindingImpl;
import cn.valtatra.reader.databinding.PropertyFeatureItemBindingImpl;
import cn.valtatra.reader.databinding.PropertyPermissionItemBindingImpl;
import cn.valtatra.reader.databinding.PropertyProfileItemBindingImpl;
import cn.valtatra.reader.databinding.PurifyItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.RankCategoryItemBindingImpl;
import cn.valtatra.reader.databinding.RankItemBindingImpl;
import cn.valtatra.reader.databinding.RankUserItemBindingImpl;
import cn.valtatra.reader.databinding.ReadFinishedItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.ReadRecordItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.ReaderBindingImpl;
import cn.valtatra.reader.databinding.ReaderBookmarkLayoutBindingImpl;
import cn.valtatra.reader.databinding.ReaderCatalogBindingImpl;
import cn.valtatra.reader.databinding.ReaderComplexLayoutBindingImpl;
import cn.valtatra.reader.databinding.ReaderExcerptBindingImpl;
import cn.valtatra.reader.databinding.ReaderExpandDialogBindingImpl;
import cn.valtatra.reader.databinding.ReaderMenuBindingImpl;
import cn.valtatra.reader.databinding.ReaderPaddingSettingsBindingImpl;
import cn.valtatra.reader.databinding.ReaderProgressBindingImpl;
import cn.valtatra.reader.databinding.ReaderPurifyItemBindingImpl;
import cn.valtatra.reader.databinding.ReaderQuickSettingsBindingImpl;
import cn.valtatra.reader.databinding.ReaderQuickSettingsItemBindingImpl;
import cn.valtatra.reader.databinding.ReaderSearchBindingImpl;
import cn.valtatra.reader.databinding.ReaderSearchResultItemBindingImpl;
import cn.valtatra.reader.databinding.ReaderSettingsBindingImpl;
import cn.valtatra.reader.databinding.SafeSettingsBindingImpl;
import cn.valtatra.reader.databinding.SearchResultItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.SettingsBindingImpl;
import cn.valtatra.reader.databinding.SettingsSwitchItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.ShareBookLayoutBindingImpl;
import cn.valtatra.reader.databinding.ThemeActionBindingImpl;
import cn.valtatra.reader.databinding.ThemeEditBindingImpl;
import cn.valtatra.reader.databinding.ThemeItemBindingImpl;
import cn.valtatra.reader.databinding.ThemePreviewBindingImpl;
import cn.valtatra.reader.databinding.ThemeStoreItemBindingImpl;
import cn.valtatra.reader.databinding.ThemeStoreItemLayoutBindingImpl;
import cn.valtatra.reader.databinding.TicketPayLayoutBindingImpl;
import cn.valtatra.reader.databinding.UserItemBindingImpl;
import cn.valtatra.reader.databinding.WebdavFileItemBindingImpl;
import cn.valtatra.reader.databinding.WriteBookReviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract for this module's layouts. It holds no per-instance
 * state, so any number of instances behave the same and read the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps resource layout ids to the internal ids used below
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  /**
   * Nothing to initialize per instance. Every table is static and is filled during class
   * initialization, which the JVM finishes before any constructor of the class can run.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Handles internal ids 1 to 50, from app_theme_mode_settings through login. For a matched id it
   * accepts only the tag written for that layout. For example, id 5 needs "layout/book_0" and
   * yields a BookBindingImpl. Any other tag, null included, raises IllegalArgumentException naming
   * the layout and the tag received. An id outside 1 to 50 matches no case and returns null rather
   * than throwing.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // The case labels are the private constants declared further down. They are compile-time
    // constants, so declaring them after this method is legal, and the switch compares plain int
    // values.
    switch(internalId) {
      case  LAYOUT_APPTHEMEMODESETTINGS: {
        // equals is called on the string literal, not on the tag. A null tag therefore gives false
        // instead of a NullPointerException and ends in the throw below. A tag that is not a
        // String also gives false.
        if ("layout/app_theme_mode_settings_0".equals(tag)) {
          return new AppThemeModeSettingsBindingImpl(bindingComponent, view);
        }
        // Reached when the layout id was recognised but the view's tag differs, for example a tag
        // that belongs to another layout or carries another numeric suffix. String concatenation
        // prints a null tag as "null", so the message is always built.
        throw new IllegalArgumentException("The tag for app_theme_mode_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDU: {
        if ("layout/baidu_0".equals(tag)) {
          return new BaiduBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for baidu is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUFILEITEM: {
        if ("layout/baidu_file_item_0".equals(tag)) {
          return new BaiduFileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for baidu_file_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BAIDUSEARCH: {
        if ("layout/baidu_search_0".equals(tag)) {
          return new BaiduSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for baidu_search is invalid. Received: " + tag);
      }
      // Internal id 5 reaches here only through the R.layout.book entry in
      // INTERNAL_LAYOUT_ID_LOOKUP. The tag literal here and the "layout/book_0" key in LayoutIdMap
      // name the same layout, so getLayoutId("layout/book_0") and this case agree on
      // R.layout.book.
      case  LAYOUT_BOOK: {
        if ("layout/book_0".equals(tag)) {
          return new BookBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKBACKUPITEM: {
        if ("layout/book_backup_item_0".equals(tag)) {
          return new BookBackupItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_backup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKCOMMENTITEM: {
        if ("layout/book_comment_item_0".equals(tag)) {
          return new BookCommentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_comment_item is invalid. Received: " + tag);
      }
      // The match is on the whole string. "layout/book_detail_comment_item_0" shares a prefix with
      // this tag but is not equal to it, so a view tagged for the comment item never builds a
      // BookDetailBindingImpl here; it is handled by the case for id 9.
      case  LAYOUT_BOOKDETAIL: {
        if ("layout/book_detail_0".equals(tag)) {
          return new BookDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKDETAILCOMMENTITEM: {
        if ("layout/book_detail_comment_item_0".equals(tag)) {
          return new BookDetailCommentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_detail_comment_item is invalid. Received: " + tag);
      }
      // book_grid_collection_item and book_grid_item are separate layouts with separate internal
      // ids 10 and 11 and separate binding classes. Swapping their tag literals would make each
      // case reject its own views.
      case  LAYOUT_BOOKGRIDCOLLECTIONITEM: {
        if ("layout/book_grid_collection_item_0".equals(tag)) {
          return new BookGridCollectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_grid_collection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKGRIDITEM: {
        if ("layout/book_grid_item_0".equals(tag)) {
          return new BookGridItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINFOITEM: {
        if ("layout/book_info_item_0".equals(tag)) {
          return new BookInfoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKLISTITEM: {
        if ("layout/book_list_item_0".equals(tag)) {
          return new BookListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKMULTIPLECHOICEITEM: {
        if ("layout/book_multiple_choice_item_0".equals(tag)) {
          return new BookMultipleChoiceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_multiple_choice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKNOPADDINGITEM: {
        if ("layout/book_no_padding_item_0".equals(tag)) {
          return new BookNoPaddingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_no_padding_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKRANKITEM: {
        if ("layout/book_rank_item_0".equals(tag)) {
          return new BookRankItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_rank_item is invalid. Received: " + tag);
      }
      // book_resource_item and book_resource_item_layout (ids 17 and 18) build two different
      // binding classes. The same pairing of an item and an item_layout with distinct classes
      // holds for book_source_item at ids 21 and 22 and for book_source_repository_item at ids 23
      // and 24.
      case  LAYOUT_BOOKRESOURCEITEM: {
        if ("layout/book_resource_item_0".equals(tag)) {
          return new BookResourceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_resource_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKRESOURCEITEMLAYOUT: {
        if ("layout/book_resource_item_layout_0".equals(tag)) {
          return new BookResourceItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_resource_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKREVIEWBROWSER: {
        if ("layout/book_review_browser_0".equals(tag)) {
          return new BookReviewBrowserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_review_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKREVIEWITEM: {
        if ("layout/book_review_item_0".equals(tag)) {
          return new BookReviewItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_review_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKSOURCEITEM: {
        if ("layout/book_source_item_0".equals(tag)) {
          return new BookSourceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_source_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKSOURCEITEMLAYOUT: {
        if ("layout/book_source_item_layout_0".equals(tag)) {
          return new BookSourceItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_source_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKSOURCEREPOSITORYITEM: {
        if ("layout/book_source_repository_item_0".equals(tag)) {
          return new BookSourceRepositoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_source_repository_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKSOURCEREPOSITORYITEMLAYOUT: {
        if ("layout/book_source_repository_item_layout_0".equals(tag)) {
          return new BookSourceRepositoryItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_source_repository_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKUPDATERESULTITEM: {
        if ("layout/book_update_result_item_0".equals(tag)) {
          return new BookUpdateResultItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_update_result_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKWANTITEMLAYOUT: {
        if ("layout/book_want_item_layout_0".equals(tag)) {
          return new BookWantItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for book_want_item_layout is invalid. Received: " + tag);
      }
      // The bookmark layouts follow book_want_item_layout because the ids run in code-point order
      // of the layout names, and '_' sorts before 'm'. Only the grouping by fifty depends on the
      // numeric values.
      case  LAYOUT_BOOKMARKCONTENTITEMLAYOUT: {
        if ("layout/bookmark_content_item_layout_0".equals(tag)) {
          return new BookmarkContentItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_content_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKMARKITEMLAYOUT: {
        if ("layout/bookmark_item_layout_0".equals(tag)) {
          return new BookmarkItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bookmark_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKSHELFSETTINGSLAYOUT: {
        if ("layout/bookshelf_settings_layout_0".equals(tag)) {
          return new BookshelfSettingsLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bookshelf_settings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BROWSER: {
        if ("layout/browser_0".equals(tag)) {
          return new BrowserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for browser is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEEXCERPTLAYOUT: {
        if ("layout/create_excerpt_layout_0".equals(tag)) {
          return new CreateExcerptLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for create_excerpt_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATEPURIFYLAYOUT: {
        if ("layout/create_purify_layout_0".equals(tag)) {
          return new CreatePurifyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for create_purify_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVELOPERBOOKSOURCELAYOUT: {
        if ("layout/developer_booksource_layout_0".equals(tag)) {
          return new DeveloperBooksourceLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for developer_booksource_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVELOPERCOMPATLAYOUT: {
        if ("layout/developer_compat_layout_0".equals(tag)) {
          return new DeveloperCompatLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for developer_compat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVELOPERLAYOUT: {
        if ("layout/developer_layout_0".equals(tag)) {
          return new DeveloperLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for developer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVELOPERPROFILELAYOUT: {
        if ("layout/developer_profile_layout_0".equals(tag)) {
          return new DeveloperProfileLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for developer_profile_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVELOPERSEARCHLAYOUT: {
        if ("layout/developer_search_layout_0".equals(tag)) {
          return new DeveloperSearchLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for developer_search_layout is invalid. Received: " + tag);
      }
      // The tag literal, the R.layout name, the constant and the binding class all carry the same
      // spelling deveoper. Changing one of them without the others breaks the equality test or the
      // lookup that leads here.
      case  LAYOUT_DEVEOPERBOOKDETAILLAYOUT: {
        if ("layout/deveoper_book_detail_layout_0".equals(tag)) {
          return new DeveoperBookDetailLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for deveoper_book_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCERPTACTION: {
        if ("layout/excerpt_action_0".equals(tag)) {
          return new ExcerptActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for excerpt_action is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCERPTBOOKDETAIL: {
        if ("layout/excerpt_book_detail_0".equals(tag)) {
          return new ExcerptBookDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for excerpt_book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCERPTBOOKITEM: {
        if ("layout/excerpt_book_item_0".equals(tag)) {
          return new ExcerptBookItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for excerpt_book_item is invalid. Received: " + tag);
      }
      // excerpt_item (id 42) and excerpt_item_layout (id 43) construct different classes,
      // ExcerptItemBindingImpl and ExcerptItemLayoutBindingImpl, even though the names differ only
      // by the suffix.
      case  LAYOUT_EXCERPTITEM: {
        if ("layout/excerpt_item_0".equals(tag)) {
          return new ExcerptItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for excerpt_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCERPTITEMLAYOUT: {
        if ("layout/excerpt_item_layout_0".equals(tag)) {
          return new ExcerptItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for excerpt_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EXCERPTWITHTYPEFACEITEM: {
        if ("layout/excerpt_with_typeface_item_0".equals(tag)) {
          return new ExcerptWithTypefaceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for excerpt_with_typeface_item is invalid. Received: " + tag);
      }
      // Id 45. Like every case, the constructor receives the same bindingComponent and root view
      // that getDataBinder was given. Nothing is cached, so each call returns a new binding
      // object.
      case  LAYOUT_EXP: {
        if ("layout/exp_0".equals(tag)) {
          return new ExpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exp is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIPITEM: {
        if ("layout/flip_item_0".equals(tag)) {
          return new FlipItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flip_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECENTERLAYOUT: {
        if ("layout/game_center_layout_0".equals(tag)) {
          return new GameCenterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_center_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHISTORYITEMLAYOUT: {
        if ("layout/game_history_item_layout_0".equals(tag)) {
          return new GameHistoryItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_history_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEITEMLAYOUT: {
        if ("layout/game_item_layout_0".equals(tag)) {
          return new GameItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_item_layout is invalid. Received: " + tag);
      }
      // Id 50, the last one in this group: (50 - 1) / 50 = 0 sends it here. A layout inserted
      // before it would shift login to 51 and into bindSecondGroup, and this case would then have
      // to move with it.
      case  LAYOUT_LOGIN: {
        if ("layout/login_0".equals(tag)) {
          return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of 1 to 50. getDataBinder never routes such an id
    // here, but a direct caller gets null, not an exception.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, from login_mobile through theme_store_item, under the same
   * rule: exact tag match builds the binding, otherwise IllegalArgumentException. An id outside
   * that range returns null. For example, reader is id 76, and (76 - 1) / 50 = 1 routes it here.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first id of this group, since (51 - 1) / 50 = 1.
      case  LAYOUT_LOGINMOBILE: {
        if ("layout/login_mobile_0".equals(tag)) {
          return new LoginMobileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKDOWNBACKCOVER: {
        if ("layout/markdown_back_cover_0".equals(tag)) {
          return new MarkdownBackCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_back_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKDOWNCOVER: {
        if ("layout/markdown_cover_0".equals(tag)) {
          return new MarkdownCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_cover is invalid. Received: " + tag);
      }
      // Each markdown case checks its own tag literal, so a view tagged "layout/markdown_cover_0"
      // fails here and is accepted only by the case for id 53.
      case  LAYOUT_MARKDOWNERROR: {
        if ("layout/markdown_error_0".equals(tag)) {
          return new MarkdownErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_error is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKDOWNITEM: {
        if ("layout/markdown_item_0".equals(tag)) {
          return new MarkdownItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_item is invalid. Received: " + tag);
      }
      // This case accepts the markdown_item_layout tag but constructs MarkdownItemBindingImpl, the
      // same class as the markdown_item case. Both layouts are therefore bound by that one class,
      // and a change to its constructor or fields reaches both.
      case  LAYOUT_MARKDOWNITEMLAYOUT: {
        if ("layout/markdown_item_layout_0".equals(tag)) {
          return new MarkdownItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MARKDOWNVERTICALITEM: {
        if ("layout/markdown_vertical_item_0".equals(tag)) {
          return new MarkdownVerticalItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_vertical_item is invalid. Received: " + tag);
      }
      // As with the pair above, the markdown_vertical_item_layout tag leads to
      // MarkdownVerticalItemBindingImpl, the class also used for markdown_vertical_item at id 57.
      case  LAYOUT_MARKDOWNVERTICALITEMLAYOUT: {
        if ("layout/markdown_vertical_item_layout_0".equals(tag)) {
          return new MarkdownVerticalItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for markdown_vertical_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDALITEM: {
        if ("layout/medal_item_0".equals(tag)) {
          return new MedalItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for medal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEINVITATIONITEM: {
        if ("layout/notice_invitation_item_0".equals(tag)) {
          return new NoticeInvitationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notice_invitation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTICEITEM: {
        if ("layout/notice_item_0".equals(tag)) {
          return new NoticeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notice_item is invalid. Received: " + tag);
      }
      // Id 62. The message text uses the layout name without the "layout/" prefix or the "_0"
      // suffix, while the check needs the full tag.
      case  LAYOUT_OLDHISTORYITEM: {
        if ("layout/old_history_item_0".equals(tag)) {
          return new OldHistoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for old_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POLYMERICITEM: {
        if ("layout/polymeric_item_0".equals(tag)) {
          return new PolymericItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for polymeric_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POOLITEM: {
        if ("layout/pool_item_0".equals(tag)) {
          return new PoolItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pool_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PREVIEWPURIFYLAYOUT: {
        if ("layout/preview_purify_layout_0".equals(tag)) {
          return new PreviewPurifyLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preview_purify_layout is invalid. Received: " + tag);
      }
      // Id 66. Of the layouts here, only this one's tag is exactly "layout/profile_0"; the
      // property_profile_item and developer_profile_layout tags differ and go to their own cases.
      case  LAYOUT_PROFILE: {
        if ("layout/profile_0".equals(tag)) {
          return new ProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
      }
      case  LAYOUT_PROPERTYFEATUREITEM: {
        if ("layout/property_feature_item_0".equals(tag)) {
          return new PropertyFeatureItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for property_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROPERTYPERMISSIONITEM: {
        if ("layout/property_permission_item_0".equals(tag)) {
          return new PropertyPermissionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for property_permission_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROPERTYPROFILEITEM: {
        if ("layout/property_profile_item_0".equals(tag)) {
          return new PropertyProfileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for property_profile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PURIFYITEMLAYOUT: {
        if ("layout/purify_item_layout_0".equals(tag)) {
          return new PurifyItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for purify_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKCATEGORYITEM: {
        if ("layout/rank_category_item_0".equals(tag)) {
          return new RankCategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rank_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKITEM: {
        if ("layout/rank_item_0".equals(tag)) {
          return new RankItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rank_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RANKUSERITEM: {
        if ("layout/rank_user_item_0".equals(tag)) {
          return new RankUserItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rank_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_READFINISHEDITEMLAYOUT: {
        if ("layout/read_finished_item_layout_0".equals(tag)) {
          return new ReadFinishedItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for read_finished_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_READRECORDITEMLAYOUT: {
        if ("layout/read_record_item_layout_0".equals(tag)) {
          return new ReadRecordItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for read_record_item_layout is invalid. Received: " + tag);
      }
      // Worked path: R.layout.reader → INTERNAL_LAYOUT_ID_LOOKUP → 76 → (76 - 1) / 50 = 1 →
      // bindSecondGroup → this case. The view tag must be "layout/reader_0" to produce a
      // ReaderBindingImpl.
      case  LAYOUT_READER: {
        if ("layout/reader_0".equals(tag)) {
          return new ReaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader is invalid. Received: " + tag);
      }
      case  LAYOUT_READERBOOKMARKLAYOUT: {
        if ("layout/reader_bookmark_layout_0".equals(tag)) {
          return new ReaderBookmarkLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_bookmark_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_READERCATALOG: {
        if ("layout/reader_catalog_0".equals(tag)) {
          return new ReaderCatalogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_READERCOMPLEXLAYOUT: {
        if ("layout/reader_complex_layout_0".equals(tag)) {
          return new ReaderComplexLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_complex_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_READEREXCERPT: {
        if ("layout/reader_excerpt_0".equals(tag)) {
          return new ReaderExcerptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_excerpt is invalid. Received: " + tag);
      }
      case  LAYOUT_READEREXPANDDIALOG: {
        if ("layout/reader_expand_dialog_0".equals(tag)) {
          return new ReaderExpandDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_expand_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_READERMENU: {
        if ("layout/reader_menu_0".equals(tag)) {
          return new ReaderMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_READERPADDINGSETTINGS: {
        if ("layout/reader_padding_settings_0".equals(tag)) {
          return new ReaderPaddingSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_padding_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_READERPROGRESS: {
        if ("layout/reader_progress_0".equals(tag)) {
          return new ReaderProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_READERPURIFYITEM: {
        if ("layout/reader_purify_item_0".equals(tag)) {
          return new ReaderPurifyItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_purify_item is invalid. Received: " + tag);
      }
      // reader_quick_settings (id 86) and reader_quick_settings_item (id 87) are distinct layouts
      // with distinct classes. The full-string match keeps the item tag from being taken by this
      // case.
      case  LAYOUT_READERQUICKSETTINGS: {
        if ("layout/reader_quick_settings_0".equals(tag)) {
          return new ReaderQuickSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_quick_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_READERQUICKSETTINGSITEM: {
        if ("layout/reader_quick_settings_item_0".equals(tag)) {
          return new ReaderQuickSettingsItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_quick_settings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_READERSEARCH: {
        if ("layout/reader_search_0".equals(tag)) {
          return new ReaderSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_search is invalid. Received: " + tag);
      }
      case  LAYOUT_READERSEARCHRESULTITEM: {
        if ("layout/reader_search_result_item_0".equals(tag)) {
          return new ReaderSearchResultItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_search_result_item is invalid. Received: " + tag);
      }
      case  LAYOUT_READERSETTINGS: {
        if ("layout/reader_settings_0".equals(tag)) {
          return new ReaderSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reader_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFESETTINGS: {
        if ("layout/safe_settings_0".equals(tag)) {
          return new SafeSettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for safe_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTITEMLAYOUT: {
        if ("layout/search_result_item_layout_0".equals(tag)) {
          return new SearchResultItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_result_item_layout is invalid. Received: " + tag);
      }
      // Id 93. A view tagged "layout/settings_switch_item_layout_0" does not match here and is
      // handled at id 94.
      case  LAYOUT_SETTINGS: {
        if ("layout/settings_0".equals(tag)) {
          return new SettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSWITCHITEMLAYOUT: {
        if ("layout/settings_switch_item_layout_0".equals(tag)) {
          return new SettingsSwitchItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_switch_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREBOOKLAYOUT: {
        if ("layout/share_book_layout_0".equals(tag)) {
          return new ShareBookLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_book_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMEACTION: {
        if ("layout/theme_action_0".equals(tag)) {
          return new ThemeActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for theme_action is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMEEDIT: {
        if ("layout/theme_edit_0".equals(tag)) {
          return new ThemeEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for theme_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMEITEM: {
        if ("layout/theme_item_0".equals(tag)) {
          return new ThemeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for theme_item is invalid. Received: " + tag);
      }
      case  LAYOUT_THEMEPREVIEW: {
        if ("layout/theme_preview_0".equals(tag)) {
          return new ThemePreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for theme_preview is invalid. Received: " + tag);
      }
      // Id 100, the last id of this group, since (100 - 1) / 50 = 1. theme_store_item_layout at
      // 101 already belongs to bindThirdGroup.
      case  LAYOUT_THEMESTOREITEM: {
        if ("layout/theme_store_item_0".equals(tag)) {
          return new ThemeStoreItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for theme_store_item is invalid. Received: " + tag);
      }
    }
    // Returned for any internalId outside 51 to 100.
    return null;
  }

  /**
   * Handles internal ids 101 to 105, from theme_store_item_layout through write_book_review. A new
   * layout given id 106 to 150 would still fall into this group because (id - 1) / 50 = 2; an id
   * of 151 or more would need another group and another case in getDataBinder.
   */
  public final ViewDataBinding bindThirdGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first of this group, since (101 - 1) / 50 = 2.
      case  LAYOUT_THEMESTOREITEMLAYOUT: {
        if ("layout/theme_store_item_layout_0".equals(tag)) {
          return new ThemeStoreItemLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for theme_store_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TICKETPAYLAYOUT: {
        if ("layout/ticket_pay_layout_0".equals(tag)) {
          return new TicketPayLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_pay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERITEM: {
        if ("layout/user_item_0".equals(tag)) {
          return new UserItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBDAVFILEITEM: {
        if ("layout/webdav_file_item_0".equals(tag)) {
          return new WebdavFileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webdav_file_item is invalid. Received: " + tag);
      }
      // Id 105, the highest internal id in use, which matches the capacities given to
      // INTERNAL_LAYOUT_ID_LOOKUP and LayoutIdMap.tagToId.
      case  LAYOUT_WRITEBOOKREVIEW: {
        if ("layout/write_book_review_0".equals(tag)) {
          return new WriteBookReviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for write_book_review is invalid. Received: " + tag);
      }
    }
    // Returned for any internalId outside 101 to 105.
    return null;
  }

  /**
   * Internal ids start at 1 and run without gaps in code-point order of the layout names. 0 stays
   * unused because INTERNAL_LAYOUT_ID_LOOKUP answers 0 for a missing key and getDataBinder treats
   * anything not above 0 as unknown.
   */
  private static final int LAYOUT_APPTHEMEMODESETTINGS = 1;

  private static final int LAYOUT_BAIDU = 2;

  private static final int LAYOUT_BAIDUFILEITEM = 3;

  private static final int LAYOUT_BAIDUSEARCH = 4;

  private static final int LAYOUT_BOOK = 5;

  private static final int LAYOUT_BOOKBACKUPITEM = 6;

  private static final int LAYOUT_BOOKCOMMENTITEM = 7;

  private static final int LAYOUT_BOOKDETAIL = 8;

  private static final int LAYOUT_BOOKDETAILCOMMENTITEM = 9;

  private static final int LAYOUT_BOOKGRIDCOLLECTIONITEM = 10;

  private static final int LAYOUT_BOOKGRIDITEM = 11;

  private static final int LAYOUT_BOOKINFOITEM = 12;

  private static final int LAYOUT_BOOKLISTITEM = 13;

  private static final int LAYOUT_BOOKMULTIPLECHOICEITEM = 14;

  private static final int LAYOUT_BOOKNOPADDINGITEM = 15;

  private static final int LAYOUT_BOOKRANKITEM = 16;

  private static final int LAYOUT_BOOKRESOURCEITEM = 17;

  private static final int LAYOUT_BOOKRESOURCEITEMLAYOUT = 18;

  private static final int LAYOUT_BOOKREVIEWBROWSER = 19;

  private static final int LAYOUT_BOOKREVIEWITEM = 20;

  private static final int LAYOUT_BOOKSOURCEITEM = 21;

  private static final int LAYOUT_BOOKSOURCEITEMLAYOUT = 22;

  private static final int LAYOUT_BOOKSOURCEREPOSITORYITEM = 23;

  private static final int LAYOUT_BOOKSOURCEREPOSITORYITEMLAYOUT = 24;

  private static final int LAYOUT_BOOKUPDATERESULTITEM = 25;

  private static final int LAYOUT_BOOKWANTITEMLAYOUT = 26;

  private static final int LAYOUT_BOOKMARKCONTENTITEMLAYOUT = 27;

  private static final int LAYOUT_BOOKMARKITEMLAYOUT = 28;

  private static final int LAYOUT_BOOKSHELFSETTINGSLAYOUT = 29;

  private static final int LAYOUT_BROWSER = 30;

  private static final int LAYOUT_CREATEEXCERPTLAYOUT = 31;

  private static final int LAYOUT_CREATEPURIFYLAYOUT = 32;

  private static final int LAYOUT_DEVELOPERBOOKSOURCELAYOUT = 33;

  private static final int LAYOUT_DEVELOPERCOMPATLAYOUT = 34;

  private static final int LAYOUT_DEVELOPERLAYOUT = 35;

  private static final int LAYOUT_DEVELOPERPROFILELAYOUT = 36;

  private static final int LAYOUT_DEVELOPERSEARCHLAYOUT = 37;

  private static final int LAYOUT_DEVEOPERBOOKDETAILLAYOUT = 38;

  private static final int LAYOUT_EXCERPTACTION = 39;

  private static final int LAYOUT_EXCERPTBOOKDETAIL = 40;

  private static final int LAYOUT_EXCERPTBOOKITEM = 41;

  private static final int LAYOUT_EXCERPTITEM = 42;

  private static final int LAYOUT_EXCERPTITEMLAYOUT = 43;

  private static final int LAYOUT_EXCERPTWITHTYPEFACEITEM = 44;

  private static final int LAYOUT_EXP = 45;

  private static final int LAYOUT_FLIPITEM = 46;

  private static final int LAYOUT_GAMECENTERLAYOUT = 47;

  private static final int LAYOUT_GAMEHISTORYITEMLAYOUT = 48;

  private static final int LAYOUT_GAMEITEMLAYOUT = 49;

  /**
   * 50 closes the first block; ids up to here are dispatched to bindFirstGroup.
   */
  private static final int LAYOUT_LOGIN = 50;

  /**
   * 51 opens the second block handled by bindSecondGroup.
   */
  private static final int LAYOUT_LOGINMOBILE = 51;

  private static final int LAYOUT_MARKDOWNBACKCOVER = 52;

  private static final int LAYOUT_MARKDOWNCOVER = 53;

  private static final int LAYOUT_MARKDOWNERROR = 54;

  private static final int LAYOUT_MARKDOWNITEM = 55;

  private static final int LAYOUT_MARKDOWNITEMLAYOUT = 56;

  private static final int LAYOUT_MARKDOWNVERTICALITEM = 57;

  private static final int LAYOUT_MARKDOWNVERTICALITEMLAYOUT = 58;

  private static final int LAYOUT_MEDALITEM = 59;

  private static final int LAYOUT_NOTICEINVITATIONITEM = 60;

  private static final int LAYOUT_NOTICEITEM = 61;

  private static final int LAYOUT_OLDHISTORYITEM = 62;

  private static final int LAYOUT_POLYMERICITEM = 63;

  private static final int LAYOUT_POOLITEM = 64;

  private static final int LAYOUT_PREVIEWPURIFYLAYOUT = 65;

  private static final int LAYOUT_PROFILE = 66;

  private static final int LAYOUT_PROPERTYFEATUREITEM = 67;

  private static final int LAYOUT_PROPERTYPERMISSIONITEM = 68;

  private static final int LAYOUT_PROPERTYPROFILEITEM = 69;

  private static final int LAYOUT_PURIFYITEMLAYOUT = 70;

  private static final int LAYOUT_RANKCATEGORYITEM = 71;

  private static final int LAYOUT_RANKITEM = 72;

  private static final int LAYOUT_RANKUSERITEM = 73;

  private static final int LAYOUT_READFINISHEDITEMLAYOUT = 74;

  private static final int LAYOUT_READRECORDITEMLAYOUT = 75;

  private static final int LAYOUT_READER = 76;

  private static final int LAYOUT_READERBOOKMARKLAYOUT = 77;

  private static final int LAYOUT_READERCATALOG = 78;

  private static final int LAYOUT_READERCOMPLEXLAYOUT = 79;

  private static final int LAYOUT_READEREXCERPT = 80;

  private static final int LAYOUT_READEREXPANDDIALOG = 81;

  private static final int LAYOUT_READERMENU = 82;

  private static final int LAYOUT_READERPADDINGSETTINGS = 83;

  private static final int LAYOUT_READERPROGRESS = 84;

  private static final int LAYOUT_READERPURIFYITEM = 85;

  private static final int LAYOUT_READERQUICKSETTINGS = 86;

  private static final int LAYOUT_READERQUICKSETTINGSITEM = 87;

  private static final int LAYOUT_READERSEARCH = 88;

  private static final int LAYOUT_READERSEARCHRESULTITEM = 89;

  private static final int LAYOUT_READERSETTINGS = 90;

  private static final int LAYOUT_SAFESETTINGS = 91;

  private static final int LAYOUT_SEARCHRESULTITEMLAYOUT = 92;

  private static final int LAYOUT_SETTINGS = 93;

  private static final int LAYOUT_SETTINGSSWITCHITEMLAYOUT = 94;

  private static final int LAYOUT_SHAREBOOKLAYOUT = 95;

  private static final int LAYOUT_THEMEACTION = 96;

  private static final int LAYOUT_THEMEEDIT = 97;

  private static final int LAYOUT_THEMEITEM = 98;

  private static final int LAYOUT_THEMEPREVIEW = 99;

  /**
   * 100 closes the second block.
   */
  private static final int LAYOUT_THEMESTOREITEM = 100;

  /**
   * 101 opens the third block handled by bindThirdGroup.
   */
  private static final int LAYOUT_THEMESTOREITEMLAYOUT = 101;

  private static final int LAYOUT_TICKETPAYLAYOUT = 102;

  private static final int LAYOUT_USERITEM = 103;

  private static final int LAYOUT_WEBDAVFILEITEM = 104;

  /**
   * The highest id. Adding a layout means a new constant, a put in the static block, a tagToId
   * entry and a case in the bind method its id falls into.
   */
  private static final int LAYOUT_WRITEBOOKREVIEW = 105;

  static {
    // Static initializers run in textual order, so INTERNAL_LAYOUT_ID_LOOKUP already exists when
    // this block runs, once, at class initialization. Each put pairs a resource id with its
    // internal id. A layout left out here makes getDataBinder return null for it even though a
    // bind case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_theme_mode_settings, LAYOUT_APPTHEMEMODESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu, LAYOUT_BAIDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_file_item, LAYOUT_BAIDUFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baidu_search, LAYOUT_BAIDUSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book, LAYOUT_BOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_backup_item, LAYOUT_BOOKBACKUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_comment_item, LAYOUT_BOOKCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail, LAYOUT_BOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_detail_comment_item, LAYOUT_BOOKDETAILCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_grid_collection_item, LAYOUT_BOOKGRIDCOLLECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_grid_item, LAYOUT_BOOKGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_info_item, LAYOUT_BOOKINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_list_item, LAYOUT_BOOKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_multiple_choice_item, LAYOUT_BOOKMULTIPLECHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_no_padding_item, LAYOUT_BOOKNOPADDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_rank_item, LAYOUT_BOOKRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_resource_item, LAYOUT_BOOKRESOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_resource_item_layout, LAYOUT_BOOKRESOURCEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_review_browser, LAYOUT_BOOKREVIEWBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_review_item, LAYOUT_BOOKREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_source_item, LAYOUT_BOOKSOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_source_item_layout, LAYOUT_BOOKSOURCEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_source_repository_item, LAYOUT_BOOKSOURCEREPOSITORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_source_repository_item_layout, LAYOUT_BOOKSOURCEREPOSITORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_update_result_item, LAYOUT_BOOKUPDATERESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_want_item_layout, LAYOUT_BOOKWANTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_content_item_layout, LAYOUT_BOOKMARKCONTENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item_layout, LAYOUT_BOOKMARKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookshelf_settings_layout, LAYOUT_BOOKSHELFSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser, LAYOUT_BROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_excerpt_layout, LAYOUT_CREATEEXCERPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_purify_layout, LAYOUT_CREATEPURIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_booksource_layout, LAYOUT_DEVELOPERBOOKSOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_compat_layout, LAYOUT_DEVELOPERCOMPATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_layout, LAYOUT_DEVELOPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_profile_layout, LAYOUT_DEVELOPERPROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.developer_search_layout, LAYOUT_DEVELOPERSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deveoper_book_detail_layout, LAYOUT_DEVEOPERBOOKDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.excerpt_action, LAYOUT_EXCERPTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.excerpt_book_detail, LAYOUT_EXCERPTBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.excerpt_book_item, LAYOUT_EXCERPTBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.excerpt_item, LAYOUT_EXCERPTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.excerpt_item_layout, LAYOUT_EXCERPTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.excerpt_with_typeface_item, LAYOUT_EXCERPTWITHTYPEFACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exp, LAYOUT_EXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_item, LAYOUT_FLIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_center_layout, LAYOUT_GAMECENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_history_item_layout, LAYOUT_GAMEHISTORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item_layout, LAYOUT_GAMEITEMLAYOUT);
    // Internal id 50 stored under R.layout.login; the next put starts the range of the second bind
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_mobile, LAYOUT_LOGINMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_back_cover, LAYOUT_MARKDOWNBACKCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_cover, LAYOUT_MARKDOWNCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_error, LAYOUT_MARKDOWNERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_item, LAYOUT_MARKDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_item_layout, LAYOUT_MARKDOWNITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_vertical_item, LAYOUT_MARKDOWNVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.markdown_vertical_item_layout, LAYOUT_MARKDOWNVERTICALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medal_item, LAYOUT_MEDALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_invitation_item, LAYOUT_NOTICEINVITATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_item, LAYOUT_NOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_history_item, LAYOUT_OLDHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.polymeric_item, LAYOUT_POLYMERICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pool_item, LAYOUT_POOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_purify_layout, LAYOUT_PREVIEWPURIFYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile, LAYOUT_PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_feature_item, LAYOUT_PROPERTYFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_permission_item, LAYOUT_PROPERTYPERMISSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.property_profile_item, LAYOUT_PROPERTYPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purify_item_layout, LAYOUT_PURIFYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_category_item, LAYOUT_RANKCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_item, LAYOUT_RANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_user_item, LAYOUT_RANKUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_finished_item_layout, LAYOUT_READFINISHEDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.read_record_item_layout, LAYOUT_READRECORDITEMLAYOUT);
    // The entry that makes the reader example work: R.layout.reader resolves to 76.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader, LAYOUT_READER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_bookmark_layout, LAYOUT_READERBOOKMARKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_catalog, LAYOUT_READERCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_complex_layout, LAYOUT_READERCOMPLEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_excerpt, LAYOUT_READEREXCERPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_expand_dialog, LAYOUT_READEREXPANDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_menu, LAYOUT_READERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_padding_settings, LAYOUT_READERPADDINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_progress, LAYOUT_READERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_purify_item, LAYOUT_READERPURIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_quick_settings, LAYOUT_READERQUICKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_quick_settings_item, LAYOUT_READERQUICKSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_search, LAYOUT_READERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_search_result_item, LAYOUT_READERSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reader_settings, LAYOUT_READERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_settings, LAYOUT_SAFESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item_layout, LAYOUT_SEARCHRESULTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_switch_item_layout, LAYOUT_SETTINGSSWITCHITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_book_layout, LAYOUT_SHAREBOOKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_action, LAYOUT_THEMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_edit, LAYOUT_THEMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_item, LAYOUT_THEMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_preview, LAYOUT_THEMEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_store_item, LAYOUT_THEMESTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_store_item_layout, LAYOUT_THEMESTOREITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_pay_layout, LAYOUT_TICKETPAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item, LAYOUT_USERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webdav_file_item, LAYOUT_WEBDAVFILEITEM);
    // Last of the 105 puts, matching the capacity passed to the SparseIntArray constructor.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.write_book_review, LAYOUT_WRITEBOOKREVIEW);
  }

  /**
   * Holds binding-variable names keyed by numeric id, read only by convertBrIdToString. As a
   * nested static class it is initialized on first use, so its table is filled when
   * convertBrIdToString first runs, not when DataBinderMapperImpl loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 45 equals the number of entries, ids 0 to 44.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 maps to "_all". The names for ids 1 to 44 are in code-point order, so "bookSource"
      // precedes "bookmark" because 'S' sorts before 'm'. Numbers outside 0 to 44 have no entry
      // and SparseArray.get returns null for them.
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "backup");
      sKeys.put(3, "book");
      sKeys.put(4, "bookSource");
      sKeys.put(5, "bookmark");
      sKeys.put(6, "brightness");
      sKeys.put(7, "comment");
      sKeys.put(8, "content");
      sKeys.put(9, "context");
      sKeys.put(10, "excerpt");
      sKeys.put(11, "feature");
      sKeys.put(12, "file");
      sKeys.put(13, "flip");
      sKeys.put(14, "fragment");
      sKeys.put(15, "game");
      sKeys.put(16, "grid");
      sKeys.put(17, "history");
      sKeys.put(18, "invitation");
      sKeys.put(19, "medal");
      sKeys.put(20, "message");
      sKeys.put(21, "model");
      sKeys.put(22, "number");
      sKeys.put(23, "page");
      sKeys.put(24, "paint");
      sKeys.put(25, "polymeric");
      sKeys.put(26, "pool");
      sKeys.put(27, "preferences");
      sKeys.put(28, "profile");
      sKeys.put(29, "purify");
      sKeys.put(30, "rank");
      sKeys.put(31, "record");
      sKeys.put(32, "repository");
      sKeys.put(33, "resource");
      sKeys.put(34, "result");
      sKeys.put(35, "score");
      sKeys.put(36, "settings");
      sKeys.put(37, "swatch");
      sKeys.put(38, "theme");
      sKeys.put(39, "ticket");
      sKeys.put(40, "typeface");
      sKeys.put(41, "user");
      // "viewmodel" (42) and "model" (21) are separate ids, so a lookup distinguishes them by
      // number.
      sKeys.put(42, "viewmodel");
      sKeys.put(43, "visibility");
      sKeys.put(44, "want");
    }
  }

  /**
   * The reverse of the tag checks in the bind methods: maps each root-view tag string to its
   * R.layout id and is read only by getLayoutId. It is initialized on first use, like
   * InnerBrLookup.
   */
  public static class LayoutIdMap {
    /**
     * 105 is an initial-capacity hint equal to the entry count. No code in this class changes the
     * map after its static block.
     */
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(105);

    static {
      // Each key must equal, character for character, the literal in the matching bind case. If
      // they differed, getLayoutId would return an id for a tag that the bind method then rejects
      // with IllegalArgumentException.
      tagToId.put("layout/app_theme_mode_settings_0", R.layout.app_theme_mode_settings);
      tagToId.put("layout/baidu_0", R.layout.baidu);
      tagToId.put("layout/baidu_file_item_0", R.layout.baidu_file_item);
      tagToId.put("layout/baidu_search_0", R.layout.baidu_search);
      tagToId.put("layout/book_0", R.layout.book);
      tagToId.put("layout/book_backup_item_0", R.layout.book_backup_item);
      tagToId.put("layout/book_comment_item_0", R.layout.book_comment_item);
      tagToId.put("layout/book_detail_0", R.layout.book_detail);
      tagToId.put("layout/book_detail_comment_item_0", R.layout.book_detail_comment_item);
      tagToId.put("layout/book_grid_collection_item_0", R.layout.book_grid_collection_item);
      tagToId.put("layout/book_grid_item_0", R.layout.book_grid_item);
      tagToId.put("layout/book_info_item_0", R.layout.book_info_item);
      tagToId.put("layout/book_list_item_0", R.layout.book_list_item);
      tagToId.put("layout/book_multiple_choice_item_0", R.layout.book_multiple_choice_item);
      tagToId.put("layout/book_no_padding_item_0", R.layout.book_no_padding_item);
      tagToId.put("layout/book_rank_item_0", R.layout.book_rank_item);
      tagToId.put("layout/book_resource_item_0", R.layout.book_resource_item);
      tagToId.put("layout/book_resource_item_layout_0", R.layout.book_resource_item_layout);
      tagToId.put("layout/book_review_browser_0", R.layout.book_review_browser);
      tagToId.put("layout/book_review_item_0", R.layout.book_review_item);
      tagToId.put("layout/book_source_item_0", R.layout.book_source_item);
      tagToId.put("layout/book_source_item_layout_0", R.layout.book_source_item_layout);
      tagToId.put("layout/book_source_repository_item_0", R.layout.book_source_repository_item);
      tagToId.put("layout/book_source_repository_item_layout_0", R.layout.book_source_repository_item_layout);
      tagToId.put("layout/book_update_result_item_0", R.layout.book_update_result_item);
      tagToId.put("layout/book_want_item_layout_0", R.layout.book_want_item_layout);
      tagToId.put("layout/bookmark_content_item_layout_0", R.layout.bookmark_content_item_layout);
      tagToId.put("layout/bookmark_item_layout_0", R.layout.bookmark_item_layout);
      tagToId.put("layout/bookshelf_settings_layout_0", R.layout.bookshelf_settings_layout);
      tagToId.put("layout/browser_0", R.layout.browser);
      tagToId.put("layout/create_excerpt_layout_0", R.layout.create_excerpt_layout);
      tagToId.put("layout/create_purify_layout_0", R.layout.create_purify_layout);
      tagToId.put("layout/developer_booksource_layout_0", R.layout.developer_booksource_layout);
      tagToId.put("layout/developer_compat_layout_0", R.layout.developer_compat_layout);
      tagToId.put("layout/developer_layout_0", R.layout.developer_layout);
      tagToId.put("layout/developer_profile_layout_0", R.layout.developer_profile_layout);
      tagToId.put("layout/developer_search_layout_0", R.layout.developer_search_layout);
      tagToId.put("layout/deveoper_book_detail_layout_0", R.layout.deveoper_book_detail_layout);
      tagToId.put("layout/excerpt_action_0", R.layout.excerpt_action);
      tagToId.put("layout/excerpt_book_detail_0", R.layout.excerpt_book_detail);
      tagToId.put("layout/excerpt_book_item_0", R.layout.excerpt_book_item);
      tagToId.put("layout/excerpt_item_0", R.layout.excerpt_item);
      tagToId.put("layout/excerpt_item_layout_0", R.layout.excerpt_item_layout);
      tagToId.put("layout/excerpt_with_typeface_item_0", R.layout.excerpt_with_typeface_item);
      tagToId.put("layout/exp_0", R.layout.exp);
      tagToId.put("layout/flip_item_0", R.layout.flip_item);
      tagToId.put("layout/game_center_layout_0", R.layout.game_center_layout);
      tagToId.put("layout/game_history_item_layout_0", R.layout.game_history_item_layout);
      tagToId.put("layout/game_item_layout_0", R.layout.game_item_layout);
      // "layout/login_0" maps to R.layout.login, which INTERNAL_LAYOUT_ID_LOOKUP turns into 50,
      // closing the loop from tag to binding.
      tagToId.put("layout/login_0", R.layout.login);
      tagToId.put("layout/login_mobile_0", R.layout.login_mobile);
      tagToId.put("layout/markdown_back_cover_0", R.layout.markdown_back_cover);
      tagToId.put("layout/markdown_cover_0", R.layout.markdown_cover);
      tagToId.put("layout/markdown_error_0", R.layout.markdown_error);
      tagToId.put("layout/markdown_item_0", R.layout.markdown_item);
      tagToId.put("layout/markdown_item_layout_0", R.layout.markdown_item_layout);
      tagToId.put("layout/markdown_vertical_item_0", R.layout.markdown_vertical_item);
      tagToId.put("layout/markdown_vertical_item_layout_0", R.layout.markdown_vertical_item_layout);
      tagToId.put("layout/medal_item_0", R.layout.medal_item);
      tagToId.put("layout/notice_invitation_item_0", R.layout.notice_invitation_item);
      tagToId.put("layout/notice_item_0", R.layout.notice_item);
      tagToId.put("layout/old_history_item_0", R.layout.old_history_item);
      tagToId.put("layout/polymeric_item_0", R.layout.polymeric_item);
      tagToId.put("layout/pool_item_0", R.layout.pool_item);
      tagToId.put("layout/preview_purify_layout_0", R.layout.preview_purify_layout);
      tagToId.put("layout/profile_0", R.layout.profile);
      tagToId.put("layout/property_feature_item_0", R.layout.property_feature_item);
      tagToId.put("layout/property_permission_item_0", R.layout.property_permission_item);
      tagToId.put("layout/property_profile_item_0", R.layout.property_profile_item);
      tagToId.put("layout/purify_item_layout_0", R.layout.purify_item_layout);
      tagToId.put("layout/rank_category_item_0", R.layout.rank_category_item);
      tagToId.put("layout/rank_item_0", R.layout.rank_item);
      tagToId.put("layout/rank_user_item_0", R.layout.rank_user_item);
      tagToId.put("layout/read_finished_item_layout_0", R.layout.read_finished_item_layout);
      tagToId.put("layout/read_record_item_layout_0", R.layout.read_record_item_layout);
      // getLayoutId("layout/reader_0") returns R.layout.reader through this entry.
      tagToId.put("layout/reader_0", R.layout.reader);
      tagToId.put("layout/reader_bookmark_layout_0", R.layout.reader_bookmark_layout);
      tagToId.put("layout/reader_catalog_0", R.layout.reader_catalog);
      tagToId.put("layout/reader_complex_layout_0", R.layout.reader_complex_layout);
      tagToId.put("layout/reader_excerpt_0", R.layout.reader_excerpt);
      tagToId.put("layout/reader_expand_dialog_0", R.layout.reader_expand_dialog);
      tagToId.put("layout/reader_menu_0", R.layout.reader_menu);
      tagToId.put("layout/reader_padding_settings_0", R.layout.reader_padding_settings);
      tagToId.put("layout/reader_progress_0", R.layout.reader_progress);
      tagToId.put("layout/reader_purify_item_0", R.layout.reader_purify_item);
      tagToId.put("layout/reader_quick_settings_0", R.layout.reader_quick_settings);
      tagToId.put("layout/reader_quick_settings_item_0", R.layout.reader_quick_settings_item);
      tagToId.put("layout/reader_search_0", R.layout.reader_search);
      tagToId.put("layout/reader_search_result_item_0", R.layout.reader_search_result_item);
      tagToId.put("layout/reader_settings_0", R.layout.reader_settings);
      tagToId.put("layout/safe_settings_0", R.layout.safe_settings);
      tagToId.put("layout/search_result_item_layout_0", R.layout.search_result_item_layout);
      tagToId.put("layout/settings_0", R.layout.settings);
      tagToId.put("layout/settings_switch_item_layout_0", R.layout.settings_switch_item_layout);
      tagToId.put("layout/share_book_layout_0", R.layout.share_book_layout);
      tagToId.put("layout/theme_action_0", R.layout.theme_action);
      tagToId.put("layout/theme_edit_0", R.layout.theme_edit);
      tagToId.put("layout/theme_item_0", R.layout.theme_item);
      tagToId.put("layout/theme_preview_0", R.layout.theme_preview);
      tagToId.put("layout/theme_store_item_0", R.layout.theme_store_item);
      tagToId.put("layout/theme_store_item_layout_0", R.layout.theme_store_item_layout);
      tagToId.put("layout/ticket_pay_layout_0", R.layout.ticket_pay_layout);
      tagToId.put("layout/user_item_0", R.layout.user_item);
      tagToId.put("layout/webdav_file_item_0", R.layout.webdav_file_item);
      // Last of the 105 entries.
      tagToId.put("layout/write_book_review_0", R.layout.write_book_review);
    }
  }

  /**
   * Single-root entry point: resource id → internal id → group → binding. It returns null for a
   * layout this mapper does not hold and throws RuntimeException when the layout is known but its
   * root view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId gives 0 and skips
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The stored values are 1 to 105, so any hit is positive and 0 alone means no entry.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down because every bind case compares it. getTag
      // returns whatever object was set on the view.
      final Object tag = view.getTag();
      // A missing tag is caught here with RuntimeException, before a bind method would report it
      // as an invalid tag with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50 per bind method
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 before dividing keeps 50 in group 0: (50 - 1) / 50 = 0 for login, (51 - 1)
        // / 50 = 1 for login_mobile, (76 - 1) / 50 = 1 for reader, and (105 - 1) / 50 = 2 for
        // write_book_review. Integer division truncates, so each block of fifty ids lands in one
        // case.
        case 0: {
          return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100.
        case 1: {
          return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Ids 101 to 105. An internal id of 151 or more would give quotient 3, match no case and
        // return null.
        case 2: {
          return bindThirdGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id not in the lookup and for a quotient with no case.
    return null;
  }

  /**
   * Returns the resource id for a tag, or 0 when the tag is null or not listed. For example,
   * "layout/reader_0" gives R.layout.reader, while "layout/reader_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map is consulted. HashMap.get(null) would also yield null
    // here and so 0, so both paths agree.
    if (tag == null) {
      return 0;
    }
    // Kept as a boxed Integer so a miss shows up as null. Unboxing it directly would throw
    // NullPointerException on a miss, which is why the conditional below maps null to 0.
    Integer tmpVal = LayoutIdMap.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a numeric id: for example, 3 gives "book" and 42 gives
   * "viewmodel". Ids with no entry, such as -1 or 45, give null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup here is what runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant for a binding that spans several root views. Only views[0] supplies the tag, and the
   * same layout lookup as the single-view method decides whether the id is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view method: 0 means the layout is not in INTERNAL_LAYOUT_ID_LOOKUP.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag throws RuntimeException for any known
      // layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so every id that reaches this switch falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the other mappers consulted together with this one: none, as this build has no
   * base-adapter mapper. The list is built fresh on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 is only a sizing hint; nothing is added, so the size stays 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The caller receives a new mutable ArrayList, so adding to it changes nothing held by this
    // class.
    return result;
  }
}

package cn.valtatra.reader.model;

import com.google.protobuf.*;


/**
 * Read accessors shared by BookshelfPreferences and its Builder, so callers can read either one.
 * Each enum field has two getters. The Value getter returns the raw wire number. The typed getter
 * maps that number to a constant and returns UNRECOGNIZED for an unknown number, such as Layout 5,
 * while getLayoutValue still returns 5.
 */
public interface BookshelfPreferencesOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string using = 1;</code>
   * 
   * @return The using.
   */
  String getUsing();
  /**
   * <code>string using = 1;</code>
   * 
   * @return The bytes for using.
   */
  ByteString
      getUsingBytes();

  /**
   * <code>string default = 2;</code>
   * 
   * @return The default.
   */
  String getDefault();
  /**
   * <code>string default = 2;</code>
   * 
   * @return The bytes for default.
   */
  ByteString
      getDefaultBytes();

  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   * 
   * @return The enum numeric value on the wire for layout.
   */
  int getLayoutValue();
  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   * 
   * @return The layout.
   */
  BookshelfPreferences.Layout getLayout();

  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   * 
   * @return The enum numeric value on the wire for title.
   */
  int getTitleValue();
  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   * 
   * @return The title.
   */
  BookshelfPreferences.Display getTitle();

  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   * 
   * @return The enum numeric value on the wire for chapter.
   */
  int getChapterValue();
  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   * 
   * @return The chapter.
   */
  BookshelfPreferences.Display getChapter();

  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   * 
   * @return The enum numeric value on the wire for progress.
   */
  int getProgressValue();
  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   * 
   * @return The progress.
   */
  BookshelfPreferences.Display getProgress();

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * BookshelfPreferences answers the memoized-initialization query with 1, and none of its six
   * fields is required.
   */
  @Override
  boolean isInitialized();
}

package cn.valtatra.reader.model;

import com.google.protobuf.*;


import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BookshelfPreferences extends
    GeneratedMessageLite<
        BookshelfPreferences, BookshelfPreferences.Builder> implements
    BookshelfPreferencesOrBuilder {
  private BookshelfPreferences() {
    using_ = "";
    default_ = "";
  }
  /**
   * Protobuf enum {@code cn.valtatra.reader.model.BookshelfPreferences.Layout}
   */
  public enum Layout
      implements Internal.EnumLite {
    /**
     * GRID = 0;
     */
    GRID(0),
    /**
     * LIST = 1;
     */
    LIST(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * GRID = 0;
     */
    public static final int GRID_VALUE = 0;
    /**
     * LIST = 1;
     */
    public static final int LIST_VALUE = 1;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Layout valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Layout forNumber(int value) {
      switch (value) {
        case 0: return GRID;
        case 1: return LIST;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Layout>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Layout> internalValueMap =
          new Internal.EnumLiteMap<Layout>() {
            public Layout findValueByNumber(int number) {
              return Layout.forNumber(number);
            }
          };

    public static Internal.EnumVerifier
        internalGetVerifier() {
      return LayoutVerifier.INSTANCE;
    }

    public static final class LayoutVerifier implements 
         Internal.EnumVerifier { 
            public static final Internal.EnumVerifier           INSTANCE = new LayoutVerifier();
            private LayoutVerifier() {}
            @Override public boolean isInRange(int number) {
              return Layout.forNumber(number) != null;
            }
          };

    private final int value;

    private Layout(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:cn.valtatra.reader.model.BookshelfPreferences.Layout)
  }

  /**
   * Protobuf enum {@code cn.valtatra.reader.model.BookshelfPreferences.Display}
   */
  public enum Display
      implements Internal.EnumLite {
    /**
     * HIDE = 0;
     */
    HIDE(0),
    /**
     * BRIEF = 1;
     */
    BRIEF(1),
    /**
     * COMPLEX = 2;
     */
    COMPLEX(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * HIDE = 0;
     */
    public static final int HIDE_VALUE = 0;
    /**
     * BRIEF = 1;
     */
    public static final int BRIEF_VALUE = 1;
    /**
     * COMPLEX = 2;
     */
    public static final int COMPLEX_VALUE = 2;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Display valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Display forNumber(int value) {
      switch (value) {
        case 0: return HIDE;
        case 1: return BRIEF;
        case 2: return COMPLEX;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Display>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Display> internalValueMap =
          new Internal.EnumLiteMap<Display>() {
            public Display findValueByNumber(int number) {
              return Display.forNumber(number);
            }
          };

    public static Internal.EnumVerifier
        internalGetVerifier() {
      return DisplayVerifier.INSTANCE;
    }

    public static final class DisplayVerifier implements 
         Internal.EnumVerifier { 
            public static final Internal.EnumVerifier           INSTANCE = new DisplayVerifier();
            private DisplayVerifier() {}
            @Override public boolean isInRange(int number) {
              return Display.forNumber(number) != null;
            }
          };

    private final int value;

    private Display(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:cn.valtatra.reader.model.BookshelfPreferences.Display)
  }


  public static final int USING_FIELD_NUMBER = 1;
  private java.lang.String using_;
  /**
   * <code>string using = 1;</code>
   * 
   * @return The using.
   */
  public java.lang.String getUsing() {
    return using_;
  }
  /**
   * <code>string using = 1;</code>
   * 
   * @return The bytes for using.
   */
  public ByteString
      getUsingBytes() {
    return ByteString.copyFromUtf8(using_);
  }
  /**
   * <code>string using = 1;</code>
   * 
   * @param value The using to set.
   */
  private void setUsing(
      java.lang.String value) {
    Objects.requireNonNull(value);
    using_ = value;
  }
  /**
   * <code>string using = 1;</code>
   */
  private void clearUsing() {

    using_ = getDefaultInstance().getUsing();
  }
  /**
   * <code>string using = 1;</code>
   * 
   * @param value The bytes for using to set.
   */
  private void setUsingBytes(ByteString value) {
    Objects.requireNonNull(value);
    AbstractMessageLite.
        checkByteStringIsUtf8(value);
    using_ = value.toStringUtf8();
  }

  public static final int DEFAULT_FIELD_NUMBER = 2;
  private java.lang.String default_;
  /**
   * <code>string default = 2;</code>
   * 
   * @return The default.
   */
  public java.lang.String getDefault() {
    return default_;
  }
  /**
   * <code>string default = 2;</code>
   * 
   * @return The bytes for default.
   */
  public ByteString
      getDefaultBytes() {
    return ByteString.copyFromUtf8(default_);
  }
  /**
   * <code>string default = 2;</code>
   * 
   * @param value The default to set.
   */
  private void setDefault(
      java.lang.String value) {
    Objects.requireNonNull(value);
    default_ = value;
  }
  /**
   * <code>string default = 2;</code>
   */
  private void clearDefault() {

    default_ = getDefaultInstance().getDefault();
  }
  /**
   * <code>string default = 2;</code>
   * 
   * @param value The bytes for default to set.
   */
  private void setDefaultBytes(ByteString value) {
    Objects.requireNonNull(value);
    AbstractMessageLite.
        checkByteStringIsUtf8(value);
    default_ = value.toStringUtf8();
  }

  public static final int LAYOUT_FIELD_NUMBER = 3;
  private int layout_;
  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   * 
   * @return The enum numeric value on the wire for layout.
   */
  @Override
  public int getLayoutValue() {
    return layout_;
  }
  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   * 
   * @return The layout.
   */
  @Override
  public Layout getLayout() {
    Layout result = Layout.forNumber(layout_);
    return result == null ? Layout.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   * 
   * @param value The enum numeric value on the wire for layout to set.
   */
  private void setLayoutValue(int value) {
      layout_ = value;
  }
  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   * 
   * @param value The layout to set.
   */
  private void setLayout(Layout value) {
    Objects.requireNonNull(value);

    layout_ = value.getNumber();
  }
  /**
   * <pre>
   * 书架视图
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
   */
  private void clearLayout() {

    layout_ = 0;
  }

  public static final int TITLE_FIELD_NUMBER = 4;
  private int title_;
  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   * 
   * @return The enum numeric value on the wire for title.
   */
  @Override
  public int getTitleValue() {
    return title_;
  }
  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   * 
   * @return The title.
   */
  @Override
  public Display getTitle() {
    Display result = Display.forNumber(title_);
    return result == null ? Display.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   * 
   * @param value The enum numeric value on the wire for title to set.
   */
  private void setTitleValue(int value) {
      title_ = value;
  }
  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   * 
   * @param value The title to set.
   */
  private void setTitle(Display value) {
    Objects.requireNonNull(value);

    title_ = value.getNumber();
  }
  /**
   * <pre>
   * 是否显示标题
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
   */
  private void clearTitle() {

    title_ = 0;
  }

  public static final int CHAPTER_FIELD_NUMBER = 5;
  private int chapter_;
  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   * 
   * @return The enum numeric value on the wire for chapter.
   */
  @Override
  public int getChapterValue() {
    return chapter_;
  }
  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   * 
   * @return The chapter.
   */
  @Override
  public Display getChapter() {
    Display result = Display.forNumber(chapter_);
    return result == null ? Display.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   * 
   * @param value The enum numeric value on the wire for chapter to set.
   */
  private void setChapterValue(int value) {
      chapter_ = value;
  }
  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   * 
   * @param value The chapter to set.
   */
  private void setChapter(Display value) {
    Objects.requireNonNull(value);

    chapter_ = value.getNumber();
  }
  /**
   * <pre>
   * 是否显示章节
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
   */
  private void clearChapter() {

    chapter_ = 0;
  }

  public static final int PROGRESS_FIELD_NUMBER = 6;
  private int progress_;
  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   * 
   * @return The enum numeric value on the wire for progress.
   */
  @Override
  public int getProgressValue() {
    return progress_;
  }
  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   * 
   * @return The progress.
   */
  @Override
  public Display getProgress() {
    Display result = Display.forNumber(progress_);
    return result == null ? Display.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   * 
   * @param value The enum numeric value on the wire for progress to set.
   */
  private void setProgressValue(int value) {
      progress_ = value;
  }
  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   * 
   * @param value The progress to set.
   */
  private void setProgress(Display value) {
    Objects.requireNonNull(value);

    progress_ = value.getNumber();
  }
  /**
   * <pre>
   * 是否显示阅读进度
   * </pre>
   *
   * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
   */
  private void clearProgress() {

    progress_ = 0;
  }

  public static BookshelfPreferences parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BookshelfPreferences parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookshelfPreferences parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BookshelfPreferences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BookshelfPreferences parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static BookshelfPreferences parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookshelfPreferences parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BookshelfPreferences parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookshelfPreferences parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static BookshelfPreferences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BookshelfPreferences parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static BookshelfPreferences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BookshelfPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code cn.valtatra.reader.model.BookshelfPreferences}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BookshelfPreferences, Builder> implements
      BookshelfPreferencesOrBuilder {
    // Construct using cn.valtatra.reader.model.BookshelfPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string using = 1;</code>
     *
     * @return The using.
     */
    @Override
    public java.lang.String getUsing() {
      return instance.getUsing();
    }
    /**
     * <code>string using = 1;</code>
     *
     * @return The bytes for using.
     */
    @Override
    public ByteString
        getUsingBytes() {
      return instance.getUsingBytes();
    }
    /**
     * <code>string using = 1;</code>
     *
     * @param value The using to set.
     * @return This builder for chaining.
     */
    public Builder setUsing(
        java.lang.String value) {
      copyOnWrite();
      instance.setUsing(value);
      return this;
    }
    /**
     * <code>string using = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearUsing() {
      copyOnWrite();
      instance.clearUsing();
      return this;
    }
    /**
     * <code>string using = 1;</code>
     *
     * @param value The bytes for using to set.
     * @return This builder for chaining.
     */
    public Builder setUsingBytes(ByteString value) {
      copyOnWrite();
      instance.setUsingBytes(value);
      return this;
    }

    /**
     * <code>string default = 2;</code>
     *
     * @return The default.
     */
    @Override
    public java.lang.String getDefault() {
      return instance.getDefault();
    }
    /**
     * <code>string default = 2;</code>
     *
     * @return The bytes for default.
     */
    @Override
    public ByteString
        getDefaultBytes() {
      return instance.getDefaultBytes();
    }
    /**
     * <code>string default = 2;</code>
     *
     * @param value The default to set.
     * @return This builder for chaining.
     */
    public Builder setDefault(
        java.lang.String value) {
      copyOnWrite();
      instance.setDefault(value);
      return this;
    }
    /**
     * <code>string default = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDefault() {
      copyOnWrite();
      instance.clearDefault();
      return this;
    }
    /**
     * <code>string default = 2;</code>
     *
     * @param value The bytes for default to set.
     * @return This builder for chaining.
     */
    public Builder setDefaultBytes(ByteString value) {
      copyOnWrite();
      instance.setDefaultBytes(value);
      return this;
    }

    /**
     * <pre>
     * 书架视图
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
     * 
     * @return The enum numeric value on the wire for layout.
     */
    @Override
    public int getLayoutValue() {
      return instance.getLayoutValue();
    }
    /**
     * <pre>
     * 书架视图
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
     * 
     * @param value The enum numeric value on the wire for layout to set.
     * @return This builder for chaining.
     */
    public Builder setLayoutValue(int value) {
      copyOnWrite();
      instance.setLayoutValue(value);
      return this;
    }
    /**
     * <pre>
     * 书架视图
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
     * 
     * @return The layout.
     */
    @Override
    public Layout getLayout() {
      return instance.getLayout();
    }
    /**
     * <pre>
     * 书架视图
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
     * 
     * @param value The layout to set.
     * @return This builder for chaining.
     */
    public Builder setLayout(Layout value) {
      copyOnWrite();
      instance.setLayout(value);
      return this;
    }
    /**
     * <pre>
     * 书架视图
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Layout layout = 3;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearLayout() {
      copyOnWrite();
      instance.clearLayout();
      return this;
    }

    /**
     * <pre>
     * 是否显示标题
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
     * 
     * @return The enum numeric value on the wire for title.
     */
    @Override
    public int getTitleValue() {
      return instance.getTitleValue();
    }
    /**
     * <pre>
     * 是否显示标题
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
     * 
     * @param value The enum numeric value on the wire for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleValue(int value) {
      copyOnWrite();
      instance.setTitleValue(value);
      return this;
    }
    /**
     * <pre>
     * 是否显示标题
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
     * 
     * @return The title.
     */
    @Override
    public Display getTitle() {
      return instance.getTitle();
    }
    /**
     * <pre>
     * 是否显示标题
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
     * 
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(Display value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <pre>
     * 是否显示标题
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display title = 4;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }

    /**
     * <pre>
     * 是否显示章节
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
     * 
     * @return The enum numeric value on the wire for chapter.
     */
    @Override
    public int getChapterValue() {
      return instance.getChapterValue();
    }
    /**
     * <pre>
     * 是否显示章节
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
     * 
     * @param value The enum numeric value on the wire for chapter to set.
     * @return This builder for chaining.
     */
    public Builder setChapterValue(int value) {
      copyOnWrite();
      instance.setChapterValue(value);
      return this;
    }
    /**
     * <pre>
     * 是否显示章节
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
     * 
     * @return The chapter.
     */
    @Override
    public Display getChapter() {
      return instance.getChapter();
    }
    /**
     * <pre>
     * 是否显示章节
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
     * 
     * @param value The chapter to set.
     * @return This builder for chaining.
     */
    public Builder setChapter(Display value) {
      copyOnWrite();
      instance.setChapter(value);
      return this;
    }
    /**
     * <pre>
     * 是否显示章节
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display chapter = 5;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearChapter() {
      copyOnWrite();
      instance.clearChapter();
      return this;
    }

    /**
     * <pre>
     * 是否显示阅读进度
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
     * 
     * @return The enum numeric value on the wire for progress.
     */
    @Override
    public int getProgressValue() {
      return instance.getProgressValue();
    }
    /**
     * <pre>
     * 是否显示阅读进度
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
     * 
     * @param value The enum numeric value on the wire for progress to set.
     * @return This builder for chaining.
     */
    public Builder setProgressValue(int value) {
      copyOnWrite();
      instance.setProgressValue(value);
      return this;
    }
    /**
     * <pre>
     * 是否显示阅读进度
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
     * 
     * @return The progress.
     */
    @Override
    public Display getProgress() {
      return instance.getProgress();
    }
    /**
     * <pre>
     * 是否显示阅读进度
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
     * 
     * @param value The progress to set.
     * @return This builder for chaining.
     */
    public Builder setProgress(Display value) {
      copyOnWrite();
      instance.setProgress(value);
      return this;
    }
    /**
     * <pre>
     * 是否显示阅读进度
     * </pre>
     *
     * <code>.cn.valtatra.reader.model.BookshelfPreferences.Display progress = 6;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearProgress() {
      copyOnWrite();
      instance.clearProgress();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:cn.valtatra.reader.model.BookshelfPreferences)
  }
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BookshelfPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "using_",
            "default_",
            "layout_",
            "title_",
            "chapter_",
            "progress_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208"+
              "\u0003\f\u0004\f\u0005\f\u0006\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BookshelfPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (BookshelfPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<BookshelfPreferences>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:cn.valtatra.reader.model.BookshelfPreferences)
  private static final BookshelfPreferences DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BookshelfPreferences();
    GeneratedMessageLite.registerDefaultInstance(
        BookshelfPreferences.class, DEFAULT_INSTANCE);
  }

  public static BookshelfPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BookshelfPreferences> PARSER;

  public static Parser<BookshelfPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

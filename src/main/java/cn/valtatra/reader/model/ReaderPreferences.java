package cn.valtatra.reader.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ReaderPreferences extends
    GeneratedMessageLite<ReaderPreferences, ReaderPreferences.Builder> implements
    ReaderPreferencesOrBuilder {
  private ReaderPreferences() {
  }

  public static final int VERSION_FIELD_NUMBER = 1;
  private long version_;
  /**
   * <code>int64 version = 1;</code>
   * @return The version.
   */
  @Override
  public long getVersion() {
    return version_;
  }
  private void setVersion(long value) {
    version_ = value;
  }
  private void clearVersion() {
    version_ = 0L;
  }

  public static final int LIGHTTHEME_FIELD_NUMBER = 2;
  private long lightTheme_;
  /**
   * <pre>
   * 亮色主题
   * </pre>
   *
   * <code>int64 lightTheme = 2;</code>
   * @return The lightTheme.
   */
  @Override
  public long getLightTheme() {
    return lightTheme_;
  }
  private void setLightTheme(long value) {
    lightTheme_ = value;
  }
  private void clearLightTheme() {
    lightTheme_ = 0L;
  }

  public static final int DARKTHEME_FIELD_NUMBER = 3;
  private long darkTheme_;
  /**
   * <pre>
   * 暗色主题
   * </pre>
   *
   * <code>int64 darkTheme = 3;</code>
   * @return The darkTheme.
   */
  @Override
  public long getDarkTheme() {
    return darkTheme_;
  }
  private void setDarkTheme(long value) {
    darkTheme_ = value;
  }
  private void clearDarkTheme() {
    darkTheme_ = 0L;
  }

  public static final int PADDINGHORIZONTAL_FIELD_NUMBER = 4;
  private int paddingHorizontal_;
  /**
   * <pre>
   * 边距配置
   * </pre>
   *
   * <code>int32 paddingHorizontal = 4;</code>
   * @return The paddingHorizontal.
   */
  @Override
  public int getPaddingHorizontal() {
    return paddingHorizontal_;
  }
  private void setPaddingHorizontal(int value) {
    paddingHorizontal_ = value;
  }
  private void clearPaddingHorizontal() {
    paddingHorizontal_ = 0;
  }

  public static final int PADDINGTOP_FIELD_NUMBER = 5;
  private int paddingTop_;
  /**
   * <code>int32 paddingTop = 5;</code>
   * @return The paddingTop.
   */
  @Override
  public int getPaddingTop() {
    return paddingTop_;
  }
  private void setPaddingTop(int value) {
    paddingTop_ = value;
  }
  private void clearPaddingTop() {
    paddingTop_ = 0;
  }

  public static final int PADDINGBOTTOM_FIELD_NUMBER = 6;
  private int paddingBottom_;
  /**
   * <code>int32 paddingBottom = 6;</code>
   * @return The paddingBottom.
   */
  @Override
  public int getPaddingBottom() {
    return paddingBottom_;
  }
  private void setPaddingBottom(int value) {
    paddingBottom_ = value;
  }
  private void clearPaddingBottom() {
    paddingBottom_ = 0;
  }

  public static final int PADDINGINNER_FIELD_NUMBER = 7;
  private int paddingInner_;
  /**
   * <code>int32 paddingInner = 7;</code>
   * @return The paddingInner.
   */
  @Override
  public int getPaddingInner() {
    return paddingInner_;
  }
  private void setPaddingInner(int value) {
    paddingInner_ = value;
  }
  private void clearPaddingInner() {
    paddingInner_ = 0;
  }

  public static final int FAMILY_FIELD_NUMBER = 8;
  private String family_ = "";
  /**
   * <code>string family = 8;</code>
   * @return The family.
   */
  @Override
  public String getFamily() {
    return family_;
  }
  /**
   * <code>string family = 8;</code>
   * @return The bytes for family.
   */
  @Override
  public ByteString
      getFamilyBytes() {
    return ByteString.copyFromUtf8(family_);
  }
  private void setFamily(
      String value) {
    Objects.requireNonNull(value);
    family_ = value;
  }
  private void clearFamily() {
    family_ = getDefaultInstance().getFamily();
  }
  private void setFamilyBytes(
      ByteString value) {
    Objects.requireNonNull(value);
    AbstractMessageLite.checkByteStringIsUtf8(value);
    family_ = value.toStringUtf8();
  }

  public static final int FONTSIZE_FIELD_NUMBER = 9;
  private int fontSize_;
  /**
   * <pre>
   * 字号
   * </pre>
   *
   * <code>int32 fontSize = 9;</code>
   * @return The fontSize.
   */
  @Override
  public int getFontSize() {
    return fontSize_;
  }
  private void setFontSize(int value) {
    fontSize_ = value;
  }
  private void clearFontSize() {
    fontSize_ = 0;
  }

  public static final int FONTWEIGHT_FIELD_NUMBER = 10;
  private float fontWeight_;
  /**
   * <pre>
   * 字重
   * </pre>
   *
   * <code>float fontWeight = 10;</code>
   * @return The fontWeight.
   */
  @Override
  public float getFontWeight() {
    return fontWeight_;
  }
  private void setFontWeight(float value) {
    fontWeight_ = value;
  }
  private void clearFontWeight() {
    fontWeight_ = 0.0F;
  }

  public static final int LETTERSPACING_FIELD_NUMBER = 11;
  private float letterSpacing_;
  /**
   * <pre>
   * 字间距
   * </pre>
   *
   * <code>float letterSpacing = 11;</code>
   * @return The letterSpacing.
   */
  @Override
  public float getLetterSpacing() {
    return letterSpacing_;
  }
  private void setLetterSpacing(float value) {
    letterSpacing_ = value;
  }
  private void clearLetterSpacing() {
    letterSpacing_ = 0.0F;
  }

  public static final int LINESPACING_FIELD_NUMBER = 12;
  private float lineSpacing_;
  /**
   * <pre>
   * 行间距
   * </pre>
   *
   * <code>float lineSpacing = 12;</code>
   * @return The lineSpacing.
   */
  @Override
  public float getLineSpacing() {
    return lineSpacing_;
  }
  private void setLineSpacing(float value) {
    lineSpacing_ = value;
  }
  private void clearLineSpacing() {
    lineSpacing_ = 0.0F;
  }

  public static final int PARAGRAPHSPACING_FIELD_NUMBER = 13;
  private int paragraphSpacing_;
  /**
   * <pre>
   * 段间距
   * </pre>
   *
   * <code>int32 paragraphSpacing = 13;</code>
   * @return The paragraphSpacing.
   */
  @Override
  public int getParagraphSpacing() {
    return paragraphSpacing_;
  }
  private void setParagraphSpacing(int value) {
    paragraphSpacing_ = value;
  }
  private void clearParagraphSpacing() {
    paragraphSpacing_ = 0;
  }

  public static final int FLIP_FIELD_NUMBER = 14;
  private int flip_;
  /**
   * <pre>
   * 翻页效果
   * </pre>
   *
   * <code>int32 flip = 14;</code>
   * @return The flip.
   */
  @Override
  public int getFlip() {
    return flip_;
  }
  private void setFlip(int value) {
    flip_ = value;
  }
  private void clearFlip() {
    flip_ = 0;
  }

  public static final int FULLSCREEN_FIELD_NUMBER = 15;
  private boolean fullscreen_;
  /**
   * <pre>
   * 全屏阅读
   * </pre>
   *
   * <code>bool fullscreen = 15;</code>
   * @return The fullscreen.
   */
  @Override
  public boolean getFullscreen() {
    return fullscreen_;
  }
  private void setFullscreen(boolean value) {
    fullscreen_ = value;
  }
  private void clearFullscreen() {
    fullscreen_ = false;
  }

  public static final int OPTIMIZEIMAGE_FIELD_NUMBER = 16;
  private boolean optimizeImage_;
  /**
   * <pre>
   * 图片优化
   * </pre>
   *
   * <code>bool optimizeImage = 16;</code>
   * @return The optimizeImage.
   */
  @Override
  public boolean getOptimizeImage() {
    return optimizeImage_;
  }
  private void setOptimizeImage(boolean value) {
    optimizeImage_ = value;
  }
  private void clearOptimizeImage() {
    optimizeImage_ = false;
  }

  public static final int BRIGHTNESS_FIELD_NUMBER = 17;
  private int brightness_;
  /**
   * <pre>
   * 屏幕亮度
   * </pre>
   *
   * <code>int32 brightness = 17;</code>
   * @return The brightness.
   */
  @Override
  public int getBrightness() {
    return brightness_;
  }
  private void setBrightness(int value) {
    brightness_ = value;
  }
  private void clearBrightness() {
    brightness_ = 0;
  }

  public static final int VOLUMETURNPAGE_FIELD_NUMBER = 18;
  private boolean volumeTurnPage_;
  /**
   * <pre>
   * 音量键翻页
   * </pre>
   *
   * <code>bool volumeTurnPage = 18;</code>
   * @return The volumeTurnPage.
   */
  @Override
  public boolean getVolumeTurnPage() {
    return volumeTurnPage_;
  }
  private void setVolumeTurnPage(boolean value) {
    volumeTurnPage_ = value;
  }
  private void clearVolumeTurnPage() {
    volumeTurnPage_ = false;
  }

  public static final int CLICKLEFTNEXTPAGE_FIELD_NUMBER = 19;
  private boolean clickLeftNextPage_;
  /**
   * <code>bool clickLeftNextPage = 19;</code>
   * @return The clickLeftNextPage.
   */
  @Override
  public boolean getClickLeftNextPage() {
    return clickLeftNextPage_;
  }
  private void setClickLeftNextPage(boolean value) {
    clickLeftNextPage_ = value;
  }
  private void clearClickLeftNextPage() {
    clickLeftNextPage_ = false;
  }

  public static final int CLICKTOTURNANIMATION_FIELD_NUMBER = 20;
  private boolean clickToTurnAnimation_;
  /**
   * <pre>
   * 点击翻页动画
   * </pre>
   *
   * <code>bool clickToTurnAnimation = 20;</code>
   * @return The clickToTurnAnimation.
   */
  @Override
  public boolean getClickToTurnAnimation() {
    return clickToTurnAnimation_;
  }
  private void setClickToTurnAnimation(boolean value) {
    clickToTurnAnimation_ = value;
  }
  private void clearClickToTurnAnimation() {
    clickToTurnAnimation_ = false;
  }

  public static final int DORMANT_FIELD_NUMBER = 21;
  private boolean dormant_;
  /**
   * <code>bool dormant = 21;</code>
   * @return The dormant.
   */
  @Override
  public boolean getDormant() {
    return dormant_;
  }
  private void setDormant(boolean value) {
    dormant_ = value;
  }
  private void clearDormant() {
    dormant_ = false;
  }

  public static final int RTL_FIELD_NUMBER = 22;
  private boolean rtl_;
  /**
   * <pre>
   * 页面反转
   * </pre>
   *
   * <code>bool rtl = 22;</code>
   * @return The rtl.
   */
  @Override
  public boolean getRtl() {
    return rtl_;
  }
  private void setRtl(boolean value) {
    rtl_ = value;
  }
  private void clearRtl() {
    rtl_ = false;
  }

  public static final int BACKGROUNDFOLLOWING_FIELD_NUMBER = 23;
  private boolean backgroundFollowing_;
  /**
   * <pre>
   * 背景色跟随白天黑夜模式
   * </pre>
   *
   * <code>bool backgroundFollowing = 23;</code>
   * @return The backgroundFollowing.
   */
  @Override
  public boolean getBackgroundFollowing() {
    return backgroundFollowing_;
  }
  private void setBackgroundFollowing(boolean value) {
    backgroundFollowing_ = value;
  }
  private void clearBackgroundFollowing() {
    backgroundFollowing_ = false;
  }

  public static ReaderPreferences parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ReaderPreferences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReaderPreferences parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ReaderPreferences parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReaderPreferences parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ReaderPreferences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReaderPreferences parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ReaderPreferences parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReaderPreferences parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ReaderPreferences parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReaderPreferences parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ReaderPreferences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ReaderPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code ReaderPreferences}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ReaderPreferences, Builder> implements
      ReaderPreferencesOrBuilder {
    // Construct using cn.valtatra.reader.model.ReaderPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 version = 1;</code>
     * @return The version.
     */
    @Override
    public long getVersion() {
      return instance.getVersion();
    }
    /**
     * <code>int64 version = 1;</code>
     * @param value The version to set.
     * @return This builder for chaining.
     */
    public Builder setVersion(long value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>int64 version = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearVersion() {
      copyOnWrite();
      instance.clearVersion();
      return this;
    }

    /**
     * <pre>
     * 亮色主题
     * </pre>
     *
     * <code>int64 lightTheme = 2;</code>
     * @return The lightTheme.
     */
    @Override
    public long getLightTheme() {
      return instance.getLightTheme();
    }
    /**
     * <pre>
     * 亮色主题
     * </pre>
     *
     * <code>int64 lightTheme = 2;</code>
     * @param value The lightTheme to set.
     * @return This builder for chaining.
     */
    public Builder setLightTheme(long value) {
      copyOnWrite();
      instance.setLightTheme(value);
      return this;
    }
    /**
     * <pre>
     * 亮色主题
     * </pre>
     *
     * <code>int64 lightTheme = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLightTheme() {
      copyOnWrite();
      instance.clearLightTheme();
      return this;
    }

    /**
     * <pre>
     * 暗色主题
     * </pre>
     *
     * <code>int64 darkTheme = 3;</code>
     * @return The darkTheme.
     */
    @Override
    public long getDarkTheme() {
      return instance.getDarkTheme();
    }
    /**
     * <pre>
     * 暗色主题
     * </pre>
     *
     * <code>int64 darkTheme = 3;</code>
     * @param value The darkTheme to set.
     * @return This builder for chaining.
     */
    public Builder setDarkTheme(long value) {
      copyOnWrite();
      instance.setDarkTheme(value);
      return this;
    }
    /**
     * <pre>
     * 暗色主题
     * </pre>
     *
     * <code>int64 darkTheme = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDarkTheme() {
      copyOnWrite();
      instance.clearDarkTheme();
      return this;
    }

    /**
     * <pre>
     * 边距配置
     * </pre>
     *
     * <code>int32 paddingHorizontal = 4;</code>
     * @return The paddingHorizontal.
     */
    @Override
    public int getPaddingHorizontal() {
      return instance.getPaddingHorizontal();
    }
    /**
     * <pre>
     * 边距配置
     * </pre>
     *
     * <code>int32 paddingHorizontal = 4;</code>
     * @param value The paddingHorizontal to set.
     * @return This builder for chaining.
     */
    public Builder setPaddingHorizontal(int value) {
      copyOnWrite();
      instance.setPaddingHorizontal(value);
      return this;
    }
    /**
     * <pre>
     * 边距配置
     * </pre>
     *
     * <code>int32 paddingHorizontal = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPaddingHorizontal() {
      copyOnWrite();
      instance.clearPaddingHorizontal();
      return this;
    }

    /**
     * <code>int32 paddingTop = 5;</code>
     * @return The paddingTop.
     */
    @Override
    public int getPaddingTop() {
      return instance.getPaddingTop();
    }
    /**
     * <code>int32 paddingTop = 5;</code>
     * @param value The paddingTop to set.
     * @return This builder for chaining.
     */
    public Builder setPaddingTop(int value) {
      copyOnWrite();
      instance.setPaddingTop(value);
      return this;
    }
    /**
     * <code>int32 paddingTop = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPaddingTop() {
      copyOnWrite();
      instance.clearPaddingTop();
      return this;
    }

    /**
     * <code>int32 paddingBottom = 6;</code>
     * @return The paddingBottom.
     */
    @Override
    public int getPaddingBottom() {
      return instance.getPaddingBottom();
    }
    /**
     * <code>int32 paddingBottom = 6;</code>
     * @param value The paddingBottom to set.
     * @return This builder for chaining.
     */
    public Builder setPaddingBottom(int value) {
      copyOnWrite();
      instance.setPaddingBottom(value);
      return this;
    }
    /**
     * <code>int32 paddingBottom = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPaddingBottom() {
      copyOnWrite();
      instance.clearPaddingBottom();
      return this;
    }

    /**
     * <code>int32 paddingInner = 7;</code>
     * @return The paddingInner.
     */
    @Override
    public int getPaddingInner() {
      return instance.getPaddingInner();
    }
    /**
     * <code>int32 paddingInner = 7;</code>
     * @param value The paddingInner to set.
     * @return This builder for chaining.
     */
    public Builder setPaddingInner(int value) {
      copyOnWrite();
      instance.setPaddingInner(value);
      return this;
    }
    /**
     * <code>int32 paddingInner = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearPaddingInner() {
      copyOnWrite();
      instance.clearPaddingInner();
      return this;
    }

    /**
     * <code>string family = 8;</code>
     * @return The family.
     */
    @Override
    public String getFamily() {
      return instance.getFamily();
    }
    /**
     * <code>string family = 8;</code>
     * @return The bytes for family.
     */
    @Override
    public ByteString
        getFamilyBytes() {
      return instance.getFamilyBytes();
    }
    /**
     * <code>string family = 8;</code>
     * @param value The family to set.
     * @return This builder for chaining.
     */
    public Builder setFamily(
        String value) {
      copyOnWrite();
      instance.setFamily(value);
      return this;
    }
    /**
     * <code>string family = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearFamily() {
      copyOnWrite();
      instance.clearFamily();
      return this;
    }
    /**
     * <code>string family = 8;</code>
     * @param value The bytes for family to set.
     * @return This builder for chaining.
     */
    public Builder setFamilyBytes(
        ByteString value) {
      copyOnWrite();
      instance.setFamilyBytes(value);
      return this;
    }

    /**
     * <pre>
     * 字号
     * </pre>
     *
     * <code>int32 fontSize = 9;</code>
     * @return The fontSize.
     */
    @Override
    public int getFontSize() {
      return instance.getFontSize();
    }
    /**
     * <pre>
     * 字号
     * </pre>
     *
     * <code>int32 fontSize = 9;</code>
     * @param value The fontSize to set.
     * @return This builder for chaining.
     */
    public Builder setFontSize(int value) {
      copyOnWrite();
      instance.setFontSize(value);
      return this;
    }
    /**
     * <pre>
     * 字号
     * </pre>
     *
     * <code>int32 fontSize = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearFontSize() {
      copyOnWrite();
      instance.clearFontSize();
      return this;
    }

    /**
     * <pre>
     * 字重
     * </pre>
     *
     * <code>float fontWeight = 10;</code>
     * @return The fontWeight.
     */
    @Override
    public float getFontWeight() {
      return instance.getFontWeight();
    }
    /**
     * <pre>
     * 字重
     * </pre>
     *
     * <code>float fontWeight = 10;</code>
     * @param value The fontWeight to set.
     * @return This builder for chaining.
     */
    public Builder setFontWeight(float value) {
      copyOnWrite();
      instance.setFontWeight(value);
      return this;
    }
    /**
     * <pre>
     * 字重
     * </pre>
     *
     * <code>float fontWeight = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearFontWeight() {
      copyOnWrite();
      instance.clearFontWeight();
      return this;
    }

    /**
     * <pre>
     * 字间距
     * </pre>
     *
     * <code>float letterSpacing = 11;</code>
     * @return The letterSpacing.
     */
    @Override
    public float getLetterSpacing() {
      return instance.getLetterSpacing();
    }
    /**
     * <pre>
     * 字间距
     * </pre>
     *
     * <code>float letterSpacing = 11;</code>
     * @param value The letterSpacing to set.
     * @return This builder for chaining.
     */
    public Builder setLetterSpacing(float value) {
      copyOnWrite();
      instance.setLetterSpacing(value);
      return this;
    }
    /**
     * <pre>
     * 字间距
     * </pre>
     *
     * <code>float letterSpacing = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearLetterSpacing() {
      copyOnWrite();
      instance.clearLetterSpacing();
      return this;
    }

    /**
     * <pre>
     * 行间距
     * </pre>
     *
     * <code>float lineSpacing = 12;</code>
     * @return The lineSpacing.
     */
    @Override
    public float getLineSpacing() {
      return instance.getLineSpacing();
    }
    /**
     * <pre>
     * 行间距
     * </pre>
     *
     * <code>float lineSpacing = 12;</code>
     * @param value The lineSpacing to set.
     * @return This builder for chaining.
     */
    public Builder setLineSpacing(float value) {
      copyOnWrite();
      instance.setLineSpacing(value);
      return this;
    }
    /**
     * <pre>
     * 行间距
     * </pre>
     *
     * <code>float lineSpacing = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearLineSpacing() {
      copyOnWrite();
      instance.clearLineSpacing();
      return this;
    }

    /**
     * <pre>
     * 段间距
     * </pre>
     *
     * <code>int32 paragraphSpacing = 13;</code>
     * @return The paragraphSpacing.
     */
    @Override
    public int getParagraphSpacing() {
      return instance.getParagraphSpacing();
    }
    /**
     * <pre>
     * 段间距
     * </pre>
     *
     * <code>int32 paragraphSpacing = 13;</code>
     * @param value The paragraphSpacing to set.
     * @return This builder for chaining.
     */
    public Builder setParagraphSpacing(int value) {
      copyOnWrite();
      instance.setParagraphSpacing(value);
      return this;
    }
    /**
     * <pre>
     * 段间距
     * </pre>
     *
     * <code>int32 paragraphSpacing = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearParagraphSpacing() {
      copyOnWrite();
      instance.clearParagraphSpacing();
      return this;
    }

    /**
     * <pre>
     * 翻页效果
     * </pre>
     *
     * <code>int32 flip = 14;</code>
     * @return The flip.
     */
    @Override
    public int getFlip() {
      return instance.getFlip();
    }
    /**
     * <pre>
     * 翻页效果
     * </pre>
     *
     * <code>int32 flip = 14;</code>
     * @param value The flip to set.
     * @return This builder for chaining.
     */
    public Builder setFlip(int value) {
      copyOnWrite();
      instance.setFlip(value);
      return this;
    }
    /**
     * <pre>
     * 翻页效果
     * </pre>
     *
     * <code>int32 flip = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlip() {
      copyOnWrite();
      instance.clearFlip();
      return this;
    }

    /**
     * <pre>
     * 全屏阅读
     * </pre>
     *
     * <code>bool fullscreen = 15;</code>
     * @return The fullscreen.
     */
    @Override
    public boolean getFullscreen() {
      return instance.getFullscreen();
    }
    /**
     * <pre>
     * 全屏阅读
     * </pre>
     *
     * <code>bool fullscreen = 15;</code>
     * @param value The fullscreen to set.
     * @return This builder for chaining.
     */
    public Builder setFullscreen(boolean value) {
      copyOnWrite();
      instance.setFullscreen(value);
      return this;
    }
    /**
     * <pre>
     * 全屏阅读
     * </pre>
     *
     * <code>bool fullscreen = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearFullscreen() {
      copyOnWrite();
      instance.clearFullscreen();
      return this;
    }

    /**
     * <pre>
     * 图片优化
     * </pre>
     *
     * <code>bool optimizeImage = 16;</code>
     * @return The optimizeImage.
     */
    @Override
    public boolean getOptimizeImage() {
      return instance.getOptimizeImage();
    }
    /**
     * <pre>
     * 图片优化
     * </pre>
     *
     * <code>bool optimizeImage = 16;</code>
     * @param value The optimizeImage to set.
     * @return This builder for chaining.
     */
    public Builder setOptimizeImage(boolean value) {
      copyOnWrite();
      instance.setOptimizeImage(value);
      return this;
    }
    /**
     * <pre>
     * 图片优化
     * </pre>
     *
     * <code>bool optimizeImage = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearOptimizeImage() {
      copyOnWrite();
      instance.clearOptimizeImage();
      return this;
    }

    /**
     * <pre>
     * 屏幕亮度
     * </pre>
     *
     * <code>int32 brightness = 17;</code>
     * @return The brightness.
     */
    @Override
    public int getBrightness() {
      return instance.getBrightness();
    }
    /**
     * <pre>
     * 屏幕亮度
     * </pre>
     *
     * <code>int32 brightness = 17;</code>
     * @param value The brightness to set.
     * @return This builder for chaining.
     */
    public Builder setBrightness(int value) {
      copyOnWrite();
      instance.setBrightness(value);
      return this;
    }
    /**
     * <pre>
     * 屏幕亮度
     * </pre>
     *
     * <code>int32 brightness = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearBrightness() {
      copyOnWrite();
      instance.clearBrightness();
      return this;
    }

    /**
     * <pre>
     * 音量键翻页
     * </pre>
     *
     * <code>bool volumeTurnPage = 18;</code>
     * @return The volumeTurnPage.
     */
    @Override
    public boolean getVolumeTurnPage() {
      return instance.getVolumeTurnPage();
    }
    /**
     * <pre>
     * 音量键翻页
     * </pre>
     *
     * <code>bool volumeTurnPage = 18;</code>
     * @param value The volumeTurnPage to set.
     * @return This builder for chaining.
     */
    public Builder setVolumeTurnPage(boolean value) {
      copyOnWrite();
      instance.setVolumeTurnPage(value);
      return this;
    }
    /**
     * <pre>
     * 音量键翻页
     * </pre>
     *
     * <code>bool volumeTurnPage = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearVolumeTurnPage() {
      copyOnWrite();
      instance.clearVolumeTurnPage();
      return this;
    }

    /**
     * <code>bool clickLeftNextPage = 19;</code>
     * @return The clickLeftNextPage.
     */
    @Override
    public boolean getClickLeftNextPage() {
      return instance.getClickLeftNextPage();
    }
    /**
     * <code>bool clickLeftNextPage = 19;</code>
     * @param value The clickLeftNextPage to set.
     * @return This builder for chaining.
     */
    public Builder setClickLeftNextPage(boolean value) {
      copyOnWrite();
      instance.setClickLeftNextPage(value);
      return this;
    }
    /**
     * <code>bool clickLeftNextPage = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearClickLeftNextPage() {
      copyOnWrite();
      instance.clearClickLeftNextPage();
      return this;
    }

    /**
     * <pre>
     * 点击翻页动画
     * </pre>
     *
     * <code>bool clickToTurnAnimation = 20;</code>
     * @return The clickToTurnAnimation.
     */
    @Override
    public boolean getClickToTurnAnimation() {
      return instance.getClickToTurnAnimation();
    }
    /**
     * <pre>
     * 点击翻页动画
     * </pre>
     *
     * <code>bool clickToTurnAnimation = 20;</code>
     * @param value The clickToTurnAnimation to set.
     * @return This builder for chaining.
     */
    public Builder setClickToTurnAnimation(boolean value) {
      copyOnWrite();
      instance.setClickToTurnAnimation(value);
      return this;
    }
    /**
     * <pre>
     * 点击翻页动画
     * </pre>
     *
     * <code>bool clickToTurnAnimation = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearClickToTurnAnimation() {
      copyOnWrite();
      instance.clearClickToTurnAnimation();
      return this;
    }

    /**
     * <code>bool dormant = 21;</code>
     * @return The dormant.
     */
    @Override
    public boolean getDormant() {
      return instance.getDormant();
    }
    /**
     * <code>bool dormant = 21;</code>
     * @param value The dormant to set.
     * @return This builder for chaining.
     */
    public Builder setDormant(boolean value) {
      copyOnWrite();
      instance.setDormant(value);
      return this;
    }
    /**
     * <code>bool dormant = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearDormant() {
      copyOnWrite();
      instance.clearDormant();
      return this;
    }

    /**
     * <pre>
     * 页面反转
     * </pre>
     *
     * <code>bool rtl = 22;</code>
     * @return The rtl.
     */
    @Override
    public boolean getRtl() {
      return instance.getRtl();
    }
    /**
     * <pre>
     * 页面反转
     * </pre>
     *
     * <code>bool rtl = 22;</code>
     * @param value The rtl to set.
     * @return This builder for chaining.
     */
    public Builder setRtl(boolean value) {
      copyOnWrite();
      instance.setRtl(value);
      return this;
    }
    /**
     * <pre>
     * 页面反转
     * </pre>
     *
     * <code>bool rtl = 22;</code>
     * @return This builder for chaining.
     */
    public Builder clearRtl() {
      copyOnWrite();
      instance.clearRtl();
      return this;
    }

    /**
     * <pre>
     * 背景色跟随白天黑夜模式
     * </pre>
     *
     * <code>bool backgroundFollowing = 23;</code>
     * @return The backgroundFollowing.
     */
    @Override
    public boolean getBackgroundFollowing() {
      return instance.getBackgroundFollowing();
    }
    /**
     * <pre>
     * 背景色跟随白天黑夜模式
     * </pre>
     *
     * <code>bool backgroundFollowing = 23;</code>
     * @param value The backgroundFollowing to set.
     * @return This builder for chaining.
     */
    public Builder setBackgroundFollowing(boolean value) {
      copyOnWrite();
      instance.setBackgroundFollowing(value);
      return this;
    }
    /**
     * <pre>
     * 背景色跟随白天黑夜模式
     * </pre>
     *
     * <code>bool backgroundFollowing = 23;</code>
     * @return This builder for chaining.
     */
    public Builder clearBackgroundFollowing() {
      copyOnWrite();
      instance.clearBackgroundFollowing();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ReaderPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "version_",
            "lightTheme_",
            "darkTheme_",
            "paddingHorizontal_",
            "paddingTop_",
            "paddingBottom_",
            "paddingInner_",
            "family_",
            "fontSize_",
            "fontWeight_",
            "letterSpacing_",
            "lineSpacing_",
            "paragraphSpacing_",
            "flip_",
            "fullscreen_",
            "optimizeImage_",
            "brightness_",
            "volumeTurnPage_",
            "clickLeftNextPage_",
            "clickToTurnAnimation_",
            "dormant_",
            "rtl_",
            "backgroundFollowing_",
          };
          String info =
              "\u0000\u0017\u0000\u0000\u0001\u0017\u0017\u0000\u0000\u0000\u0001\u0002\u0002\u0002" +
              "\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0208\t\u0004\n\u0001" +
              "\u000b\u0001\f\u0001\r\u0004\u000e\u0004\u000f\u0007\u0010\u0007\u0011\u0004\u0012" +
              "\u0007\u0013\u0007\u0014\u0007\u0015\u0007\u0016\u0007\u0017\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ReaderPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (ReaderPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ReaderPreferences>(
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


  private static final ReaderPreferences DEFAULT_INSTANCE;
  static {
    ReaderPreferences defaultInstance = new ReaderPreferences();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ReaderPreferences.class, defaultInstance);
  }

  public static ReaderPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ReaderPreferences> PARSER;

  public static Parser<ReaderPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

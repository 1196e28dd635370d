package cn.valtatra.reader.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CompatPreferences extends
        GeneratedMessageLite<CompatPreferences, CompatPreferences.Builder> implements
        CompatPreferencesOrBuilder {
  private CompatPreferences() {
    banner_ = "";
  }
  public static final int MODE_FIELD_NUMBER = 1;
  private int mode_;
  /**
   * <code>int32 mode = 1;</code>
   * @return The mode.
   */
  @Override
  public int getMode() {
    return mode_;
  }
  /**
   * <code>int32 mode = 1;</code>
   * @param value The mode to set.
   */
  private void setMode(int value) {
    
    mode_ = value;
  }
  /**
   * <code>int32 mode = 1;</code>
   */
  private void clearMode() {
    
    mode_ = 0;
  }

  public static final int LIGHTTHEME_FIELD_NUMBER = 2;
  private int lightTheme_;
  /**
   * <code>int32 lightTheme = 2;</code>
   * @return The lightTheme.
   */
  @Override
  public int getLightTheme() {
    return lightTheme_;
  }
  /**
   * <code>int32 lightTheme = 2;</code>
   * @param value The lightTheme to set.
   */
  private void setLightTheme(int value) {
    
    lightTheme_ = value;
  }
  /**
   * <code>int32 lightTheme = 2;</code>
   */
  private void clearLightTheme() {
    
    lightTheme_ = 0;
  }

  public static final int DARKTHEME_FIELD_NUMBER = 3;
  private int darkTheme_;
  /**
   * <code>int32 darkTheme = 3;</code>
   * @return The darkTheme.
   */
  @Override
  public int getDarkTheme() {
    return darkTheme_;
  }
  /**
   * <code>int32 darkTheme = 3;</code>
   * @param value The darkTheme to set.
   */
  private void setDarkTheme(int value) {
    
    darkTheme_ = value;
  }
  /**
   * <code>int32 darkTheme = 3;</code>
   */
  private void clearDarkTheme() {
    
    darkTheme_ = 0;
  }

  public static final int VIBRATIONFEEDBACK_FIELD_NUMBER = 4;
  private int vibrationFeedback_;
  /**
   * <code>int32 vibrationFeedback = 4;</code>
   * @return The vibrationFeedback.
   */
  @Override
  public int getVibrationFeedback() {
    return vibrationFeedback_;
  }
  /**
   * <code>int32 vibrationFeedback = 4;</code>
   * @param value The vibrationFeedback to set.
   */
  private void setVibrationFeedback(int value) {
    
    vibrationFeedback_ = value;
  }
  /**
   * <code>int32 vibrationFeedback = 4;</code>
   */
  private void clearVibrationFeedback() {
    
    vibrationFeedback_ = 0;
  }

  public static final int ORIENTATIONLOCK_FIELD_NUMBER = 5;
  private boolean orientationLock_;
  /**
   * <code>bool orientationLock = 5;</code>
   * @return The orientationLock.
   */
  @Override
  public boolean getOrientationLock() {
    return orientationLock_;
  }
  /**
   * <code>bool orientationLock = 5;</code>
   * @param value The orientationLock to set.
   */
  private void setOrientationLock(boolean value) {
    
    orientationLock_ = value;
  }
  /**
   * <code>bool orientationLock = 5;</code>
   */
  private void clearOrientationLock() {
    
    orientationLock_ = false;
  }

  public static final int BANNER_FIELD_NUMBER = 6;
  private String banner_;
  /**
   * <code>string banner = 6;</code>
   * @return The banner.
   */
  @Override
  public String getBanner() {
    return banner_;
  }
  /**
   * <code>string banner = 6;</code>
   * @return The bytes for banner.
   */
  @Override
  public ByteString
      getBannerBytes() {
    return ByteString.copyFromUtf8(banner_);
  }
  /**
   * <code>string banner = 6;</code>
   * @param value The banner to set.
   */
  private void setBanner(
      String value) {
    java.util.Objects.requireNonNull(value);
    
    banner_ = value;
  }
  /**
   * <code>string banner = 6;</code>
   */
  private void clearBanner() {
    
    banner_ = getDefaultInstance().getBanner();
  }
  /**
   * <code>string banner = 6;</code>
   * @param value The bytes for banner to set.
   */
  private void setBannerBytes(
      ByteString value) {
    java.util.Objects.requireNonNull(value);
    checkByteStringIsUtf8(value);
    
    banner_ = value.toStringUtf8();
  }

  public static final int DYNAMICBLUR_FIELD_NUMBER = 7;
  private boolean dynamicBlur_;
  /**
   * <code>bool dynamicBlur = 7;</code>
   * @return The dynamicBlur.
   */
  @Override
  public boolean getDynamicBlur() {
    return dynamicBlur_;
  }
  /**
   * <code>bool dynamicBlur = 7;</code>
   * @param value The dynamicBlur to set.
   */
  private void setDynamicBlur(boolean value) {
    
    dynamicBlur_ = value;
  }
  /**
   * <code>bool dynamicBlur = 7;</code>
   */
  private void clearDynamicBlur() {
    
    dynamicBlur_ = false;
  }

  public static final int INKSCREEN_FIELD_NUMBER = 8;
  private boolean inkScreen_;
  /**
   * <code>bool inkScreen = 8;</code>
   * @return The inkScreen.
   */
  @Override
  public boolean getInkScreen() {
    return inkScreen_;
  }
  /**
   * <code>bool inkScreen = 8;</code>
   * @param value The inkScreen to set.
   */
  private void setInkScreen(boolean value) {
    
    inkScreen_ = value;
  }
  /**
   * <code>bool inkScreen = 8;</code>
   */
  private void clearInkScreen() {
    
    inkScreen_ = false;
  }

  public static final int HIGHRATE_FIELD_NUMBER = 9;
  private boolean highRate_;
  /**
   * <code>bool highRate = 9;</code>
   * @return The highRate.
   */
  @Override
  public boolean getHighRate() {
    return highRate_;
  }
  /**
   * <code>bool highRate = 9;</code>
   * @param value The highRate to set.
   */
  private void setHighRate(boolean value) {
    
    highRate_ = value;
  }
  /**
   * <code>bool highRate = 9;</code>
   */
  private void clearHighRate() {
    
    highRate_ = false;
  }

  public static CompatPreferences parseFrom(
          ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CompatPreferences parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CompatPreferences parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CompatPreferences parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CompatPreferences parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CompatPreferences parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CompatPreferences parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CompatPreferences parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CompatPreferences parseFrom(
          com.google.protobuf.CodedInputStream input)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CompatPreferences parseFrom(
          com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static CompatPreferences parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static CompatPreferences parseFrom(ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CompatPreferences prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CompatPreferences, Builder> implements
      CompatPreferencesOrBuilder {
    // Construct using CompatPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 mode = 1;</code>
     * @return The mode.
     */
    @Override
    public int getMode() {
      return instance.getMode();
    }
    /**
     * <code>int32 mode = 1;</code>
     * @param value The mode to set.
     * @return This builder for chaining.
     */
    public Builder setMode(int value) {
      copyOnWrite();
      instance.setMode(value);
      return this;
    }
    /**
     * <code>int32 mode = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMode() {
      copyOnWrite();
      instance.clearMode();
      return this;
    }

    /**
     * <code>int32 lightTheme = 2;</code>
     * @return The lightTheme.
     */
    @Override
    public int getLightTheme() {
      return instance.getLightTheme();
    }
    /**
     * <code>int32 lightTheme = 2;</code>
     * @param value The lightTheme to set.
     * @return This builder for chaining.
     */
    public Builder setLightTheme(int value) {
      copyOnWrite();
      instance.setLightTheme(value);
      return this;
    }
    /**
     * <code>int32 lightTheme = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLightTheme() {
      copyOnWrite();
      instance.clearLightTheme();
      return this;
    }

    /**
     * <code>int32 darkTheme = 3;</code>
     * @return The darkTheme.
     */
    @Override
    public int getDarkTheme() {
      return instance.getDarkTheme();
    }
    /**
     * <code>int32 darkTheme = 3;</code>
     * @param value The darkTheme to set.
     * @return This builder for chaining.
     */
    public Builder setDarkTheme(int value) {
      copyOnWrite();
      instance.setDarkTheme(value);
      return this;
    }
    /**
     * <code>int32 darkTheme = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDarkTheme() {
      copyOnWrite();
      instance.clearDarkTheme();
      return this;
    }

    /**
     * <code>int32 vibrationFeedback = 4;</code>
     * @return The vibrationFeedback.
     */
    @Override
    public int getVibrationFeedback() {
      return instance.getVibrationFeedback();
    }
    /**
     * <code>int32 vibrationFeedback = 4;</code>
     * @param value The vibrationFeedback to set.
     * @return This builder for chaining.
     */
    public Builder setVibrationFeedback(int value) {
      copyOnWrite();
      instance.setVibrationFeedback(value);
      return this;
    }
    /**
     * <code>int32 vibrationFeedback = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearVibrationFeedback() {
      copyOnWrite();
      instance.clearVibrationFeedback();
      return this;
    }

    /**
     * <code>bool orientationLock = 5;</code>
     * @return The orientationLock.
     */
    @Override
    public boolean getOrientationLock() {
      return instance.getOrientationLock();
    }
    /**
     * <code>bool orientationLock = 5;</code>
     * @param value The orientationLock to set.
     * @return This builder for chaining.
     */
    public Builder setOrientationLock(boolean value) {
      copyOnWrite();
      instance.setOrientationLock(value);
      return this;
    }
    /**
     * <code>bool orientationLock = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrientationLock() {
      copyOnWrite();
      instance.clearOrientationLock();
      return this;
    }

    /**
     * <code>string banner = 6;</code>
     * @return The banner.
     */
    @Override
    public String getBanner() {
      return instance.getBanner();
    }
    /**
     * <code>string banner = 6;</code>
     * @return The bytes for banner.
     */
    @Override
    public ByteString
        getBannerBytes() {
      return instance.getBannerBytes();
    }
    /**
     * <code>string banner = 6;</code>
     * @param value The banner to set.
     * @return This builder for chaining.
     */
    public Builder setBanner(
        String value) {
      copyOnWrite();
      instance.setBanner(value);
      return this;
    }
    /**
     * <code>string banner = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearBanner() {
      copyOnWrite();
      instance.clearBanner();
      return this;
    }
    /**
     * <code>string banner = 6;</code>
     * @param value The bytes for banner to set.
     * @return This builder for chaining.
     */
    public Builder setBannerBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBannerBytes(value);
      return this;
    }

    /**
     * <code>bool dynamicBlur = 7;</code>
     * @return The dynamicBlur.
     */
    @Override
    public boolean getDynamicBlur() {
      return instance.getDynamicBlur();
    }
    /**
     * <code>bool dynamicBlur = 7;</code>
     * @param value The dynamicBlur to set.
     * @return This builder for chaining.
     */
    public Builder setDynamicBlur(boolean value) {
      copyOnWrite();
      instance.setDynamicBlur(value);
      return this;
    }
    /**
     * <code>bool dynamicBlur = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDynamicBlur() {
      copyOnWrite();
      instance.clearDynamicBlur();
      return this;
    }

    /**
     * <code>bool inkScreen = 8;</code>
     * @return The inkScreen.
     */
    @Override
    public boolean getInkScreen() {
      return instance.getInkScreen();
    }
    /**
     * <code>bool inkScreen = 8;</code>
     * @param value The inkScreen to set.
     * @return This builder for chaining.
     */
    public Builder setInkScreen(boolean value) {
      copyOnWrite();
      instance.setInkScreen(value);
      return this;
    }
    /**
     * <code>bool inkScreen = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearInkScreen() {
      copyOnWrite();
      instance.clearInkScreen();
      return this;
    }

    /**
     * <code>bool highRate = 9;</code>
     * @return The highRate.
     */
    @Override
    public boolean getHighRate() {
      return instance.getHighRate();
    }
    /**
     * <code>bool highRate = 9;</code>
     * @param value The highRate to set.
     * @return This builder for chaining.
     */
    public Builder setHighRate(boolean value) {
      copyOnWrite();
      instance.setHighRate(value);
      return this;
    }
    /**
     * <code>bool highRate = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearHighRate() {
      copyOnWrite();
      instance.clearHighRate();
      return this;
    }
  }
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CompatPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "mode_",
            "lightTheme_",
            "darkTheme_",
            "vibrationFeedback_",
            "orientationLock_",
            "banner_",
            "dynamicBlur_",
            "inkScreen_",
            "highRate_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004" +
              "\u0004\u0004\u0005\u0007\u0006\u0208\u0007\u0007\b\u0007\t\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CompatPreferences> parser = PARSER;
        if (parser == null) {
          synchronized (CompatPreferences.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CompatPreferences>(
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


  private static final CompatPreferences DEFAULT_INSTANCE;
  static {
    CompatPreferences defaultInstance = new CompatPreferences();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CompatPreferences.class, defaultInstance);
  }

  public static CompatPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CompatPreferences> PARSER;

  public static com.google.protobuf.Parser<CompatPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

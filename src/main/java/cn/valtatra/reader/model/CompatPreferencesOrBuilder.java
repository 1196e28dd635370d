package cn.valtatra.reader.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only accessors shared by the message and its Builder, so callers can read settings from
 * either one. Unset numbers read as 0, unset flags as false, and banner as an empty string.
 */
public interface CompatPreferencesOrBuilder extends MessageLiteOrBuilder {
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * No field is required, so the memoized initialized flag is always 1.
   */
  @Override
  boolean isInitialized();

  /**
   * <code>int32 mode = 1;</code>
   * @return The mode.
   */
  int getMode();

  /**
   * <code>int32 lightTheme = 2;</code>
   * @return The lightTheme.
   */
  int getLightTheme();

  /**
   * <code>int32 darkTheme = 3;</code>
   * @return The darkTheme.
   */
  int getDarkTheme();

  /**
   * <code>int32 vibrationFeedback = 4;</code>
   * @return The vibrationFeedback.
   */
  int getVibrationFeedback();

  /**
   * <code>bool orientationLock = 5;</code>
   * @return The orientationLock.
   */
  boolean getOrientationLock();

  /**
   * <code>string banner = 6;</code>
   * @return The banner.
   */
  String getBanner();
  /**
   * <code>string banner = 6;</code>
   * @return The bytes for banner.
   */
  ByteString
      getBannerBytes();

  /**
   * <code>bool dynamicBlur = 7;</code>
   * @return The dynamicBlur.
   */
  boolean getDynamicBlur();

  /**
   * <code>bool inkScreen = 8;</code>
   * @return The inkScreen.
   */
  boolean getInkScreen();

  /**
   * <code>bool highRate = 9;</code>
   * @return The highRate.
   */
  boolean getHighRate();
}

package cn.valtatra.reader.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of the reader preferences: getters only, no setters. getFamily and getFamilyBytes
 * return the same value, once as a String and once as its UTF-8 bytes. Unset numeric and boolean
 * fields read as zero or false, so a zero here cannot be told apart from a value that was never
 * set.
 */
public interface ReaderPreferencesOrBuilder extends MessageLiteOrBuilder {

  /**
   * @return The version.
   */
  long getVersion();

  /**
   * @return The fontSize.
   */
  int getFontSize();

  /**
   * @return The fontWeight.
   */
  float getFontWeight();

  /**
   * @return The letterSpacing.
   */
  float getLetterSpacing();

  /**
   * @return The lineSpacing.
   */
  float getLineSpacing();

  /**
   * @return The paddingHorizontal.
   */
  int getPaddingHorizontal();

  /**
   * @return The paddingTop.
   */
  int getPaddingTop();

  /**
   * @return The paddingBottom.
   */
  int getPaddingBottom();

  /**
   * @return The paddingInner.
   */
  int getPaddingInner();

  /**
   * @return The paragraphSpacing.
   */
  int getParagraphSpacing();

  /**
   * @return The fullscreen.
   */
  boolean getFullscreen();

  /**
   * @return The flip.
   */
  int getFlip();

  /**
   * @return The lightTheme.
   */
  long getLightTheme();

  /**
   * @return The darkTheme.
   */
  long getDarkTheme();

  /**
   * @return The backgroundFollowing.
   */
  boolean getBackgroundFollowing();

  /**
   * @return The family.
   */
  java.lang.String getFamily();
  /**
   * @return The bytes for family.
   */
  ByteString
      getFamilyBytes();

  /**
   * @return The clickToTurnAnimation.
   */
  boolean getClickToTurnAnimation();

  /**
   * @return The volumeTurnPage.
   */
  boolean getVolumeTurnPage();

  /**
   * @return The dormant.
   */
  boolean getDormant();

  /**
   * @return The brightness.
   */
  int getBrightness();

  /**
   * @return The clickLeftNextPage.
   */
  boolean getClickLeftNextPage();

  /**
   * @return The rtl.
   */
  boolean getRtl();

  /**
   * @return The optimizeImage.
   */
  boolean getOptimizeImage();

  /**
   * Declared as MessageLite rather than a concrete type, so callers that need the typed default
   * must cast it.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * Part of the read-only contract, so any implementation can be checked without building a
   * message.
   */
  @Override
  boolean isInitialized();
}

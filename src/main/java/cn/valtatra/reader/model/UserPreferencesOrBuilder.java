package cn.valtatra.reader.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both UserPreferences and its Builder, so code taking this type
 * accepts either. Changes go through Builder, which copies before writing.
 */
public interface UserPreferencesOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>string host = 1;</code>
   * @return The host.
   */
  java.lang.String getHost();
  /**
   * <code>string host = 1;</code>
   * @return The bytes for host.
   */
  ByteString
      getHostBytes();

  /**
   * <code>string jwt = 2;</code>
   * @return The jwt.
   */
  java.lang.String getJwt();
  /**
   * <code>string jwt = 2;</code>
   * @return The bytes for jwt.
   */
  ByteString
      getJwtBytes();

  /**
   * <code>string token = 3;</code>
   * @return The token.
   */
  java.lang.String getToken();
  /**
   * <code>string token = 3;</code>
   * @return The bytes for token.
   */
  ByteString
      getTokenBytes();

  /**
   * <code>int64 backupTime = 4;</code>
   * @return The backupTime.
   */
  long getBackupTime();

  /**
   * <code>bool useForTheFirstTime = 5;</code>
   * @return The useForTheFirstTime.
   */
  boolean getUseForTheFirstTime();

  /**
   * <code>bool privacyProtection = 6;</code>
   * @return The privacyProtection.
   */
  boolean getPrivacyProtection();

  /**
   * Declared as MessageLite, so callers that need UserPreferences getters must cast it.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * UserPreferences always reports true, because its memoized flag is fixed at 1.
   */
  @Override
  boolean isInitialized();
}

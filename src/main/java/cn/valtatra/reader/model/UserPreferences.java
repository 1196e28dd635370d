package cn.valtatra.reader.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf type {@code UserPreferences}
 */
public final class UserPreferences extends
    GeneratedMessageLite<
        UserPreferences, UserPreferences.Builder> implements
    UserPreferencesOrBuilder {
  private UserPreferences() {
    host_ = "";
    jwt_ = "";
    token_ = "";
  }
  public static final int HOST_FIELD_NUMBER = 1;
  private java.lang.String host_;
  /**
   * <code>string host = 1;</code>
   * @return The host.
   */
  @Override
  public java.lang.String getHost() {
    return host_;
  }
  /**
   * <code>string host = 1;</code>
   * @return The bytes for host.
   */
  @Override
  public ByteString
      getHostBytes() {
    return ByteString.copyFromUtf8(host_);
  }
  /**
   * <code>string host = 1;</code>
   * @param value The host to set.
   */
  private void setHost(
      java.lang.String value) {
    Objects.requireNonNull(value);
  host_ = value;
  }
  /**
   * <code>string host = 1;</code>
   */
  private void clearHost() {

    host_ = getDefaultInstance().getHost();
  }
  /**
   * <code>string host = 1;</code>
   * @param value The bytes for host to set.
   */
  private void setHostBytes(
      ByteString value) {
    Objects.requireNonNull(value);
  AbstractMessageLite.checkByteStringIsUtf8(value);
    host_ = value.toStringUtf8();
  }

  public static final int JWT_FIELD_NUMBER = 2;
  private java.lang.String jwt_;
  /**
   * <code>string jwt = 2;</code>
   * @return The jwt.
   */
  @Override
  public java.lang.String getJwt() {
    return jwt_;
  }
  /**
   * <code>string jwt = 2;</code>
   * @return The bytes for jwt.
   */
  @Override
  public ByteString
      getJwtBytes() {
    return ByteString.copyFromUtf8(jwt_);
  }
  /**
   * <code>string jwt = 2;</code>
   * @param value The jwt to set.
   */
  private void setJwt(
      java.lang.String value) {
    Objects.requireNonNull(value);
  jwt_ = value;
  }
  /**
   * <code>string jwt = 2;</code>
   */
  private void clearJwt() {

    jwt_ = getDefaultInstance().getJwt();
  }
  /**
   * <code>string jwt = 2;</code>
   * @param value The bytes for jwt to set.
   */
  private void setJwtBytes(
      ByteString value) {
    Objects.requireNonNull(value);
  AbstractMessageLite.checkByteStringIsUtf8(value);
    jwt_ = value.toStringUtf8();
  }

  public static final int TOKEN_FIELD_NUMBER = 3;
  private java.lang.String token_;
  /**
   * <code>string token = 3;</code>
   * @return The token.
   */
  @Override
  public java.lang.String getToken() {
    return token_;
  }
  /**
   * <code>string token = 3;</code>
   * @return The bytes for token.
   */
  @Override
  public ByteString
      getTokenBytes() {
    return ByteString.copyFromUtf8(token_);
  }
  /**
   * <code>string token = 3;</code>
   * @param value The token to set.
   */
  private void setToken(
      java.lang.String value) {
    Objects.requireNonNull(value);
  token_ = value;
  }
  /**
   * <code>string token = 3;</code>
   */
  private void clearToken() {

    token_ = getDefaultInstance().getToken();
  }
  /**
   * <code>string token = 3;</code>
   * @param value The bytes for token to set.
   */
  private void setTokenBytes(
      ByteString value) {
    Objects.requireNonNull(value);
  AbstractMessageLite.checkByteStringIsUtf8(value);
    token_ = value.toStringUtf8();
  }

  public static final int BACKUPTIME_FIELD_NUMBER = 4;
  private long backupTime_;
  /**
   * <code>int64 backupTime = 4;</code>
   * @return The backupTime.
   */
  @Override
  public long getBackupTime() {
    return backupTime_;
  }
  /**
   * <code>int64 backupTime = 4;</code>
   * @param value The backupTime to set.
   */
  private void setBackupTime(long value) {
    
    backupTime_ = value;
  }
  /**
   * <code>int64 backupTime = 4;</code>
   */
  private void clearBackupTime() {

    backupTime_ = 0L;
  }

  public static final int USEFORTHEFIRSTTIME_FIELD_NUMBER = 5;
  private boolean useForTheFirstTime_;
  /**
   * <code>bool useForTheFirstTime = 5;</code>
   * @return The useForTheFirstTime.
   */
  @Override
  public boolean getUseForTheFirstTime() {
    return useForTheFirstTime_;
  }
  /**
   * <code>bool useForTheFirstTime = 5;</code>
   * @param value The useForTheFirstTime to set.
   */
  private void setUseForTheFirstTime(boolean value) {
    
    useForTheFirstTime_ = value;
  }
  /**
   * <code>bool useForTheFirstTime = 5;</code>
   */
  private void clearUseForTheFirstTime() {

    useForTheFirstTime_ = false;
  }

  public static final int PRIVACYPROTECTION_FIELD_NUMBER = 6;
  private boolean privacyProtection_;
  /**
   * <code>bool privacyProtection = 6;</code>
   * @return The privacyProtection.
   */
  @Override
  public boolean getPrivacyProtection() {
    return privacyProtection_;
  }
  /**
   * <code>bool privacyProtection = 6;</code>
   * @param value The privacyProtection to set.
   */
  private void setPrivacyProtection(boolean value) {
    
    privacyProtection_ = value;
  }
  /**
   * <code>bool privacyProtection = 6;</code>
   */
  private void clearPrivacyProtection() {

    privacyProtection_ = false;
  }

  public static UserPreferences parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserPreferences parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserPreferences parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserPreferences parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static UserPreferences parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(UserPreferences prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code UserPreferences}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UserPreferences, Builder> implements
      UserPreferencesOrBuilder {
    // Construct using UserPreferences.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string host = 1;</code>
     * @return The host.
     */
    @Override
    public java.lang.String getHost() {
      return instance.getHost();
    }
    /**
     * <code>string host = 1;</code>
     * @return The bytes for host.
     */
    @Override
    public ByteString
        getHostBytes() {
      return instance.getHostBytes();
    }
    /**
     * <code>string host = 1;</code>
     * @param value The host to set.
     * @return This builder for chaining.
     */
    public Builder setHost(
        java.lang.String value) {
      copyOnWrite();
      instance.setHost(value);
      return this;
    }
    /**
     * <code>string host = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHost() {
      copyOnWrite();
      instance.clearHost();
      return this;
    }
    /**
     * <code>string host = 1;</code>
     * @param value The bytes for host to set.
     * @return This builder for chaining.
     */
    public Builder setHostBytes(
        ByteString value) {
      copyOnWrite();
      instance.setHostBytes(value);
      return this;
    }

    /**
     * <code>string jwt = 2;</code>
     * @return The jwt.
     */
    @Override
    public java.lang.String getJwt() {
      return instance.getJwt();
    }
    /**
     * <code>string jwt = 2;</code>
     * @return The bytes for jwt.
     */
    @Override
    public ByteString
        getJwtBytes() {
      return instance.getJwtBytes();
    }
    /**
     * <code>string jwt = 2;</code>
     * @param value The jwt to set.
     * @return This builder for chaining.
     */
    public Builder setJwt(
        java.lang.String value) {
      copyOnWrite();
      instance.setJwt(value);
      return this;
    }
    /**
     * <code>string jwt = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearJwt() {
      copyOnWrite();
      instance.clearJwt();
      return this;
    }
    /**
     * <code>string jwt = 2;</code>
     * @param value The bytes for jwt to set.
     * @return This builder for chaining.
     */
    public Builder setJwtBytes(
        ByteString value) {
      copyOnWrite();
      instance.setJwtBytes(value);
      return this;
    }

    /**
     * <code>string token = 3;</code>
     * @return The token.
     */
    @Override
    public java.lang.String getToken() {
      return instance.getToken();
    }
    /**
     * <code>string token = 3;</code>
     * @return The bytes for token.
     */
    @Override
    public ByteString
        getTokenBytes() {
      return instance.getTokenBytes();
    }
    /**
     * <code>string token = 3;</code>
     * @param value The token to set.
     * @return This builder for chaining.
     */
    public Builder setToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
    /**
     * <code>string token = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearToken() {
      copyOnWrite();
      instance.clearToken();
      return this;
    }
    /**
     * <code>string token = 3;</code>
     * @param value The bytes for token to set.
     * @return This builder for chaining.
     */
    public Builder setTokenBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTokenBytes(value);
      return this;
    }

    /**
     * <code>int64 backupTime = 4;</code>
     * @return The backupTime.
     */
    @Override
    public long getBackupTime() {
      return instance.getBackupTime();
    }
    /**
     * <code>int64 backupTime = 4;</code>
     * @param value The backupTime to set.
     * @return This builder for chaining.
     */
    public Builder setBackupTime(long value) {
      copyOnWrite();
      instance.setBackupTime(value);
      return this;
    }
    /**
     * <code>int64 backupTime = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearBackupTime() {
      copyOnWrite();
      instance.clearBackupTime();
      return this;
    }

    /**
     * <code>bool useForTheFirstTime = 5;</code>
     * @return The useForTheFirstTime.
     */
    @Override
    public boolean getUseForTheFirstTime() {
      return instance.getUseForTheFirstTime();
    }
    /**
     * <code>bool useForTheFirstTime = 5;</code>
     * @param value The useForTheFirstTime to set.
     * @return This builder for chaining.
     */
    public Builder setUseForTheFirstTime(boolean value) {
      copyOnWrite();
      instance.setUseForTheFirstTime(value);
      return this;
    }
    /**
     * <code>bool useForTheFirstTime = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseForTheFirstTime() {
      copyOnWrite();
      instance.clearUseForTheFirstTime();
      return this;
    }

    /**
     * <code>bool privacyProtection = 6;</code>
     * @return The privacyProtection.
     */
    @Override
    public boolean getPrivacyProtection() {
      return instance.getPrivacyProtection();
    }
    /**
     * <code>bool privacyProtection = 6;</code>
     * @param value The privacyProtection to set.
     * @return This builder for chaining.
     */
    public Builder setPrivacyProtection(boolean value) {
      copyOnWrite();
      instance.setPrivacyProtection(value);
      return this;
    }
    /**
     * <code>bool privacyProtection = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPrivacyProtection() {
      copyOnWrite();
      instance.clearPrivacyProtection();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserPreferences();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "host_",
            "jwt_",
            "token_",
            "backupTime_",
            "useForTheFirstTime_",
            "privacyProtection_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0002\u0005\u0007\u0006\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<UserPreferences> PARSER = PARSER_;
        if (PARSER == null) {
          synchronized (UserPreferences.class) {
            PARSER = PARSER_;
            if (PARSER == null) {
              PARSER_ = PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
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


  private static final UserPreferences DEFAULT_INSTANCE;
  static {
    UserPreferences defaultInstance = new UserPreferences();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UserPreferences.class, defaultInstance);
  }

  public static UserPreferences getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserPreferences> PARSER_;

  public static Parser<UserPreferences> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}

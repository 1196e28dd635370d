/*
 * Static-only holder whose extension-registration hook leaves the passed registry unchanged.
 */
package cn.valtatra.reader.model;

public final class Preferences {
  private Preferences() {}
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }
}

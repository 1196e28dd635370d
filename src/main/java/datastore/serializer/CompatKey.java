/*
 * Nine constants named after compatibility settings; only their names and order are defined here.
 */
package datastore.serializer;

public enum CompatKey {
    mode,
    lightTheme,
    darkTheme,
    vibrationFeedback,
    orientationLock,
    banner,
    dynamicBlur,
    inkScreen,
    highRate
}

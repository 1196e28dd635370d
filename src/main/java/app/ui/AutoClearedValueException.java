/*
 * Checked exception with a fixed message and no constructor arguments.
 */
package app.ui;

public final class AutoClearedValueException extends Exception {

    public AutoClearedValueException() {
        super("should never call auto-cleared-value get when it might not be available");
    }

}

/*
 * Base for log sinks: log filters each message by the enabled flag and the level, then hands the
 * message to the subclass's print. level and enabled are volatile, so a change made on one thread
 * is seen by threads that are logging.
 */
package logging;

public abstract class Logger {
    public volatile boolean enabled;
    public Formatter formatter;
    public volatile int level;

    public Logger() {
        this(LogConstants.DEFAULT_LEVEL, true, Formatter.DEFAULT);
    }

    public abstract void print(int logLevel, Thread t, long timestamp, String tag, String message, Throwable throwable);

    public Formatter getFormatter() {
        return this.formatter;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void log(int logLevel, Thread t, long timestamp, String tag, String message, Throwable throwable) {
        // A message is dropped when the logger is disabled or when LevelCheck rejects logLevel
        // against the configured level; formatter is not used here.
        if (isEnabled() && LevelCheck.Companion.isLoggable(this.level, logLevel)) {
            print(logLevel, t, timestamp, tag, message, throwable);
        }
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public Logger(int i, boolean z, Formatter formatter) {
        // The fields get defaults first and are then set through the public setters, so a subclass
        // that overrides a setter has it run during construction.
        this.level = LogConstants.DEFAULT_LEVEL;
        this.enabled = true;
        this.formatter = Formatter.DEFAULT;
        setLevel(i);
        setEnabled(z);
        setFormatter(formatter);
    }
}

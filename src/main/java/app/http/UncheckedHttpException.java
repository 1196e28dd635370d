package app.http;

/**
 Unchecked wrapper around a throwable.
 */
public final class UncheckedHttpException extends RuntimeException {
    /**
     * Final and accepts any throwable, so checked exceptions can be rethrown where a signature
     * declares none.
     */
    public UncheckedHttpException(Throwable throwable) {
        super(throwable);
    }
}

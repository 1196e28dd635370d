package app.bookshelf;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface BookSelectionListener {

    /**
     * Receives the given {@link Bookshelves} instance.
     * @param book the instance to handle
     */
    void onSelectionChanged(Bookshelves book);
}

package app.bookshelf;

public interface BookshelfInjector {

    /**
     * Entry point that receives a BookshelfFragment instance.
     */
    void injectInto(BookshelfFragment fragment);
}

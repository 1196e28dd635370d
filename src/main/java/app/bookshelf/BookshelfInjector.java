package app.bookshelf;

public interface BookshelfInjector {

    /**
     * Entry point that receives a bookshelf.Bookshelf instance.
     */
    void injectInto(bookshelf.Bookshelf fragment);
}

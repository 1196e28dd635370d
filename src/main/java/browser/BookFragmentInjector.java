/*
 * Declares a single injection entry point that takes a BookRankDetails instance.
 */
package browser;

public interface BookFragmentInjector {
    void injectBook(BookRankDetails rank);
}

package browser;

/**
 * Declares the injection entry point that takes a BookRankDetail.
 */
public interface RankFragmentInjector {
    void injectRank(BookRankDetail rank);
}

package discover;

public interface ScreenEntryPoint {
    /**
     * Called at most once per fragment, from HiltScreenFragment.injectOnce.
     */
    void injectScreen(MedalHall screen);
}

package discover;

import cn.valtatra.reader.ui.profile.discover.PoolHistory;

public interface PoolHistoryEntryPoint {
    /**
     * Called at most once per fragment, from HiltPoolHistoryFragment.injectOnce.
     */
    void injectPoolHistory(PoolHistory theme);
}

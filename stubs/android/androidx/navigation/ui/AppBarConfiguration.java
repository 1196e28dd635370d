// Stand-in for navigation-ui's AppBarConfiguration (not served): the destinations that show no Up button.
package androidx.navigation.ui;

import java.util.Set;

public final class AppBarConfiguration {
    private final Set<Integer> topLevelDestinations;

    public AppBarConfiguration(Set<Integer> topLevelDestinations) {
        this.topLevelDestinations = topLevelDestinations;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }
}

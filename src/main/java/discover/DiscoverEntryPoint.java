/*
 * Declares the call that injects a Discover instance from the component.
 */
package discover;

import cn.valtatra.reader.ui.profile.discover.Discover;

public interface DiscoverEntryPoint {
  void injectDiscover(Discover theme);
}

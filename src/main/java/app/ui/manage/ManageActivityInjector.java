package app.ui.manage;

import cn.valtatra.reader.ui.manage.ManageActivity;

/**
 * Implemented by the activity component; ManageActivity's Hilt base casts to it to inject itself.
 */
public interface ManageActivityInjector {
  void inject(ManageActivity activity);
}

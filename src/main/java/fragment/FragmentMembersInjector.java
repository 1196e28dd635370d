package fragment;

import cn.valtatra.reader.ui.profile.excerpt.ExcerptBookDetail;

/**
 * Implemented by the fragment component to inject ExcerptBookDetail.
 */
public interface FragmentMembersInjector {
  void injectExcerptBookDetail(ExcerptBookDetail fragment);
}

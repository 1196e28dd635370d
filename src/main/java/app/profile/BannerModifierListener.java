/*
 * Callback taking a BannerModifier; InjectedBannerFragment calls it on its component.
 */
package app.profile;

import cn.valtatra.reader.ui.profile.BannerModifier;

public interface BannerModifierListener {
    void onBannerModifier(BannerModifier clazz);
}

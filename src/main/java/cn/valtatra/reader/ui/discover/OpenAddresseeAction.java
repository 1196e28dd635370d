/*
 * Zero-argument action behind the toast button in ExchangeResultObserver. When invoked, it opens
 * ProfileAddresseeActivity from the activity it reaches through the observer's callback.
 */
package cn.valtatra.reader.ui.discover;

import cn.valtatra.reader.ui.profile.ProfileAddresseeActivity;

import app.common.core.util.WindowUtils;

import j.f0.c.a;
import j.f0.d.m_2;
import j.f0.d.z;
import j.x;

public final class OpenAddresseeAction extends m_2 implements a {
    public final ExchangeResultObserver observer;

    @Override
    public Object invoke() {
        openProfileAddressee();
        return x.a;
    }

    public final void openProfileAddressee() {
        WindowUtils.launch(this.observer.callback.activity, z.b(ProfileAddresseeActivity.class));
    }

    public OpenAddresseeAction(ExchangeResultObserver exchangeResultObserver) {
        super(0);
        this.observer = exchangeResultObserver;
    }
}

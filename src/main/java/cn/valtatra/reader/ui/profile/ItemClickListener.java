/*
 * Tap listener for one row that passes its stored authorization and false to the shared callback,
 * which onClicked treats as an open request, not a revoke.
 */
package cn.valtatra.reader.ui.profile;

import android.view.View;

import cn.valtatra.reader.entity.bean.Authorization;

import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {
    public final Authorization authorization;
    public final Function2 onClicked;

    public ItemClickListener(Function2 onClicked, Authorization authorization) {
        this.onClicked = onClicked;
        this.authorization = authorization;
    }

    @Override
    public final void onClick(View view) {
        this.onClicked.invoke(this.authorization, false);
    }
}

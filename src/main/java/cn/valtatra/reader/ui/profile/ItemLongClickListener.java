/*
 * Long-press listener for one row that passes its authorization and true to the shared callback,
 * which onClicked turns into the revoke dialog. It returns true, so the press is consumed and no
 * tap follows.
 */
package cn.valtatra.reader.ui.profile;

import android.view.View;

import cn.valtatra.reader.entity.bean.Authorization;

import kotlin.jvm.functions.Function2;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Authorization authorization;
    public final Function2 onClicked;

    public ItemLongClickListener(Function2 onClicked, Authorization authorization) {
        this.onClicked = onClicked;
        this.authorization = authorization;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.onClicked.invoke(this.authorization, true);
        return true;
    }
}

/*
 * Ties one medal to a click callback: each click forwards the captured medal, not the clicked
 * view, so a new listener is made for every bind of a row.
 */
package cn.valtatra.reader.ui.profile;

import android.view.View;

import cn.valtatra.reader.entity.bean.Medal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MedalClickListener implements View.OnClickListener {
    public final Function1<? super Medal, Unit> onClicked;
    public final Medal medal;

    public MedalClickListener(Function1<? super Medal, Unit> onClicked, Medal medal) {
        this.onClicked = onClicked;
        this.medal = medal;
    }

    @Override
    public final void onClick(View view) {
        this.onClicked.invoke(this.medal);
    }
}

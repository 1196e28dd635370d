/*
 * Opens a MedalDialog for the pressed medal on a long press, shown through the activity's support
 * fragment manager.
 */
package cn.valtatra.reader.view.profile;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.valtatra.reader.model.Medal;
import cn.valtatra.reader.view.dialog.MedalDialog;

public final class MedalLongClickListener implements View.OnLongClickListener {
    public final MedalItemBinder binder;
    public final Medal medal;

    @Override
    public final boolean onLongClick(View it) {
        MedalDialog dialog = MedalDialog.Companion.newInstance(this.medal);
        FragmentManager fragmentManager = binder.activity.getSupportFragmentManager();
        dialog.show(fragmentManager);
        // Returning true consumes the long press, so the cell's click listener does not also fire.
        return true;
    }

    public MedalLongClickListener(MedalItemBinder binder, Medal medal) {
        this.binder = binder;
        this.medal = medal;
    }
}

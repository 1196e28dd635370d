/*
 * Completes a cloud theme update: success stores the local theme on the cloud theme and redraws
 * its row; failure shows the message.
 */
package cn.valtatra.reader.view.reader.theme

import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.valtatra.reader.R
import cn.valtatra.reader.model.Result
import cn.valtatra.reader.model.Theme

import app.base.core.extension.showToast

class UpdateResultObserver(private val menuAction: ThemeMenuAction, private val theme: Theme): Observer<Result<Unit>> {

    override fun onChanged(result: Result<Unit>) {
        if (result.isSuccessful) {
            // Set before notifying, so the rebound row reads the new theme; the cloud theme itself
            // is passed as the change payload.
            menuAction.cloudTheme.theme = theme

            val recyclerView = menuAction.activity.findViewById<RecyclerView>(R.id.mThemeCloudRecycler)
            // Without an adapter on the recycler, no row is redrawn.
            recyclerView.adapter?.notifyItemChanged(menuAction.position, menuAction.cloudTheme)
            menuAction.activity.showToast("已更新", Toast.LENGTH_LONG)
        } else {
            menuAction.activity.showToast(result.message)
        }
    }

}

/*
 * Shows the outcome of a cloud theme deletion, reaching the activity through the menu action that
 * started it.
 */
package cn.valtatra.reader.view.reader.theme

import android.widget.Toast

import androidx.lifecycle.Observer

import cn.valtatra.reader.model.Result

import app.base.core.extension.showToast

class DeleteResultObserver(private val menuAction: ThemeMenuAction): Observer<Result<Unit>> {

    override fun onChanged(result: Result<Unit>) {
        // Only success refreshes the activity, after a long toast; failure shows the result's
        // message at default length.
        if (result.isSuccessful) {
            menuAction.activity.showToast("已删除", Toast.LENGTH_LONG)
            menuAction.activity.refresh()
        } else {
            menuAction.activity.showToast(result.message)
        }
    }

}

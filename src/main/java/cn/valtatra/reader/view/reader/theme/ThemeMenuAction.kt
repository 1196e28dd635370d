/*
 * Runs a picked menu entry for one cloud theme at a list position: one entry deletes it, and any
 * other pushes the same-named local theme as an update. Each path starts a view-model call and
 * watches its result with an observer holding this action.
 */
package cn.valtatra.reader.view.reader.theme

import cn.valtatra.reader.model.CloudTheme

import app.base.core.extension.showToast
import app.base.core.support.BookshelfStore

class ThemeMenuAction(val activity: ReaderThemeMineActivity, val cloudTheme: CloudTheme, val position: Int) : (Int) -> Unit {

    override fun invoke(resId: Int) {
        // resource of the delete menu entry
        if (resId == 2131820713) {
            activity.viewModel.delete(cloudTheme).observe(activity, DeleteResultObserver(this))
        } else {
            val local = BookshelfStore.cache.themeMap()[cloudTheme.name]
            // Since && binds before ||, a found local theme is turned down only when both its hash
            // code and mipmap match the cloud theme's.
            if (local == null || local.hashCode() == cloudTheme.hashCode() && local.mipmap == cloudTheme.mipmap) {
                activity.showToast("无可供更新的本地版本")
            } else {
                activity.viewModel.update(cloudTheme, local).observe(activity, UpdateResultObserver(this, local))
            }
        }
    }

}

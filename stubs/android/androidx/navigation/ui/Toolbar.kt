// Stand-in for navigation-ui's Toolbar.setupWithNavController (not served): the toolbar shows the destination's label and an Up arrow that navigates up.
@file:JvmName("ToolbarKt")

package androidx.navigation.ui

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import java.lang.ref.WeakReference

/** By default only the graph's start destination is top level. */
fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration(setOf(navController.graph.findStartDestination().id))
) {
    val toolbarRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: androidx.navigation.NavDestination, arguments: android.os.Bundle?) {
            val toolbar = toolbarRef.get() ?: return controller.removeOnDestinationChangedListener(this)
            destination.label?.let { toolbar.title = it }
            toolbar.navigationIcon = if (destination.id in configuration.topLevelDestinations) null
                else DrawerArrowDrawable(toolbar.context).apply { progress = 1f }
        }
    })
    setNavigationOnClickListener { navController.navigateUp() }
}

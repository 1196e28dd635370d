package app.ui3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

fun Fragment.navigate(resId: Int, args: Bundle? = null, expectedDestinationId: Int? = null, popUpTo: Int = 0, anim: NavAnim = NavAnim.SLIDE_SCALE) =
    NavigationKt.navigate(this, resId, args, expectedDestinationId, popUpTo, anim)

fun navigate(fragment: Fragment, resId: Int, args: Bundle? = null) = fragment.navigate(resId, args)

fun Fragment.navigateWithDirections(directions: NavDirections, popUpTo: Int = 0, anim: NavAnim = NavAnim.SLIDE_SCALE) =
    NavigationKt.navigateWithDirections(this, directions, popUpTo, anim)

fun Fragment.navigate(directions: NavDirections, popUpTo: Int = 0) = navigateWithDirections(directions, popUpTo)

fun Fragment.navigateBack() = NavHostFragment.findNavController(this).navigateUp()

fun Fragment.isTablet() = NavigationKt.isTablet(this)

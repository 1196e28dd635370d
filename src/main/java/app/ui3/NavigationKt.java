/*
 * Navigation helpers for fragments. navigate and navigateWithDirections find the NavController,
 * check that the move is allowed from the current destination, and navigate with buildNavOptions
 * options on phones or with no options on tablets. The Default variants replace chosen arguments
 * with fixed defaults according to mask bits, then delegate.
 */
package app.ui3;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import cn.valtatra.reader.R;

import java.util.Objects;

import app.util.ext.ContextUtil;

public final class NavigationKt {
    public static boolean isTablet(Fragment fragment) {
        Context context = fragment.requireContext();
        return ContextUtil.isTablet(context);
    }

    /**
     * 根据不同的动画类型构建不同的NavOptions
     *
     */
    @NonNull
    public static NavOptions buildNavOptions(int popUpToId, @NonNull NavAnim anim) {
        final NavOptions.Builder builder = new NavOptions.Builder();
        // popUpToId 0 means nothing is popped. Otherwise destinations above popUpToId are popped
        // while that destination itself stays, since inclusive is false.
        if (popUpToId != 0) builder.setPopUpTo(popUpToId, false);

        // Each case sets four animations: entering and exiting on forward navigation, then
        // entering and exiting on back.
        switch (anim) {
            case SLIDE_SCALE:
                builder.setEnterAnim(cn.valtatra.reader.R.anim.scale_enter);
                builder.setExitAnim(R.anim.nav_default_exit_anim);
                builder.setPopEnterAnim(cn.valtatra.reader.R.anim.scale_pop_enter);
                builder.setPopExitAnim(R.anim.nav_default_pop_exit_anim);
                break;
            case SLIDE_BOTTOM:
                builder.setEnterAnim(cn.valtatra.reader.R.anim.slide_bottom_enter);
                builder.setExitAnim(cn.valtatra.reader.R.anim.alpha_exit);
                builder.setPopEnterAnim(cn.valtatra.reader.R.anim.alpha_enter);
                builder.setPopExitAnim(cn.valtatra.reader.R.anim.slide_bottom_exit);
                break;
        }

        return builder.build();
    }

    /**
     * 仅当当前页面ID与期望的页面ID一致时才进行跳转
     *
     * @param fragment              fragment
     * @param resId                 目标ID
     * @param data                  数据
     * @param expectedDestinationId 当前页面ID
     * @param popUpToId             从哪个页面回退
     * @param anim                  动画类型
     */
    public static void navigate(@NonNull Fragment fragment, int resId, @Nullable Bundle data, @Nullable Integer expectedDestinationId, int popUpToId, @NonNull NavAnim anim) {
        //先获取Nav导航控制器
        final NavController navigation = NavHostFragment.findNavController(fragment);
        // The current destination is checked only when an expected id is given. Otherwise
        // navigation always goes ahead.
        if (expectedDestinationId != null) {
            //当前页面不是期望的页面时不跳转
            final NavDestination currentDestination = navigation.getCurrentDestination();
            // A null current destination never matches a non-null expected id, so that case
            // returns just like differing ids. On tablets the options are null, so popUpToId is
            // dropped along with the animations.
            if (!Objects.equals(expectedDestinationId, currentDestination == null ? null : currentDestination.getId()))
                return;
        }
        //非平板时才使用动画选项
        navigation.navigate(resId, data, !isTablet(fragment) ? buildNavOptions(popUpToId, anim) : null);
    }

    /**
     * 当前页面支持Directions的动作ID时才进行跳转
     *
     * @param fragment              fragment
     * @param directions            NavDirections
     * @param popUpToId             从哪个页面回退
     * @param anim                  动画类型
     */
    public static void navigateWithDirections(@NonNull Fragment fragment, @NonNull NavDirections directions, int popUpToId, @NonNull NavAnim anim) {
        final NavController navigation = NavHostFragment.findNavController(fragment);
        final NavDestination currentDestination = navigation.getCurrentDestination();
        // Navigates only if the current destination defines the action id carried by directions.
        // Otherwise, or with no current destination, nothing happens. On tablets null options
        // again drop popUpToId.
        if (currentDestination != null && currentDestination.getAction(directions.getActionId()) != null)
            navigation.navigate(directions, !isTablet(fragment) ? buildNavOptions(popUpToId, anim) : null);
    }

    /**
     * navigate的默认参数版本，mask中的位标记哪些参数使用默认值
     */
    public static void navigateDefault(Fragment fragment, int resId, Bundle data, Integer expectedDestinationId, int popUpToId, NavAnim anim, int mask, Object ignored) {
        // Bit 2 resets data, 4 the expected id, 8 popUpToId and 16 the animation. With mask 6,
        // data and the expected id are dropped while popUpToId and anim are used as passed.
        if ((mask & 2) != 0) {
            data = null;
        }
        if ((mask & 4) != 0) {
            expectedDestinationId = null;
        }
        if ((mask & 8) != 0) {
            popUpToId = 0;
        }
        if ((mask & 16) != 0) {
            anim = NavAnim.SLIDE_SCALE;
        }
        navigate(fragment, resId, data, expectedDestinationId, popUpToId, anim);
    }

    /**
     * navigateWithDirections的默认参数版本，mask中的位标记哪些参数使用默认值
     */
    public static void navigateWithDirectionsDefault(Fragment fragment, NavDirections navDirections, int popUpToId, NavAnim anim, int mask, Object ignored) {
        // Here bit 2 resets popUpToId and bit 4 the animation. Mask 6 navigates with no pop-up and
        // SLIDE_SCALE.
        if ((mask & 2) != 0) {
            popUpToId = 0;
        }
        if ((mask & 4) != 0) {
            anim = NavAnim.SLIDE_SCALE;
        }
        navigateWithDirections(fragment, navDirections, popUpToId, anim);
    }
}

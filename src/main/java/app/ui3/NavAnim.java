/*
 * Selects which enter, exit and pop animation set buildNavOptions applies.
 */
package app.ui3;

/**
 * 用于定义页面切换动画类型
 *
 */
public enum NavAnim {
    SLIDE_SCALE, SLIDE_BOTTOM
}

/*
 * Returns a fixed, fully qualified view model class name as a plain string.
 */
package baidunetdisk.ui;

public final class BaiduViewModelClassNameHolder {
    public static String getViewModelClassName() {
        return "cn.valtatra.reader.ui.browser.baidu.BaiduViewModel";
    }
}

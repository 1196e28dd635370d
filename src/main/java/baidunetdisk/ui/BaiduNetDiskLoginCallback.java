/*
 * Injection entry point that BaiduNetDiskLoginFragmentBase calls on its component, passing itself.
 */
package baidunetdisk.ui;

import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskLogin;

public interface BaiduNetDiskLoginCallback {
    void injectBaiduNetDiskLogin(BaiduNetDiskLogin baiduNetDiskLogin);
}

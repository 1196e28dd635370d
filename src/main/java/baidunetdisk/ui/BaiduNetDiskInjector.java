/*
 * Injection entry point that BaiduNetDiskFragmentBase calls on its component, passing itself.
 */
package baidunetdisk.ui;

import cn.valtatra.reader.ui.browser.baidu.BaiduNetDisk;

public interface BaiduNetDiskInjector {
    void injectBaiduNetDisk(BaiduNetDisk baiduNetDisk);
}

/*
 * Labels each tab with the name of the folder at the same position, in the list also given to the
 * page adapter; a position outside that list throws.
 */
package cn.valtatra.reader.ui.browser.discover;

import cn.valtatra.reader.entity.Folder;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TabTitleStrategy implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final List folders;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((Folder) this.folders.get(position)).getName());
    }

    public TabTitleStrategy(List folders) {
        this.folders = folders;
    }
}

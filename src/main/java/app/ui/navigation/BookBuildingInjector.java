/*
 * Called on the component that BaseBookBuildingFragment casts to, to inject a BookBuilding.
 */
package app.ui.navigation;

import cn.valtatra.reader.ui.book.dialog.BookBuilding;

public interface BookBuildingInjector {
    void inject(BookBuilding bookBuilding);
}

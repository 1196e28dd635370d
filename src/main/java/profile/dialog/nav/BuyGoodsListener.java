/*
 * Callback that the dialog base invokes on its generated component, passing in the BuyGoods dialog
 * to be injected.
 */
package profile.dialog.nav;

import cn.valtatra.reader.ui.profile.dialog.BuyGoods;

public interface BuyGoodsListener {
    void onBuyGoods(BuyGoods buy);
}

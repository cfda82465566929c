/*
 * Requests the wallet screen can make: wallet details and one flow page.
 */
package com.calverio.freeback.ui.wallet;

import com.calverio.lib.mvp.IPresenter;

public interface WalletPresenter extends IPresenter {

    void loadFlows(int pageNum, String statusList, String changeTypeList);

    void loadWallet();
}

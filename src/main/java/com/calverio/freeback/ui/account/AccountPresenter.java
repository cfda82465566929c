/*
 * Presenter contract through which the account page starts the wallet and order-count loads.
 */
package com.calverio.freeback.ui.account;

import com.calverio.lib.mvp.IPresenter;

public interface AccountPresenter extends IPresenter {
    void loadMyWallet();
    void loadOrderStateCount();
}

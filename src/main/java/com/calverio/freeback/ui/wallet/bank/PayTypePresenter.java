/*
 * Presenter contract for the card list: one call starts a load.
 */
package com.calverio.freeback.ui.wallet.bank;

import com.calverio.lib.mvp.IPresenter;

public interface PayTypePresenter extends IPresenter {
    void loadPayTypes();
}

/*
 * Actions the withdrawal screen requests: loading the wallet and submitting a withdrawal for a
 * card.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.lib.mvp.IPresenter;

public interface WithdrawalPresenter extends IPresenter {

    void loadWallet();

    void submitWithdrawal(String accountBindCardId, double withdrawalAmount);

}

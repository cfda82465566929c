/*
 * Callbacks the presenter drives on the withdrawal screen: wallet data, the withdrawal outcome,
 * plain messages, and the end of each request by completion or by error.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.lib.mvp.IView;

public interface WithdrawalView extends IView<WithdrawalPresenter> {

    void showWallet(MyWalletEntity walletEntity);

    void onWithdrawSuccess(EmptyEntity empty);

    void onWithdrawFailed(String msg);

    void onWithdrawComplete();

    void showMessage(String msg);

    void onLoadComplete();

    void onLoadError(String msg);

    void onWithdrawError(String msg);

}

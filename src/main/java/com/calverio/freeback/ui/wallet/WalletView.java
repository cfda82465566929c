/*
 * Callbacks the presenter uses to hand results to the screen: successful data, a failed response
 * with its message, a stream error, and, for flows only, a completion signal.
 */
package com.calverio.freeback.ui.wallet;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.TransactionFlowEntity;
import com.calverio.lib.mvp.IView;

public interface WalletView extends IView<WalletPresenter> {

    void showFlows(TransactionFlowEntity flowEntity);

    void onFlowError(String err);

    void onFlowFailed(String msg);

    void onFlowComplete();

    void showWallet(MyWalletEntity walletEntity);

    void onWalletFailed(String msg);

    void onWalletError(String msg);
}

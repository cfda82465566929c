/*
 * Callbacks the account presenter drives: show the wallet or the order counts, and hide loading.
 * Server-rejected responses are reported through the Error methods, separately from failed
 * requests, which use the LoadError methods.
 */
package com.calverio.freeback.ui.account;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.OrderStateCountEntity;
import com.calverio.lib.mvp.IView;

public interface AccountView extends IView<AccountPresenter> {
    void showWallet(MyWalletEntity wallet);
    void showOrderStateCount(OrderStateCountEntity count);
    void hideLoading();
    void showWalletError(String msg);
    void showOrderError(String msg);
    void showWalletLoadError(String msg);
    void showOrderLoadError(String msg);
}

/*
 * Callbacks PayTypePresenterImpl uses to report a card load's result, message, failure and end to
 * the screen.
 */
package com.calverio.freeback.ui.wallet.bank;

import com.calverio.freeback.model.bean.PayTypeEntity;
import com.calverio.lib.mvp.IView;

public interface PayTypeView extends IView<PayTypePresenter> {
    void showMessage(String msg);
    void onLoadFailed(String reason);
    void onLoadComplete();
    void onPayTypesLoaded(PayTypeEntity payTypeEntity);
}

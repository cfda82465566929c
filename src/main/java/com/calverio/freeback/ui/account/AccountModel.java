/*
 * Supplies the two observables that the account presenter subscribes to: the wallet and the order
 * counts grouped by state.
 */
package com.calverio.freeback.ui.account;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.OrderStateCountEntity;

import io.reactivex.Observable;

public interface AccountModel {
    Observable<MyWalletEntity> getMyWallet();
    Observable<OrderStateCountEntity> countOrderStateByGroup();
}

/*
 * Supplies the wallet and withdrawal-request Observables that the presenter subscribes to;
 * WithdrawalDataSourceImpl backs it with Retrofit.
 */
package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;

import io.reactivex.Observable;

public interface WithdrawalDataSource {

    Observable<MyWalletEntity> fetchWallet();

    Observable<EmptyEntity> auditWithdrawal(String accountBindCardId, double withdrawalAmount);

}

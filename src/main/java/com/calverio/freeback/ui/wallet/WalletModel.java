/*
 * Data source the presenter uses for the wallet and for one page of transaction flows, each as an
 * Observable.
 */
package com.calverio.freeback.ui.wallet;

import com.calverio.freeback.model.bean.MyWalletEntity;
import com.calverio.freeback.model.bean.TransactionFlowEntity;

import io.reactivex.Observable;

public interface WalletModel {

    Observable<MyWalletEntity> fetchWallet();

    Observable<TransactionFlowEntity> fetchFlows(int pageNum, String statusList, String changeTypeList);
}

package com.calverio.freeback.ui.wallet.withdrawal;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.bean.MyWalletEntity;

import io.reactivex.k;

/**
 * Network source for the wallet data and withdrawal audit submissions.
 */
public interface WithdrawalDataSource {

    k<MyWalletEntity> fetchWallet();

    k<EmptyEntity> auditWithdrawal(String accountBindCardId, double withdrawalAmount);

}

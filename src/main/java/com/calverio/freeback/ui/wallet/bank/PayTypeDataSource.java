/*
 * Supplies the card list as an Observable; PayTypeRemoteDataSource fetches it remotely.
 */
package com.calverio.freeback.ui.wallet.bank;

import com.calverio.freeback.model.bean.PayTypeEntity;

import io.reactivex.Observable;

public interface PayTypeDataSource {
    Observable<PayTypeEntity> fetchPayTypes();
}

package com.calverio.freeback.ui.wallet.bank;

import com.calverio.freeback.model.bean.PayTypeEntity;

import io.reactivex.k;

/**
 * The presenter subscribes to the returned stream to get one PayTypeEntity.
 */
public interface PayTypeDataSource {
    k<PayTypeEntity> fetchPayTypes();
}

/*
 * The abstraction the presenter calls to bind a new card, or to update an existing card by its id.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.model.bean.EmptyEntity;
import com.calverio.freeback.model.requestBean.BindCardReqDto;

import io.reactivex.Observable;

public interface BindCardRepository {
    Observable<EmptyEntity> bindCard(BindCardReqDto body);

    Observable<EmptyEntity> updateCard(String id, BindCardReqDto body);
}

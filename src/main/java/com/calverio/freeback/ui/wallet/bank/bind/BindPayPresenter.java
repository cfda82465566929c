/*
 * Actions the bind screen triggers: a plain bind, an update by id, or a submit that first resolves
 * the collection code image.
 */
package com.calverio.freeback.ui.wallet.bank.bind;

import com.calverio.freeback.model.requestBean.BindCardReqDto;
import com.calverio.lib.mvp.IPresenter;

public interface BindPayPresenter extends IPresenter {
    void submitBind(BindCardReqDto body);

    void submitUpdate(String id, BindCardReqDto body);

    void submitWithCode(String id, BindCardReqDto body, String codeImg);
}

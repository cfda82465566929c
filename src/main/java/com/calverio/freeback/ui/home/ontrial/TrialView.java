/*
 * Callbacks the trial presenter drives: page results, rejected pages, transport errors and
 * completion, plus the three reminder outcomes; the presenter itself arrives through IView.
 */
package com.calverio.freeback.ui.home.ontrial;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;
import com.calverio.lib.mvp.IView;

public interface TrialView extends IView<TrialPresenter> {
    void showGoods(GoodsEntity response);
    void showGoodsError(String msg);
    void showGoodsFailed(String msg);
    void onGoodsFinished();
    void showRemindResult(BooleanEntity response);
    void showRemindFailed(String msg);
    void onRemindError(String msg);
}

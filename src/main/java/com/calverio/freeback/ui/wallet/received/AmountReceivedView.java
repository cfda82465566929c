package com.calverio.freeback.ui.wallet.received;

import com.calverio.freeback.model.bean.AmountReceivedEntity;
import com.calverio.lib.mvp.IView;

/**
 * 已收金额的界面显示协议
 */
public interface AmountReceivedView extends IView<AmountReceivedPresenter>
{
    /**
     * 数据加载成功时回调
     *
     * @param entity 实体实例
     */
    void onLoaded(AmountReceivedEntity entity);

    /**
     * 显示消息信息
     *
     * @param message 消息串
     */
    void showMessage(String message);

    /**
     * 显示错误信息
     *
     * @param message 错误消息串
     */
    void showError(String message);
}

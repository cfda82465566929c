package com.calverio.freeback.ui.wallet.received;

import com.calverio.lib.mvp.IPresenter;

/**
 * 中介者
 */
public interface AmountReceivedPresenter extends IPresenter
{
    /**
     * 加载指定页的数据
     *
     * @param pageNum   页数
     * @param payStatus 获取数据的状态
     */
    void loadPage(int pageNum,
                  String payStatus);
}

package com.calverio.freeback.ui.wallet.received;

import com.calverio.freeback.model.bean.AmountReceivedEntity;

import io.reactivex.Observable;

/**
 * 已收金额的数据转换器
 */
public interface AmountReceivedModel
{
    /**
     * 获取特定页的数据
     *
     * @param pageNum   页数
     * @param payStatus 支付状态
     * @return 数据实例
     */
    Observable<AmountReceivedEntity> fetchPage(
            int pageNum,
            String payStatus);
}

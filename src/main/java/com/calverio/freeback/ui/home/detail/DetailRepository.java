/*
 * Data-source contract for the detail screen, returning Observables for the item-detail fetch and
 * for order creation.
 */
package com.calverio.freeback.ui.home.detail;

import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;

import io.reactivex.Observable;

/**
 * Repository接口
 */

public interface DetailRepository {
    Observable<GoodDetailEntity> getGoodDetail(String id);

    Observable<OrderDetailEntity> createOrder(String id);
}

package com.calverio.freeback.ui.home.detail;

import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;

import io.reactivex.k;

/**
 * Repository接口
 */

public interface DetailRepository {
    /**
     * Both calls take the id that DetailApi puts into the request path.
     */
    k<GoodDetailEntity> getGoodDetail(String id);

    k<OrderDetailEntity> createOrder(String id);
}

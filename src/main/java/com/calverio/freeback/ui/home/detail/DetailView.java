/*
 * View contract for the detail screen. Both the detail load and order creation have separate
 * callbacks for successful data, server-side messages and request errors, and the detail load also
 * has a completion signal.
 */
package com.calverio.freeback.ui.home.detail;

import com.calverio.freeback.model.bean.GoodDetailEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.lib.mvp.IView;

/**
 * View接口
 */

public interface DetailView extends IView<DetailPresenter> {
    void showGoodDetail(GoodDetailEntity detailEntity);

    void showOrder(OrderDetailEntity orderDetailEntity);

    void showGoodDetailMessage(String msg);

    void showGoodDetailError(String msg);

    void showOrderMessage(String msg);

    void showOrderError(String msg);

    void onLoadComplete();
}

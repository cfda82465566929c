package com.calverio.freeback.ui.order.detail;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;

import io.reactivex.k;

import java.util.ArrayList;

/**
 * Data source for the order detail screen. Each method returns a k of the server's response
 * entity.
 */
public interface OrderDetailRepository {

    /**
     * Sends the order number entered by the user for this order.
     */
    k<OrderDetailEntity> enterOutOrderNo(String orderId,String  orderNo);

    k<BooleanEntity> confirmReceipt(String id);

    k<OrderDetailEntity> loadOrderDetail(String id);

    k<OrderDetailEntity> uploadTryReport(String orderId, ArrayList<String> urlList);
}

package com.calverio.freeback.ui.order.detail;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Data source for the order detail screen. Each method returns an Observable of the server's response
 * entity.
 */
public interface OrderDetailRepository {

    /**
     * Sends the order number entered by the user for this order.
     */
    Observable<OrderDetailEntity> enterOutOrderNo(String orderId,String  orderNo);

    Observable<BooleanEntity> confirmReceipt(String id);

    Observable<OrderDetailEntity> loadOrderDetail(String id);

    Observable<OrderDetailEntity> uploadTryReport(String orderId, ArrayList<String> urlList);
}

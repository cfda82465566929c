/*
 * Declares the order-detail actions a screen can start: loading the order, entering an outside
 * order number, confirming receipt and uploading trial-report images.
 */
package com.calverio.freeback.ui.order.detail;

import com.calverio.lib.mvp.IPresenter;

import java.util.ArrayList;

public interface OrderDetailPresenter extends IPresenter {

    void loadOrderDetail(String id);

    void enterOutOrderNo(String id,String outNo);

    void confirmReceipt(String id);

    void uploadTryReportImages(String orderId, ArrayList<String> localImages);
}

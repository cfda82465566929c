/*
 * Receives each order-detail outcome from the presenter: a show method on success, a Failure
 * method with the server's message when the response is rejected, and an Error method with the
 * exception message when the request itself fails.
 */
package com.calverio.freeback.ui.order.detail;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.lib.mvp.IView;

public interface OrderDetailView extends IView<OrderDetailPresenter> {

    void showDetailFailure(String message);

    void showDetailError(String message);

    /**
     * Called only after a detail load completes without error.
     */
    void onLoadComplete();

    void showOrderDetail(OrderDetailEntity entity);

    void showEnterOutOrderNo(OrderDetailEntity entity);

    void showEnterOutOrderNoFailure(String message);

    void showEnterOutOrderNoError(String message);

    void showConfirmReceipt(BooleanEntity entity);

    void showConfirmReceiptFailure(String message);

    void showConfirmReceiptError(String message);

    void showUploadTryReportSuccess(OrderDetailEntity entity);

    void showUploadTryReportFailure(String message);


    void showUploadTryReportError(String message);
}

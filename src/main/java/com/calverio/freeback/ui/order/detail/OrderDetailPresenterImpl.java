/*
 * Carries out the order-detail actions by subscribing to repository Observables and turning each
 * outcome into a call on OrderDetailView. Every action follows one pattern: a stream error goes to
 * a showXError method with the exception message, a response that checkResponse accepts goes to
 * the success method, and any other response sends its message to showXFailure. Trial-report
 * submission runs in two stages: local images go through OssUploader, callbacks record results in
 * lists shared across one batch, and the URL list is posted only once every image is accounted
 * for.
 */
package com.calverio.freeback.ui.order.detail;

import com.calverio.freeback.R;
import com.calverio.freeback.oss.OssUploader;
import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.OrderDetailEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ErrorObserver;
import com.calverio.lib.common.ResourceUtils;

import java.util.ArrayList;

public class OrderDetailPresenterImpl extends RxPresenter implements OrderDetailPresenter {

    private BaseActivity activity;

    private OrderDetailRepository repository;

    private OrderDetailView view;

    private OssUploader imageUploader;

    /**
     * Registers itself with the view through setPresenter so the view can call back, and builds
     * the image uploader from the same activity.
     */
    public OrderDetailPresenterImpl(BaseActivity activity, OrderDetailRepository repository, OrderDetailView view) {
        this.activity = activity;
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
        imageUploader=new OssUploader(activity);
    }

    @Override
    public void loadOrderDetail(String id) {
        // Only this action reports completion: onLoadComplete runs after a successful stream ends,
        // and because RxJava calls no onComplete after onError, an error ends the load without it.
        subscribeForActivity(activity, repository.loadOrderDetail(id),
                new ErrorObserver<OrderDetailEntity>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showDetailError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailEntity entity) {
                        // checkResponse, inherited from RxPresenter, decides whether the server
                        // accepted the request; a rejected response still arrives here, not in
                        // onError.
                        if (checkResponse(entity)){
                            view.showOrderDetail(entity);
                        }else {
                            view.showDetailFailure(entity.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.onLoadComplete();
                    }
                });
    }

    @Override
    public void enterOutOrderNo(String id, String outNo) {
        subscribeForActivity(activity, repository.enterOutOrderNo(id, outNo),
                new ErrorObserver<OrderDetailEntity>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showEnterOutOrderNoError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailEntity entity) {
                        if (checkResponse(entity)){
                            view.showEnterOutOrderNo(entity);
                        }else {
                            view.showEnterOutOrderNoFailure(entity.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void confirmReceipt(String id) {
        subscribeForActivity(activity, repository.confirmReceipt(id),
                new ErrorObserver<BooleanEntity>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showConfirmReceiptError(e.getMessage());
                    }

                    @Override
                    public void onNext(BooleanEntity entity) {
                        if (checkResponse(entity)){
                            view.showConfirmReceipt(entity);
                        }else {
                            view.showConfirmReceiptFailure(entity.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Strings starting with "http" count as already uploaded and are kept as they are; any other
     * string is a local path handed to OssUploader. Each result, immediate or from a callback,
     * calls checkImagesAndSubmit, which acts once the counts add up. With an empty list the loop
     * never runs, so nothing is submitted and the view gets no call.
     */
    @Override
    public void uploadTryReportImages(String orderId,ArrayList<String> localImages) {
        // Both lists are shared by every callback of this one call; uploadedUrls fills in the
        // order results arrive, so it need not match the order of localImages.
        ArrayList<String> uploadedUrls=new ArrayList<>();
        ArrayList<Integer> failedIndexes=new ArrayList<>();
        for (int i = 0; i < localImages.size(); i++) {
            String url=localImages.get(i);
            if (!url.startsWith("http")){
                // An effectively final copy of i that the anonymous callback can capture; it
                // records the zero-based position of an image that failed.
                int finalI = i;
                imageUploader.uploadToKeyPrefix(url, new OssUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String uploadUrl) {
                        if (!CommonUtils.isBlank(uploadUrl)){
                            uploadedUrls.add(uploadUrl);
                        }else{
                            failedIndexes.add(finalI);
                        }
                        checkImagesAndSubmit(orderId,localImages,uploadedUrls,failedIndexes);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        failedIndexes.add(finalI);
                        checkImagesAndSubmit(orderId,localImages,uploadedUrls,failedIndexes);
                    }
                });
            }else {
                uploadedUrls.add(url);
                checkImagesAndSubmit(orderId,localImages,uploadedUrls,failedIndexes);
            }
        }
    }

    // Acts only once every image has either been uploaded or has failed.
    private void checkImagesAndSubmit(String orderId,ArrayList<String> localImages,ArrayList<String> uploadedUrls,ArrayList<Integer> failedIndexes){
        // For example, 3 images with 2 uploaded and 1 failed gives 2 + 1 == 3, so the batch is
        // done. A blank upload URL counts as failed.
        if (uploadedUrls.size()+failedIndexes.size()==localImages.size()){
            // One failure blocks the whole submission, even when the other images uploaded.
            if (failedIndexes.size()>0){
                // Builds a list of failed positions: failures at 0 and 2 give "0,2," and the
                // substring trims the trailing comma to "0,2", which is formatted into the
                // R.string.ERR801 text.
                String indexList = "";
                for (int i = 0; i < failedIndexes.size(); i++) {
                    indexList+=failedIndexes.get(i)+ ",";
                }
                indexList=indexList.substring(0, indexList.lastIndexOf(","));
                view.showUploadTryReportFailure(ResourceUtils.getFormattedString(R.string.ERR801,indexList));
            }else {
                submitTryReport(orderId,uploadedUrls);
            }
        }
    }

    /**
     * Posts the finished URL list for the order; public but not part of OrderDetailPresenter. A
     * server rejection reuses showUploadTryReportFailure, the same callback used when images fail
     * to upload.
     */
    public void submitTryReport(String orderId,ArrayList<String> uploadedUrls){
        subscribeForActivity(activity,repository.uploadTryReport(orderId,uploadedUrls),
                new ErrorObserver<OrderDetailEntity>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showUploadTryReportError(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailEntity entity) {
                        if (checkResponse(entity)){
                            view.showUploadTryReportSuccess(entity);
                        }else {
                            view.showUploadTryReportFailure(entity.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

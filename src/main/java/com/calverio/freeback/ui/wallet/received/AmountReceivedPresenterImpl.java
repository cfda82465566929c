/*
 * Connects the received-amount screen to its data source. loadPage asks the model for one page and
 * subscribes through subscribeForActivity, tied to the given activity. A response that passes
 * checkResponse goes to the view's onLoaded, one that fails it goes to showMessage, and a stream
 * error goes to showError. The constructor registers this presenter on the view, so the view has
 * its presenter as soon as this object exists.
 */
package com.calverio.freeback.ui.wallet.received;

import com.calverio.freeback.model.bean.AmountReceivedEntity;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;
import com.calverio.lib.common.ErrorObserver;

/**
 * 已收金额的中介者实现
 */
public class AmountReceivedPresenterImpl extends RxPresenter implements AmountReceivedPresenter
{
    private BaseActivity activity;
    private AmountReceivedView view;
    private AmountReceivedModel model;

    /**
     * 构造器
     *
     * @param activity 界面上下文
     * @param model    数据来源
     * @param view     界面
     */
    public AmountReceivedPresenterImpl(
            BaseActivity activity,
            AmountReceivedModel model,
            AmountReceivedView view)
    {
        this.activity = activity;
        this.model = model;
        this.view = view;

        view.setPresenter(this);
    }

    /**
     * 加载指定页的数据
     *
     * @param pageNum   页数
     * @param payStatus 获取数据的状态
     */
    @Override
    public void loadPage(int pageNum, String payStatus)
    {
        subscribeForActivity(activity,
                model.fetchPage(pageNum, payStatus),
                new ErrorObserver<AmountReceivedEntity>()
                {
                    @Override
                    public void onNext(AmountReceivedEntity entity)
                    {
                        // Only a response that passes checkResponse reaches onLoaded; otherwise
                        // the view gets only the response's message.
                        if (checkResponse(entity))
                            view.onLoaded(entity);
                        else
                            view.showMessage(entity.getMsg());
                    }

                    @Override
                    public void onError(Throwable t)
                    {
                        // The base ErrorObserver handling runs first, then the view gets the
                        // throwable's message.
                        super.onError(t);
                        view.showError(t.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }
}

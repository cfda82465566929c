/*
 * Presenter contract for the detail screen: load an item's detail or create an order, each by id.
 */
package com.calverio.freeback.ui.home.detail;

import com.calverio.lib.mvp.IPresenter;

/**
 * Presenter接口
 */

public interface DetailPresenter extends IPresenter {

    void loadGoodDetail(String id);

    void createOrder(String id);
}

/*
 * Presenter contract for reminder requests and paged trial list loads.
 */
package com.calverio.freeback.ui.home.ontrial;

import com.calverio.lib.mvp.IPresenter;

public interface TrialPresenter extends IPresenter {
    void remind(String id);
    void loadPage(String type, int pageIndex);
}

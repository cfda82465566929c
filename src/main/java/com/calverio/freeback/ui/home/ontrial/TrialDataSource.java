/*
 * Supplies trial data as observables: a reminder result for an id and one page of goods for a list
 * type.
 */
package com.calverio.freeback.ui.home.ontrial;

import com.calverio.freeback.model.bean.BooleanEntity;
import com.calverio.freeback.model.bean.GoodsEntity;

import io.reactivex.Observable;

public interface TrialDataSource {
    Observable<BooleanEntity> fetchRemind(String id);
    Observable<GoodsEntity> fetchPage(String type, int pageIndex);
}

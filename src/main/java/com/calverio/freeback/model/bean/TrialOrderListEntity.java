/*
 * Declares no members; everything it has comes from BaseAdapterBean.
 */
package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseAdapterBean;

public class TrialOrderListEntity extends BaseAdapterBean {
}

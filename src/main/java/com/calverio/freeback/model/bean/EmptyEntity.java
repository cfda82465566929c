package com.calverio.freeback.model.bean;

import com.calverio.lib.base.BaseResponse;

/**
 * Response whose data is not read; only code and msg count.
 */
public class EmptyEntity extends BaseResponse {
}

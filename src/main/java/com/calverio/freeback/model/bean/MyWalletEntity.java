/*
 * Response whose data is a single MyWallet object rather than a page; the getter and setter add
 * nothing.
 */
package com.calverio.freeback.model.bean;

import com.calverio.freeback.model.data.MyWallet;
import com.calverio.lib.base.BaseResponse;

public class MyWalletEntity extends BaseResponse {
    private MyWallet data;

    public MyWallet getData() {
        return data;
    }

    public void setData(MyWallet data) {
        this.data = data;
    }
}

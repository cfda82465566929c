/*
 * Holds one account movement record: the amount traded, account balances before and after it
 * (total, available and frozen), status and change-type codes, and links to order, shop, seller
 * and device. Gson's SerializedName fixes the JSON key of flowCode, so that field keeps its key
 * even if the Java name changes. Every method just reads or writes one field. Nothing here
 * computes, checks or links values, so balances and amounts are exactly what the source supplied.
 */
package com.calverio.freeback.model.data;

import com.google.gson.annotations.SerializedName;
import com.calverio.lib.base.BaseAdapterBean;

/**
 * Extends BaseAdapterBean, so a record can be passed wherever that parent type is expected.
 */
public class TransactionFlow extends BaseAdapterBean {

    /**
     * Values for the status field. They are public static but not final, so any code can reassign
     * them. Write STATUS_PAYIN.equals(status) so that a null status gives false instead of
     * throwing.
     */
    public static String STATUS_PAYIN = "PAYIN";//支出
    public static String STATUS_SUCC = "SUCC";//收入
    public static String STATUS_FROZEN = "FROZEN";//冻结

    /**
     * Values for changeType, kept as two-digit strings: "06" and "6" are different codes under
     * equals. The codes are declared out of numeric order (06, 08, 07, 09), so nothing should
     * depend on declaration order.
     */
    public static String TYPE_RECURRENCE = "06";//返款
    public static String TYPE_BACKFEE = "08";//平台回金
    public static String TYPE_WITHDRAWAL = "07";//提现
    public static String TYPE_REWARD = "09";//打赏


    /**
     * 账户id
     */
    private String accountId;
    /**
     * 账户
     */
    private String accountNo;
    /**
     * 账户类型
     */
    private String accountType;
    /**
     * 当前账户实时余额
     */
    private double balance;
    /**
     * 操作前账户实时余额
     */
    private double beforeBalance;
    /**
     * 操作前账户实时可用余额
     */
    private double beforeDisposable;
    /**
     * 操作前账户实时锁定余额
     */
    private double beforeFrozen;
    /**
     * 业务日期
     */
    private String businessDate;
    /**
     * 变动类型
     */
    private String changeType;
    /**
     * 实际交易支付渠道编码
     */
    private String channelCode;
    /**
     * 提交人
     */
    private String createPerson;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 设备编码
     */
    private String deviceNo;
    /**
     * 当前账户交易后可用余额
     */
    private double disposable;
    /**
     * 兑换汇率
     */
    private double exchangeRate;

    /**
     * 名称
     */
    private String name;
    /**
     * 流水号
     */
    @SerializedName("flowCode")
    private String flowCode;
    /**
     * 当前账户交易后锁定余额
     */
    private double frozen;
    /**
     * id
     */
    private String id;
    /**
     * 是否冲正标志
     */
    private int isReverse;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 账号
     */
    private String phone;
    /**
     * 平台类型
     */
    private String platformType;
    /**
     * 备注
     */
    private String remark;
    /**
     * 关联原始交易流水号
     */
    private String returnOrderNo;
    /**
     * 卖手id
     */
    private String sellerId;
    /**
     * 卖手
     */
    private String sellerName;
    /**
     * 商铺id
     */
    private String shopId;
    /**
     * 商铺名
     */
    private String shopName;
    /**
     * 收支标志
     */
    private String status;
    /**
     * 交易金额
     */
    private double tradeAmount;
    /**
     * 交易订单号
     */
    private String tradeId;
    /**
     * 最后修改人
     */
    private String updatePerson;
    /**
     * 更新时间
     */
    private String updateTime;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Primitive double: when the JSON lacks this key, Gson leaves the field at 0.0, so a zero
     * balance and a missing one read the same. The same holds for the other double fields and for
     * the int isReverse.
     */
    public double getBalance() {
        return balance;
    }

    public double getBeforeBalance() {
        return beforeBalance;
    }

    public double getBeforeDisposable() {
        return beforeDisposable;
    }

    public double getBeforeFrozen() {
        return beforeFrozen;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    /**
     * Compare the result with the TYPE_ codes as strings; it is null when the key was absent or
     * null in the data.
     */
    public String getChangeType() {
        return changeType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public double getDisposable() {
        return disposable;
    }

    /**
     * A rate left unset reads 0.0; dividing an amount by it gives Infinity rather than throwing an
     * exception.
     */
    public double getExchangeRate() {
        return exchangeRate;
    }

    /**
     * The value comes from the JSON key "flowCode", which the annotation on the field fixes.
     */
    public String getFlowCode() {
        return flowCode;
    }

    public double getFrozen() {
        return frozen;
    }

    public String getId() {
        return id;
    }

    /**
     * Flag held as an int, so 0 is both the unset default and whatever 0 means in the source data.
     */
    public int getIsReverse() {
        return isReverse;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnOrderNo() {
        return returnOrderNo;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * May be null; put one of the STATUS_ constants on the left of equals when testing it.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, which
     * matters when totalling or comparing amounts.
     */
    public double getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getUpdatePerson() {
        return updatePerson;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters assign values as given with no checks, and none updates a related field: setting
     * balance leaves disposable and frozen unchanged.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBeforeBalance(double beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public void setBeforeDisposable(double beforeDisposable) {
        this.beforeDisposable = beforeDisposable;
    }

    public void setBeforeFrozen(double beforeFrozen) {
        this.beforeFrozen = beforeFrozen;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDisposable(double disposable) {
        this.disposable = disposable;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsReverse(int isReverse) {
        this.isReverse = isReverse;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnOrderNo(String returnOrderNo) {
        this.returnOrderNo = returnOrderNo;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}

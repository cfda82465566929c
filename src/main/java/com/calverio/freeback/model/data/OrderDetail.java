/*
 * Holds one order's fields as get/set pairs: item and shop ids, contact fields, audit fields,
 * amounts, states and two report lists. The accessors store and return fields unchanged, except
 * getPlatTypeHump. That method derives a display label from platformType using the same mapping as
 * GoodDetail.getPlatTypeHump. Many field names match GoodDetail's, but the two classes share no
 * code here apart from extending BaseAdapterBean. Unset object fields read null, and numeric
 * fields read 0.
 */
package com.calverio.freeback.model.data;

import com.calverio.lib.base.BaseAdapterBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends BaseAdapterBean {
    private String accountType;
    private String auditDesc;
    private String auditPerson;
    /**
     * auditStatus and orderState are raw int codes with no constants defined here. Both read 0
     * until set, so a stored 0 cannot be told apart from a value that was never set.
     */
    private int auditStatus;
    private String auditTime;
    /**
     * Money values are doubles, as in GoodDetail, so format them before showing them. For example,
     * adding 0.1 ten times gives 0.9999999999999999 rather than 1.0.
     */
    private double commissionAmount;
    private String countryAbridge;
    private String createPerson;
    private String createTime;
    private String discountCode;
    private String displayName;
    private String email;
    private String evaluateRequire;
    private String id;
    private String itemId;
    private String itemImage;
    /**
     * A primitive count that defaults to 0. Nothing here rejects a negative value.
     */
    private int itemNum;
    private String materialId;
    private String name;
    private int newbieTask;
    private String nickName;
    private String orderNo;
    private int orderState;
    /**
     * orderTryReportList holds orderTryReport objects, and orderTryReportUrlList holds strings.
     * Each list has its own setter, so nothing here keeps their sizes or order in step.
     */
    private List<orderTryReport> orderTryReportList;
    /**
     * Declared as ArrayList rather than List. setOrderTryReportUrlList therefore accepts only an
     * ArrayList or a subclass of it, and callers get ArrayList methods without a cast.
     */
    private ArrayList<String> orderTryReportUrlList;
    private String outOrderId;
    private String outUrl;
    private String payTime;
    private String phone;
    private String platformType;
    private String postageDesc;
    private double price;
    private String productDesc;
    private String releaseOrderDetailId;
    private String releaseOrderId;
    private String releaseOrderNo;
    private double rewardAmount;
    private String sellerId;
    private String sellingPoint;
    private String shopId;
    private String shopName;
    private String shopOutId;
    private String skuId;
    private String timeTag;
    private String updatePerson;
    private String updateTime;
    private String userId;
    private String userName;

    public String getAccountType() {
        return this.accountType;
    }

    public String getAuditDesc() {
        return this.auditDesc;
    }

    public String getAuditPerson() {
        return this.auditPerson;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public String getAuditTime() {
        return this.auditTime;
    }

    public double getCommissionAmount() {
        return this.commissionAmount;
    }

    public String getCountryAbridge() {
        return this.countryAbridge;
    }

    public String getCreatePerson() {
        return this.createPerson;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDiscountCode() {
        return this.discountCode;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEvaluateRequire() {
        return this.evaluateRequire;
    }

    public String getId() {
        return this.id;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getItemImage() {
        return this.itemImage;
    }

    public int getItemNum() {
        return this.itemNum;
    }

    public String getMaterialId() {
        return this.materialId;
    }

    public String getName() {
        return this.name;
    }

    public int getNewbieTask() {
        return this.newbieTask;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public int getOrderState() {
        return this.orderState;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this order's
     * data. The list is null until set.
     */
    public List<orderTryReport> getOrderTryReportList() {
        return this.orderTryReportList;
    }

    /**
     * Returns the same ArrayList object that the setter received, so appending to it changes this
     * order's URL list.
     */
    public ArrayList<String> getOrderTryReportUrlList() {
        return this.orderTryReportUrlList;
    }

    public String getOutOrderId() {
        return this.outOrderId;
    }

    public String getOutUrl() {
        return this.outUrl;
    }

    public String getPayTime() {
        return this.payTime;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * Uses the same mapping as GoodDetail.getPlatTypeHump. "shopee" becomes "Shopee", "lazada"
     * becomes "Lazada", and anything else, such as "youtube", stays unchanged. platformType must
     * be non-null before this is called, because equals is invoked on it.
     */
    public String getPlatTypeHump() {
        String platform = this.platformType;
        if (platform.equals("shopee")) {
            return "Shopee";
        } else {
            return platform.equals("lazada") ? "Lazada" : platform;
        }
    }

    public String getPlatformType() {
        return this.platformType;
    }

    public String getPostageDesc() {
        return this.postageDesc;
    }

    public double getPrice() {
        return this.price;
    }

    public String getProductDesc() {
        return this.productDesc;
    }

    public String getReleaseOrderDetailId() {
        return this.releaseOrderDetailId;
    }

    public String getReleaseOrderId() {
        return this.releaseOrderId;
    }

    public String getReleaseOrderNo() {
        return this.releaseOrderNo;
    }

    public double getRewardAmount() {
        return this.rewardAmount;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public String getSellingPoint() {
        return this.sellingPoint;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getShopOutId() {
        return this.shopOutId;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public String getTimeTag() {
        return this.timeTag;
    }

    public String getUpdatePerson() {
        return this.updatePerson;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCountryAbridge(String countryAbridge) {
        this.countryAbridge = countryAbridge;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvaluateRequire(String evaluateRequire) {
        this.evaluateRequire = evaluateRequire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewbieTask(int newbieTask) {
        this.newbieTask = newbieTask;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Keeps the caller's list reference, so changes the caller makes to that list later show up
     * through getOrderTryReportList.
     */
    public void setOrderTryReportList(List<orderTryReport> orderTryReportList) {
        this.orderTryReportList = orderTryReportList;
    }

    public void setOrderTryReportUrlList(ArrayList<String> orderTryReportUrlList) {
        this.orderTryReportUrlList = orderTryReportUrlList;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The label from getPlatTypeHump is computed from this field on each call, so a new value
     * takes effect immediately.
     */
    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPostageDesc(String postageDesc) {
        this.postageDesc = postageDesc;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setReleaseOrderDetailId(String releaseOrderDetailId) {
        this.releaseOrderDetailId = releaseOrderDetailId;
    }

    public void setReleaseOrderId(String releaseOrderId) {
        this.releaseOrderId = releaseOrderId;
    }

    public void setReleaseOrderNo(String releaseOrderNo) {
        this.releaseOrderNo = releaseOrderNo;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopOutId(String shopOutId) {
        this.shopOutId = shopOutId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Holds one good's listing fields as get/set pairs: shop and seller ids, amounts, dates, media
 * lists and counts. It also derives a capitalised platform label. getPlatTypeHump is the only
 * method that computes a value; every other accessor stores or returns its field unchanged. String
 * and List fields read null, and numeric fields read 0, until their setters run.
 */
package com.calverio.freeback.model.data;

import com.calverio.lib.base.BaseAdapterBean;

import java.util.List;

public class GoodDetail extends BaseAdapterBean {
    /**
     * Platform type values as raw lowercase strings. getPlatTypeHump compares platformType against
     * literals with the same text as the shopee and lazada constants, so keep those in step if
     * either changes.
     */
    public static final String PLATFORM_TYPE_FACEBOOK = "facebook";
    public static final String PLATFORM_TYPE_INS = "ins";
    public static final String PLATFORM_TYPE_LAZADA = "lazada";
    public static final String PLATFORM_TYPE_SHOPEE = "shopee";
    public static final String PLATFORM_TYPE_TIKTOK = "tiktok";
    public static final String PLATFORM_TYPE_TWITTER = "twitter";
    public static final String PLATFORM_TYPE_YOUTUBE = "youtube";
    private String accountType;
    /**
     * Amounts are doubles, so sums carry floating-point rounding. For example, 0.1 + 0.2 yields
     * 0.30000000000000004, so round the value before displaying or comparing it.
     */
    private double commissionAmount;
    private String createPerson;
    private String createTime;
    private String discountCode;
    private String displayName;
    private String evaluateRequire;
    /**
     * exensionDateStr and extensionDate are separate fields with separate setters. Setting one
     * leaves the other unchanged.
     */
    private String exensionDateStr;
    private String extensionDate;
    private String id;
    private String itemImage;
    /**
     * The media lists are stored by reference. setItemImageList keeps the caller's list, and
     * getItemImageList returns that same object, so a change made on either side shows up on both.
     * Both lists are null until set.
     */
    private List<String> itemImageList;
    private List<String> itemVideoList;
    private String launchEndTime;
    /**
     * The counts are primitive ints that default to 0. Nothing here checks their range, so a
     * negative value is stored as given.
     */
    private int launchNum;
    private String launchStartTime;
    private String name;
    /**
     * newbieTask is an int, not a boolean, and the code here places no limit on its values.
     */
    private int newbieTask;
    private String orderId;
    private String outUrl;
    private String platformType;
    private String postageDesc;
    private double price;
    private String productDesc;
    private String releaseOrderId;
    private String releaseOrderNo;
    private int returnNum;
    private double rewardAmount;
    private int saleNum;
    private String sellerId;
    private String sellingPoint;
    private String shareUrl;
    private String shopId;
    private String shopName;
    private String shopOutId;
    /**
     * state is a raw int code, and no constants for its values are defined in this class.
     */
    private int state;
    private String systemTime;
    private String type;
    private String updatePerson;
    private String updateTime;

    public String getAccountType() {
        return this.accountType;
    }

    public double getCommissionAmount() {
        return this.commissionAmount;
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

    public String getEvaluateRequire() {
        return this.evaluateRequire;
    }

    public String getExensionDateStr() {
        return this.exensionDateStr;
    }

    public String getExtensionDate() {
        return this.extensionDate;
    }

    public String getId() {
        return this.id;
    }

    public String getItemImage() {
        return this.itemImage;
    }

    public List<String> getItemImageList() {
        return this.itemImageList;
    }

    public List<String> getItemVideoList() {
        return this.itemVideoList;
    }

    public String getLaunchEndTime() {
        return this.launchEndTime;
    }

    public int getLaunchNum() {
        return this.launchNum;
    }

    public String getLaunchStartTime() {
        return this.launchStartTime;
    }

    public String getName() {
        return this.name;
    }

    public int getNewbieTask() {
        return this.newbieTask;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOutUrl() {
        return this.outUrl;
    }

    /**
     * Returns a display form of platformType. "shopee" becomes "Shopee", "lazada" becomes
     * "Lazada", and any other value, such as "tiktok", is returned unchanged. Matching is exact,
     * so an already-capitalised "Shopee" also passes through as is. platformType must be set
     * first: equals is called on it, and a null value throws NullPointerException.
     */
    public String getPlatTypeHump() {
        String platform = this.platformType;
        if (platform.equals("shopee")) {
            return "Shopee";
        } else {
            // This check runs only after the shopee comparison fails. No single value can match
            // both literals.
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

    public String getReleaseOrderId() {
        return this.releaseOrderId;
    }

    public String getReleaseOrderNo() {
        return this.releaseOrderNo;
    }

    public int getReturnNum() {
        return this.returnNum;
    }

    public double getRewardAmount() {
        return this.rewardAmount;
    }

    public int getSaleNum() {
        return this.saleNum;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public String getSellingPoint() {
        return this.sellingPoint;
    }

    public String getShareUrl() {
        return this.shareUrl;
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

    public int getState() {
        return this.state;
    }

    public String getSystemTime() {
        return this.systemTime;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdatePerson() {
        return this.updatePerson;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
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

    public void setEvaluateRequire(String evaluateRequire) {
        this.evaluateRequire = evaluateRequire;
    }

    public void setExensionDateStr(String exensionDateStr) {
        this.exensionDateStr = exensionDateStr;
    }

    public void setExtensionDate(String extensionDate) {
        this.extensionDate = extensionDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemImageList(List<String> itemImageList) {
        this.itemImageList = itemImageList;
    }

    public void setItemVideoList(List<String> itemVideoList) {
        this.itemVideoList = itemVideoList;
    }

    public void setLaunchEndTime(String launchEndTime) {
        this.launchEndTime = launchEndTime;
    }

    public void setLaunchNum(int launchNum) {
        this.launchNum = launchNum;
    }

    public void setLaunchStartTime(String launchStartTime) {
        this.launchStartTime = launchStartTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewbieTask(int newbieTask) {
        this.newbieTask = newbieTask;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    /**
     * Changing platformType changes the next getPlatTypeHump result, because the label is derived
     * on each call rather than stored.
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

    public void setReleaseOrderId(String releaseOrderId) {
        this.releaseOrderId = releaseOrderId;
    }

    public void setReleaseOrderNo(String releaseOrderNo) {
        this.releaseOrderNo = releaseOrderNo;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

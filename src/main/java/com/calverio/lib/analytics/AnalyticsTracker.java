/*
 * Sends app events to Firebase Analytics through one shared tracker. getInstance lazily creates
 * the single instance. init must run before any log method, because firebaseAnalytics stays null
 * until then and each log call would throw NullPointerException. Each log method packs its
 * arguments into a new Bundle under standard Firebase parameter keys or custom keys, then logs one
 * event, which is either a Firebase standard event or a custom name.
 */
package com.calverio.lib.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AnalyticsTracker getInstance() {

        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    /**
     * Null until init; it is replaced if init is called again.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Turns collection on explicitly, whatever the default is for the app.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    public void logSelectItem(String itemId, String itemName) {
        // 用户选择了一个商品
        Bundle bundle = new Bundle();
        // The item id and name go under the ITEM_LIST_ID and ITEM_LIST_NAME keys, not under
        // ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, itemName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    public void logInputOrder(String orderNo) {
        // 用户输入订单号
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, orderNo);
        // This is a custom event name, so the order number is its only parameter.
        firebaseAnalytics.logEvent("event_input_order", bundle);
    }

    public void logViewItem(String currency,  double value, double browseRadio, String orderNo, boolean submit) {
        // 用户查看一个商品
        Bundle bundle = new Bundle();
        // The label "RM" is sent as the code "MYR". Any other value, including null, is passed
        // through unchanged.
        if (currency != null && currency.equals("RM")) {
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "MYR");
        } else {
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        }
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        // "browse_radio" and "is_submit" are custom parameter keys next to the standard CURRENCY,
        // VALUE and ITEM_ID.
        bundle.putDouble("browse_radio", browseRadio);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, orderNo);
        bundle.putBoolean("is_submit", submit);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public void logGoPay(String orderNo) {
        // 进入支付界面
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, orderNo);
        firebaseAnalytics.logEvent("event_go_pay", bundle);
    }

    public void logCopyInviteCode() {
        // 复制邀请码
        Bundle bundle = new Bundle();
        // The event is logged with an empty bundle, so it carries no parameters.
        firebaseAnalytics.logEvent("event_copy_invite_code", bundle);
    }

    public void logBindCard(String accountNo) {
        // 添加银行卡
        Bundle bundle = new Bundle();
        // The account number is stored under the METHOD parameter key.
        bundle.putString(FirebaseAnalytics.Param.METHOD, accountNo);
        firebaseAnalytics.logEvent("event_bind_card", bundle);
    }

    public void logWithdrawalEntry() {
        // 提现
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("event_withdraw", bundle);
    }

    public void logShare(String title) {
        // 分享
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, title);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    /**
     * The caller's string is logged under METHOD with the custom "event_unlogin" event.
     */
    public void logUnlogin(String unlogin) {
        // 用户未登陆
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, unlogin);
        firebaseAnalytics.logEvent("event_unlogin", bundle);
    }
}

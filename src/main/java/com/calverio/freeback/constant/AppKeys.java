/*
 * Intent extra keys shared by the activities that put and read them, for example GOODS_ID and
 * GOODS_ISTYRO set by IntentRouter. The fields are not final, so reassigning one changes the key
 * for every later sender and reader.
 */
package com.calverio.freeback.constant;

public class AppKeys {


    public static String TRIAL_TYPE = "trial_type";
    public static String GOODS_ID = "goods_id";
    public static String SIGN_TARGET = "sign_target";
    public static String GOODS_ISTYRO = "goods_istyro";
    public static String ORDER_ID = "oder_id";
    public static String ORDER_DATA = "oder_data";
    public static String PLATFORM = "platform";
    public static String FREIGHTCODE = "freightCode";
    public static String PRODUCT_SPEC = "product_spec";
    public static String BIND_CARD = "bind_card";
    public static String BIND_TYPE = "bind_type";
    public static String TABINDEX = "tab_index";
    public static String TABSTATUS = "tab_status";
    public static String INPUTPICTUREICON = "input_picture_icon";
}

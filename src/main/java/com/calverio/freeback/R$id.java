/*
 * Declares 1044 named integer constants, one public static final int per name, in a final class
 * that cannot be instantiated, so the class serves only as a namespace for these values. Every
 * value shares the upper 16 bits 0x7f09, which matches the package-type-entry layout of Android
 * resource ids with 0x7f as the package byte. The low 16 bits count up by one from 0x0000 to
 * 0x0413 with no gaps. The fields are listed in ascending case-sensitive character-code order of
 * their names, and each field's low 16 bits equal its zero-based position in that order.
 */
package com.calverio.freeback;

public final class R$id {
  /**
   * First entry, with low 16 bits of zero, so its value is the shared base 0x7f090000, which is
   * 2131296256 in decimal. Subtracting this base from any value below gives that field's
   * zero-based position in the name order. For example, CTRL at 0x7f090006 is position 6, the
   * seventh name.
   */
  public static final int ALT = 0x7f090000;

  /**
   * Each field is a constant expression with a value of its own, so any of them may serve as a
   * case label, and a switch that lists several of these names cannot fail to compile for
   * duplicate labels.
   */
  public static final int BLOCK = 0x7f090001;

  /**
   * Because these are compile-time constants, the Java compiler copies the number, not a field
   * reference, into the code that uses it. Code compiled against one set of values keeps those
   * numbers until it is recompiled, even if a value here changes.
   */
  public static final int BOTH = 0x7f090002;

  /**
   * Java names are case-sensitive, so BOTTOM and the lowercase bottom further down are separate
   * fields with different values (0x7f090003 against 0x7f09014d). Passing one where the other is
   * expected compiles without complaint and refers to a different id.
   */
  public static final int BOTTOM = 0x7f090003;

  public static final int BOTTOM_END = 0x7f090004;

  /**
   * BOTTOM_END precedes BOTTOM_START because after the shared text BOTTOM_ the next letters are
   * 'E' (0x45) and 'S' (0x53). BOTTOM itself is a prefix of both, so it takes the lowest of the
   * three values.
   */
  public static final int BOTTOM_START = 0x7f090005;

  public static final int CTRL = 0x7f090006;

  /**
   * Sorts after CTRL because the order follows character codes rather than ignoring case: the
   * second characters compare as 'T' (0x54) against 'h' (0x68), and every uppercase letter has a
   * lower code than every lowercase one.
   */
  public static final int ChasingDots = 0x7f090007;

  /**
   * Circle sits between ChasingDots and CubeGrid because the second characters 'h' (0x68), 'i'
   * (0x69) and 'u' (0x75) decide the order, giving 0x7f090007, 0x7f090008 and 0x7f090009.
   */
  public static final int Circle = 0x7f090008;

  public static final int CubeGrid = 0x7f090009;

  public static final int DoubleBounce = 0x7f09000a;

  /**
   * FUNCTION at 0x7f09000b precedes FadingCircle at 0x7f09000c because the second characters 'U'
   * (0x55) and 'a' (0x61) decide. When names share a first letter, one whose second letter is a
   * capital comes first.
   */
  public static final int FUNCTION = 0x7f09000b;

  public static final int FadingCircle = 0x7f09000c;

  public static final int FixedBehind = 0x7f09000d;

  public static final int FixedFront = 0x7f09000e;

  public static final int FoldingCube = 0x7f09000f;

  /**
   * LEFT and the lowercase left (0x7f090287) are distinct fields whose values are 0x277, or 631,
   * entries apart.
   */
  public static final int LEFT = 0x7f090010;

  public static final int META = 0x7f090011;

  public static final int MatchLayout = 0x7f090012;

  public static final int MultiplePulse = 0x7f090013;

  public static final int MultiplePulseRing = 0x7f090014;

  /**
   * Differs only in case from none (0x7f0902ce). The two values are 697 entries apart, since 0x2ce
   * minus 0x15 is 0x2b9. NORMAL and normal below are exactly the same distance apart.
   */
  public static final int NONE = 0x7f090015;

  public static final int NORMAL = 0x7f090016;

  /**
   * NO_DEBUG follows NORMAL because at the third character 'R' is 0x52 and '_' is 0x5F, so NORMAL
   * takes 0x7f090016 first and NO_DEBUG gets the next value.
   */
  public static final int NO_DEBUG = 0x7f090017;

  /**
   * A name that is a prefix of another sorts first, so Pulse takes 0x7f090018 and PulseRing takes
   * the next value, 0x7f090019. MultiplePulse and MultiplePulseRing above pair the same way.
   */
  public static final int Pulse = 0x7f090018;

  public static final int PulseRing = 0x7f090019;

  /**
   * RIGHT at 0x7f09001a and the lowercase right at 0x7f090308 are separate ids. Only the exact
   * spelling selects the value.
   */
  public static final int RIGHT = 0x7f09001a;

  public static final int RotatingCircle = 0x7f09001b;

  public static final int RotatingPlane = 0x7f09001c;

  public static final int SELECT = 0x7f09001d;

  public static final int SHIFT = 0x7f09001e;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are ordered by the text after SHOW_. SHOW_PATH precedes
   * SHOW_PROGRESS because 'A' (0x41) is below 'R' (0x52) at their second differing position.
   */
  public static final int SHOW_ALL = 0x7f09001f;

  public static final int SHOW_PATH = 0x7f090020;

  public static final int SHOW_PROGRESS = 0x7f090021;

  public static final int SYM = 0x7f090022;

  /**
   * Scale and the lowercase scale (0x7f09031a) coexist. Because capitals sort first, Scale lands
   * among the capitalised names between SYM and TOP: 'Y' (0x59) is below 'c' (0x63), and 'S' is
   * below 'T'.
   */
  public static final int Scale = 0x7f090023;

  public static final int TOP = 0x7f090024;

  public static final int TOP_END = 0x7f090025;

  public static final int TOP_START = 0x7f090026;

  /**
   * TRIANGLE at 0x7f090027 and triangle at 0x7f09039b differ only in case but are 884 entries
   * apart (0x374).
   */
  public static final int TRIANGLE = 0x7f090027;

  public static final int ThreeBounce = 0x7f090028;

  public static final int Translate = 0x7f090029;

  public static final int WanderingCubes = 0x7f09002a;

  /**
   * Last name that starts with an uppercase letter. Wave at 0x7f09002b closes a run of 44 such
   * names at positions 0 through 43, and the lowercase names begin at 0x7f09002c.
   */
  public static final int Wave = 0x7f09002b;

  /**
   * First lowercase name. It sorts ahead of a_label because the first three characters match and
   * at the fourth '_' (0x5F) is below 'a' (0x61).
   */
  public static final int a_l_pw_ll = 0x7f09002c;

  public static final int a_label = 0x7f09002d;

  /**
   * a_label_val follows a_label directly because a_label is its prefix, giving the consecutive
   * values 0x7f09002d and 0x7f09002e. b_label and b_label_val further down pair the same way at
   * 0x7f090127 and 0x7f090128.
   */
  public static final int a_label_val = 0x7f09002e;

  /**
   * accelerate precedes the accessibility names because the first four characters match and at the
   * fifth 'l' (0x6C) is below 's' (0x73).
   */
  public static final int accelerate = 0x7f09002f;

  /**
   * accessibility_action_clickable_span comes before the accessibility_custom_action names because
   * 'a' is below 'c' right after the shared text accessibility_.
   */
  public static final int accessibility_action_clickable_span = 0x7f090030;

  /**
   * The numbered names sort as text, not as numbers. After _0 and _1 come _10 through _19
   * (0x7f090033 to 0x7f09003c), and only then _2 at 0x7f09003d. A value therefore cannot be
   * computed by adding the suffix number to the value of _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f090031;

  public static final int accessibility_custom_action_1 = 0x7f090032;

  public static final int accessibility_custom_action_10 = 0x7f090033;

  public static final int accessibility_custom_action_11 = 0x7f090034;

  public static final int accessibility_custom_action_12 = 0x7f090035;

  public static final int accessibility_custom_action_13 = 0x7f090036;

  public static final int accessibility_custom_action_14 = 0x7f090037;

  public static final int accessibility_custom_action_15 = 0x7f090038;

  public static final int accessibility_custom_action_16 = 0x7f090039;

  public static final int accessibility_custom_action_17 = 0x7f09003a;

  public static final int accessibility_custom_action_18 = 0x7f09003b;

  public static final int accessibility_custom_action_19 = 0x7f09003c;

  /**
   * Worked check of the text ordering: _2 sits at 0x7f09003d, which is 12 entries after _0 at
   * 0x7f090031, not 2. The eleven names between them are _1 and _10 to _19.
   */
  public static final int accessibility_custom_action_2 = 0x7f09003d;

  public static final int accessibility_custom_action_20 = 0x7f09003e;

  public static final int accessibility_custom_action_21 = 0x7f09003f;

  public static final int accessibility_custom_action_22 = 0x7f090040;

  public static final int accessibility_custom_action_23 = 0x7f090041;

  public static final int accessibility_custom_action_24 = 0x7f090042;

  public static final int accessibility_custom_action_25 = 0x7f090043;

  public static final int accessibility_custom_action_26 = 0x7f090044;

  public static final int accessibility_custom_action_27 = 0x7f090045;

  public static final int accessibility_custom_action_28 = 0x7f090046;

  public static final int accessibility_custom_action_29 = 0x7f090047;

  /**
   * _3 at 0x7f090048 follows _20 to _29. It is then followed by _30 and _31 at 0x7f090049 and
   * 0x7f09004a, and only after those by _4 at 0x7f09004b.
   */
  public static final int accessibility_custom_action_3 = 0x7f090048;

  public static final int accessibility_custom_action_30 = 0x7f090049;

  public static final int accessibility_custom_action_31 = 0x7f09004a;

  public static final int accessibility_custom_action_4 = 0x7f09004b;

  public static final int accessibility_custom_action_5 = 0x7f09004c;

  public static final int accessibility_custom_action_6 = 0x7f09004d;

  public static final int accessibility_custom_action_7 = 0x7f09004e;

  public static final int accessibility_custom_action_8 = 0x7f09004f;

  /**
   * Last of the 32 numbered entries, which fill the contiguous block 0x7f090031 to 0x7f090050. _9
   * closes the block because '9' has the highest code of the digits used.
   */
  public static final int accessibility_custom_action_9 = 0x7f090050;

  /**
   * First of a run of names sharing the leading text act_. The run ends at act_withdrawal_time_tv
   * (0x7f0900f8), so it spans 0xf8 − 0x51 + 1 = 168 consecutive values.
   */
  public static final int act_account_amount_tv = 0x7f090051;

  public static final int act_account_context_ll = 0x7f090052;

  public static final int act_account_order_type_all_tv = 0x7f090053;

  /**
   * doing_count_tv precedes doing_tv because after the shared text doing_ the next characters are
   * 'c' (0x63) and 't' (0x74). The wait_count_tv and wait_tv pair below is ordered the same way.
   */
  public static final int act_account_order_type_doing_count_tv = 0x7f090054;

  public static final int act_account_order_type_doing_tv = 0x7f090055;

  public static final int act_account_order_type_finish_tv = 0x7f090056;

  public static final int act_account_order_type_wait_count_tv = 0x7f090057;

  public static final int act_account_order_type_wait_tv = 0x7f090058;

  public static final int act_account_srl = 0x7f090059;

  /**
   * act_account_tb at 0x7f09005a follows act_account_srl at 0x7f090059 because 't' (0x74) is above
   * 's' (0x73) right after act_account_.
   */
  public static final int act_account_tb = 0x7f09005a;

  public static final int act_account_user_icon_img = 0x7f09005b;

  public static final int act_account_user_name_tv = 0x7f09005c;

  public static final int act_add_pay_type_add_alipay_tv = 0x7f09005d;

  public static final int act_add_pay_type_add_bank_tv = 0x7f09005e;

  public static final int act_add_pay_type_add_wei_xin_tv = 0x7f09005f;

  public static final int act_add_pay_type_context_ll = 0x7f090060;

  public static final int act_add_pay_type_tb = 0x7f090061;

  public static final int act_bind_alipay_code_img = 0x7f090062;

  public static final int act_bind_alipay_commit_tv = 0x7f090063;

  public static final int act_bind_alipay_context_ll = 0x7f090064;

  public static final int act_bind_alipay_name_edt = 0x7f090065;

  public static final int act_bind_alipay_phone_edt = 0x7f090066;

  public static final int act_bind_alipay_tb = 0x7f090067;

  public static final int act_bind_alipay_tip_tv = 0x7f090068;

  /**
   * The act_bind_bank_card_ names form a block of six, from 0x7f090069 to 0x7f09006e, ordered by
   * the word after card_: commit, context, name, num, person, tb.
   */
  public static final int act_bind_bank_card_commit_tv = 0x7f090069;

  public static final int act_bind_bank_card_context_ll = 0x7f09006a;

  public static final int act_bind_bank_card_name_edt = 0x7f09006b;

  public static final int act_bind_bank_card_num_edt = 0x7f09006c;

  public static final int act_bind_bank_card_person_edt = 0x7f09006d;

  public static final int act_bind_bank_card_tb = 0x7f09006e;

  /**
   * act_bind_bind_phone_num_edt sorts before every act_bind_phone_ name because, after act_bind_,
   * 'b' (0x62) is below 'p' (0x70).
   */
  public static final int act_bind_bind_phone_num_edt = 0x7f09006f;

  public static final int act_bind_phone_code_edt = 0x7f090070;

  public static final int act_bind_phone_commit_tv = 0x7f090071;

  public static final int act_bind_phone_get_code_tv = 0x7f090072;

  public static final int act_bind_phone_tb = 0x7f090073;

  public static final int act_bind_wx_code_img = 0x7f090074;

  public static final int act_bind_wx_commit_tv = 0x7f090075;

  public static final int act_bind_wx_context_ll = 0x7f090076;

  public static final int act_bind_wx_name_edt = 0x7f090077;

  public static final int act_bind_wx_num_edt = 0x7f090078;

  public static final int act_bind_wx_tb = 0x7f090079;

  public static final int act_bind_wx_tip_tv = 0x7f09007a;

  /**
   * The act_forgot_pw_ names (0x7f09007b to 0x7f090083) are ordered code, email, get, img, submit.
   * The act_register_ names at 0x7f0900c8 to 0x7f0900d1 follow the same relative order, with
   * act_register_ll as one extra entry before submit.
   */
  public static final int act_forgot_pw_code_edt = 0x7f09007b;

  public static final int act_forgot_pw_code_error_tv = 0x7f09007c;

  public static final int act_forgot_pw_code_ll = 0x7f09007d;

  public static final int act_forgot_pw_email_edt = 0x7f09007e;

  public static final int act_forgot_pw_get_code_tv = 0x7f09007f;

  public static final int act_forgot_pw_img_code_edt = 0x7f090080;

  public static final int act_forgot_pw_img_code_img = 0x7f090081;

  public static final int act_forgot_pw_img_code_ll = 0x7f090082;

  public static final int act_forgot_pw_submit_tv = 0x7f090083;

  /**
   * act_good_detail_banner is a prefix of act_good_detail_banner_indicator_tv, so it takes
   * 0x7f090084 and the longer name gets 0x7f090085.
   */
  public static final int act_good_detail_banner = 0x7f090084;

  public static final int act_good_detail_banner_indicator_tv = 0x7f090085;

  public static final int act_good_detail_bottom_ll = 0x7f090086;

  public static final int act_good_detail_cash_back_explain_gdt = 0x7f090087;

  public static final int act_good_detail_cash_back_full_gdt = 0x7f090088;

  public static final int act_good_detail_context_ll = 0x7f090089;

  public static final int act_good_detail_copyright_notice_tv = 0x7f09008a;

  public static final int act_good_detail_desc_tv = 0x7f09008b;

  public static final int act_good_detail_go_home_tv = 0x7f09008c;

  public static final int act_good_detail_main_bg = 0x7f09008d;

  public static final int act_good_detail_platform = 0x7f09008e;

  public static final int act_good_detail_price_ll = 0x7f09008f;

  public static final int act_good_detail_price_tip_tv = 0x7f090090;

  public static final int act_good_detail_price_tv = 0x7f090091;

  public static final int act_good_detail_rule = 0x7f090092;

  public static final int act_good_detail_share_tv = 0x7f090093;

  public static final int act_good_detail_srl = 0x7f090094;

  public static final int act_good_detail_submit_tv = 0x7f090095;

  public static final int act_good_detail_tb = 0x7f090096;

  public static final int act_good_detail_title_tv = 0x7f090097;

  /**
   * trial_desc, trial_process_gdt, trial_report_gdt and trial_zero_gdt fill 0x7f090098 to
   * 0x7f09009b. Their order comes from 'd', 'p', 'r' and 'z' after trial_.
   */
  public static final int act_good_detail_trial_desc = 0x7f090098;

  public static final int act_good_detail_trial_process_gdt = 0x7f090099;

  public static final int act_good_detail_trial_report_gdt = 0x7f09009a;

  public static final int act_good_detail_trial_zero_gdt = 0x7f09009b;

  /**
   * Last act_good_detail_ name, because 'y' (0x79) is above every other letter that follows
   * act_good_detail_t in the group. act_home_list_vp takes the next value, 0x7f09009d.
   */
  public static final int act_good_detail_tyro = 0x7f09009c;

  public static final int act_home_list_vp = 0x7f09009d;

  public static final int act_home_tab_layout = 0x7f09009e;

  public static final int act_login_email_edt = 0x7f09009f;

  public static final int act_login_login_tv = 0x7f0900a0;

  public static final int act_login_pw_edt = 0x7f0900a1;

  public static final int act_login_pw_show_img = 0x7f0900a2;

  public static final int act_login_tpl = 0x7f0900a3;

  public static final int act_my_wallet_amount_tv = 0x7f0900a4;

  public static final int act_my_wallet_cash_tv = 0x7f0900a5;

  public static final int act_my_wallet_coming_amount_tv = 0x7f0900a6;

  public static final int act_my_wallet_context_ll = 0x7f0900a7;

  public static final int act_my_wallet_flow_ll = 0x7f0900a8;

  public static final int act_my_wallet_rcv = 0x7f0900a9;

  public static final int act_my_wallet_srl = 0x7f0900aa;

  public static final int act_my_wallet_tb = 0x7f0900ab;

  /**
   * The suffixes _1 and _2 here are single digits, like process_1 to process_4 below, so their
   * text order matches numeric order and each step adds one: 0x7f0900ac, then 0x7f0900ad.
   */
  public static final int act_order_detail_bottom_ll_1 = 0x7f0900ac;

  public static final int act_order_detail_bottom_ll_2 = 0x7f0900ad;

  public static final int act_order_detail_context_ll = 0x7f0900ae;

  public static final int act_order_detail_enter_number_tv = 0x7f0900af;

  public static final int act_order_detail_good_bg = 0x7f0900b0;

  public static final int act_order_detail_goods_img = 0x7f0900b1;

  public static final int act_order_detail_goods_price_tv = 0x7f0900b2;

  public static final int act_order_detail_goods_source_img = 0x7f0900b3;

  public static final int act_order_detail_goods_title_tv = 0x7f0900b4;

  /**
   * process_1 to process_4 occupy 0x7f0900b5 to 0x7f0900b8. With single-digit suffixes, process_n
   * is 0x7f0900b4 + n; for process_3 that gives 0x7f0900b7.
   */
  public static final int act_order_detail_process_1 = 0x7f0900b5;

  public static final int act_order_detail_process_2 = 0x7f0900b6;

  public static final int act_order_detail_process_3 = 0x7f0900b7;

  public static final int act_order_detail_process_4 = 0x7f0900b8;

  public static final int act_order_detail_srl = 0x7f0900b9;

  public static final int act_order_detail_status_tv = 0x7f0900ba;

  public static final int act_order_detail_submit_tv = 0x7f0900bb;

  public static final int act_order_detail_tb = 0x7f0900bc;

  public static final int act_order_detail_time_tv = 0x7f0900bd;

  public static final int act_order_detail_top_ll = 0x7f0900be;

  public static final int act_order_detail_top_tip_rl = 0x7f0900bf;

  /**
   * Every act_order_list_ name follows every act_order_detail_ name because 'l' (0x6C) is above
   * 'd' (0x64) right after act_order_.
   */
  public static final int act_order_list_goods_img = 0x7f0900c0;

  public static final int act_order_list_goods_price_tv = 0x7f0900c1;

  public static final int act_order_list_goods_source_img = 0x7f0900c2;

  public static final int act_order_list_goods_title_tv = 0x7f0900c3;

  /**
   * The act_received_ group, four names from 0x7f0900c4 to 0x7f0900c7, falls between act_order_
   * and act_register_ because "rece" sorts below "regi" at the third letter of that word ('c'
   * against 'g').
   */
  public static final int act_received_context_ll = 0x7f0900c4;

  public static final int act_received_rcv = 0x7f0900c5;

  public static final int act_received_srl = 0x7f0900c6;

  public static final int act_received_tb = 0x7f0900c7;

  public static final int act_register_code_edt = 0x7f0900c8;

  public static final int act_register_code_error_tv = 0x7f0900c9;

  public static final int act_register_code_ll = 0x7f0900ca;

  public static final int act_register_email_edt = 0x7f0900cb;

  public static final int act_register_get_code_tv = 0x7f0900cc;

  public static final int act_register_img_code_edt = 0x7f0900cd;

  public static final int act_register_img_code_img = 0x7f0900ce;

  public static final int act_register_img_code_ll = 0x7f0900cf;

  public static final int act_register_ll = 0x7f0900d0;

  public static final int act_register_submit_tv = 0x7f0900d1;

  /**
   * The digit right after pw decides first, so both pw1 entries (0x7f0900d2, 0x7f0900d3) come
   * ahead of both pw2 entries (0x7f0900d4, 0x7f0900d5).
   */
  public static final int act_reset_pw_pw1_edt = 0x7f0900d2;

  public static final int act_reset_pw_pw1_show_img = 0x7f0900d3;

  public static final int act_reset_pw_pw2_edt = 0x7f0900d4;

  public static final int act_reset_pw_pw2_show_img = 0x7f0900d5;

  public static final int act_reset_pw_submit_tv = 0x7f0900d6;

  /**
   * Within act_set_pw_, phone_edt at 0x7f0900da precedes the three pw_ names because 'h' (0x68) is
   * below 'w' (0x77). pw_edt, pw_ll and pw_show_img then take 0x7f0900db to 0x7f0900dd.
   */
  public static final int act_set_pw_agreement_cb = 0x7f0900d7;

  public static final int act_set_pw_ll = 0x7f0900d8;

  public static final int act_set_pw_login_tv = 0x7f0900d9;

  public static final int act_set_pw_phone_edt = 0x7f0900da;

  public static final int act_set_pw_pw_edt = 0x7f0900db;

  public static final int act_set_pw_pw_ll = 0x7f0900dc;

  public static final int act_set_pw_pw_show_img = 0x7f0900dd;

  public static final int act_set_pw_user_code_edt = 0x7f0900de;

  public static final int act_set_pw_user_name_edt = 0x7f0900df;

  public static final int act_splash_logo_img = 0x7f0900e0;

  /**
   * The act_trial_order_list_ names take 0x7f0900e1 to 0x7f0900e3 in the order tab_layout, tb, vp.
   * tab_layout precedes tb because 'a' is below 'b'.
   */
  public static final int act_trial_order_list_tab_layout = 0x7f0900e1;

  public static final int act_trial_order_list_tb = 0x7f0900e2;

  public static final int act_trial_order_list_vp = 0x7f0900e3;

  /**
   * act_un_ names follow act_trial_ names because 'u' (0x75) is above 't' (0x74) at the first
   * character after act_.
   */
  public static final int act_un_login_context_ll = 0x7f0900e4;

  public static final int act_un_login_create_tv = 0x7f0900e5;

  public static final int act_un_login_login_tv = 0x7f0900e6;

  /**
   * First of 18 act_withdrawal_ names, running from 0x7f0900e7 to 0x7f0900f8, since 0xf8 − 0xe7 +
   * 1 = 18.
   */
  public static final int act_withdrawal_all_withdrawal_tv = 0x7f0900e7;

  public static final int act_withdrawal_amount_edt = 0x7f0900e8;

  public static final int act_withdrawal_amount_ll = 0x7f0900e9;

  public static final int act_withdrawal_amount_tip_tv = 0x7f0900ea;

  public static final int act_withdrawal_bank_info_cl = 0x7f0900eb;

  public static final int act_withdrawal_bank_name_tv = 0x7f0900ec;

  public static final int act_withdrawal_commit_tv = 0x7f0900ed;

  public static final int act_withdrawal_context_ll = 0x7f0900ee;

  public static final int act_withdrawal_currency_tv = 0x7f0900ef;

  /**
   * After exchange_rate_ the letters l, t and v set the order. tip_tv precedes tv because 'i'
   * (0x69) is below 'v' (0x76) at the character after the shared 't'. The four names take
   * 0x7f0900f0 to 0x7f0900f3.
   */
  public static final int act_withdrawal_exchange_rate_ll = 0x7f0900f0;

  public static final int act_withdrawal_exchange_rate_tip_tv = 0x7f0900f1;

  public static final int act_withdrawal_exchange_rate_tv = 0x7f0900f2;

  public static final int act_withdrawal_exchange_rate_value_tv = 0x7f0900f3;

  public static final int act_withdrawal_prv_1 = 0x7f0900f4;

  public static final int act_withdrawal_result_commit_tv = 0x7f0900f5;

  public static final int act_withdrawal_srl = 0x7f0900f6;

  public static final int act_withdrawal_tb = 0x7f0900f7;

  /**
   * Last act_ name, at position 248. Inserting a name anywhere before it in this ordering would
   * give it and every later name a different number, so stored numbers are tied to this exact
   * list.
   */
  public static final int act_withdrawal_time_tv = 0x7f0900f8;

  /**
   * Comes straight after the act_ group. Comparing act_ with acti, '_' (0x5F) is below 'i' (0x69),
   * so every name starting with act_ has a lower value than action0 at 0x7f0900f9.
   */
  public static final int action0 = 0x7f0900f9;

  public static final int action_bar = 0x7f0900fa;

  public static final int action_bar_activity_content = 0x7f0900fb;

  public static final int action_bar_container = 0x7f0900fc;

  public static final int action_bar_root = 0x7f0900fd;

  public static final int action_bar_spinner = 0x7f0900fe;

  /**
   * The low byte rolls over here. action_bar_subtitle is 0x7f0900ff (entry 255), and
   * action_bar_title is 0x7f090100 (entry 256). The count carries into the next byte while the
   * upper 0x7f09 stays fixed.
   */
  public static final int action_bar_subtitle = 0x7f0900ff;

  public static final int action_bar_title = 0x7f090100;

  public static final int action_container = 0x7f090101;

  public static final int action_context_bar = 0x7f090102;

  public static final int action_divider = 0x7f090103;

  public static final int action_end = 0x7f090104;

  public static final int action_image = 0x7f090105;

  public static final int action_menu_divider = 0x7f090106;

  public static final int action_menu_presenter = 0x7f090107;

  public static final int action_mode_bar = 0x7f090108;

  public static final int action_mode_bar_stub = 0x7f090109;

  public static final int action_mode_close_button = 0x7f09010a;

  public static final int action_text = 0x7f09010b;

  /**
   * actions follows every action_ name because 's' (0x73) is above '_' (0x5F).
   * activity_chooser_view_content follows because 'v' is above 'o' at the fifth character.
   */
  public static final int actions = 0x7f09010c;

  public static final int activity_chooser_view_content = 0x7f09010d;

  /**
   * add is a prefix of add_pay_a and add_pay_b, so the three take 0x7f09010e, 0x7f09010f and
   * 0x7f090110 in that order.
   */
  public static final int add = 0x7f09010e;

  public static final int add_pay_a = 0x7f09010f;

  public static final int add_pay_b = 0x7f090110;

  /**
   * adjust_height and adjust_width are consecutive (0x7f090111, 0x7f090112) because 'h' is below
   * 'w' after adjust_.
   */
  public static final int adjust_height = 0x7f090111;

  public static final int adjust_width = 0x7f090112;

  public static final int adp_pic_close = 0x7f090113;

  public static final int adp_pic_img = 0x7f090114;

  public static final int agentweb_webview_id = 0x7f090115;

  public static final int alertTitle = 0x7f090116;

  /**
   * aligned, all and always take 0x7f090117 to 0x7f090119. At the third character 'i' (0x69) is
   * below 'l' (0x6C), and all, being a prefix of always, comes before it.
   */
  public static final int aligned = 0x7f090117;

  public static final int all = 0x7f090118;

  public static final int always = 0x7f090119;

  /**
   * animateToEnd precedes animateToStart, just as the jumpToEnd and jumpToStart pair and the
   * transitionToEnd and transitionToStart pair are ordered further down, because 'E' (0x45) is
   * below 'S' (0x53).
   */
  public static final int animateToEnd = 0x7f09011a;

  public static final int animateToStart = 0x7f09011b;

  public static final int appbar = 0x7f09011c;

  public static final int arrow_02 = 0x7f09011d;

  public static final int arrow_03 = 0x7f09011e;

  public static final int asConfigured = 0x7f09011f;

  public static final int async = 0x7f090120;

  public static final int auto = 0x7f090121;

  /**
   * auto (0x7f090121) is a prefix of autoComplete, autoCompleteToEnd and autoCompleteToStart
   * (0x7f090122 to 0x7f090124). automatic follows them at 0x7f090125 because 'm' (0x6D) is above
   * 'C' (0x43).
   */
  public static final int autoComplete = 0x7f090122;

  public static final int autoCompleteToEnd = 0x7f090123;

  public static final int autoCompleteToStart = 0x7f090124;

  public static final int automatic = 0x7f090125;

  public static final int avf_scroll = 0x7f090126;

  public static final int b_label = 0x7f090127;

  public static final int b_label_val = 0x7f090128;

  /**
   * back at 0x7f090129 follows b_label_val because the second character 'a' (0x61) is above '_'
   * (0x5F).
   */
  public static final int back = 0x7f090129;

  /**
   * barrier precedes baseline because at the third character 'r' (0x72) is below 's' (0x73).
   */
  public static final int barrier = 0x7f09012a;

  public static final int baseline = 0x7f09012b;

  public static final int beginOnFirstDraw = 0x7f09012c;

  public static final int beginning = 0x7f09012d;

  public static final int bg_img = 0x7f09012e;

  /**
   * The bind_ names run from 0x7f09012f to 0x7f090137. The next value goes to a name starting with
   * bint because 'd' (0x64) is below 't' (0x74) at the fourth character.
   */
  public static final int bind_account_edt = 0x7f09012f;

  public static final int bind_account_label = 0x7f090130;

  public static final int bind_bank_card_commit_tv = 0x7f090131;

  public static final int bind_bank_card_num_edt = 0x7f090132;

  public static final int bind_code_img = 0x7f090133;

  public static final int bind_code_label = 0x7f090134;

  public static final int bind_commit_tv = 0x7f090135;

  public static final int bind_context_ll = 0x7f090136;

  public static final int bind_tip_tv = 0x7f090137;

  public static final int bint_paypal_type = 0x7f090138;

  /**
   * block_01 to block_03 carry a leading zero, so text order matches numeric order for these
   * three. blocking follows at 0x7f09013c because '_' (0x5F) is below 'i' (0x69).
   */
  public static final int block_01 = 0x7f090139;

  public static final int block_02 = 0x7f09013a;

  public static final int block_03 = 0x7f09013b;

  public static final int blocking = 0x7f09013c;

  /**
   * First of 15 blr_ names, from 0x7f09013d to 0x7f09014b. They are ordered edit, icon, label,
   * left, right, root, text by the word after blr_.
   */
  public static final int blr_edit_right_img = 0x7f09013d;

  public static final int blr_edit_value_edt = 0x7f09013e;

  public static final int blr_edit_view_rl = 0x7f09013f;

  public static final int blr_edit_weight_left_view = 0x7f090140;

  public static final int blr_edit_weight_right_view = 0x7f090141;

  public static final int blr_icon_img = 0x7f090142;

  public static final int blr_label_text_tv = 0x7f090143;

  public static final int blr_left_margin_view = 0x7f090144;

  public static final int blr_right_margin_view = 0x7f090145;

  public static final int blr_root_ll = 0x7f090146;

  public static final int blr_text_right_img = 0x7f090147;

  public static final int blr_text_value_tv = 0x7f090148;

  public static final int blr_text_view_rl = 0x7f090149;

  public static final int blr_text_weight_left_view = 0x7f09014a;

  public static final int blr_text_weight_right_view = 0x7f09014b;

  /**
   * bold at 0x7f09014c precedes bottom because at the third character 'l' (0x6C) is below 't'
   * (0x74).
   */
  public static final int bold = 0x7f09014c;

  public static final int bottom = 0x7f09014d;

  public static final int bottomLine = 0x7f09014e;

  /**
   * bottomLine (0x7f09014e) sorts before bottom_line (0x7f09014f) because 'L' (0x4C) is below '_'
   * (0x5F). The names differ in both text and value, so they are not interchangeable.
   */
  public static final int bottom_line = 0x7f09014f;

  public static final int bounce = 0x7f090150;

  public static final int box_count = 0x7f090151;

  public static final int browser_actions_header_text = 0x7f090152;

  public static final int browser_actions_menu_item_icon = 0x7f090153;

  public static final int browser_actions_menu_item_text = 0x7f090154;

  public static final int browser_actions_menu_items = 0x7f090155;

  public static final int browser_actions_menu_view = 0x7f090156;

  /**
   * btnCheck and btnOk precede every btn_ name because 'C' (0x43) and 'O' (0x4F) are both below
   * '_' (0x5F). btn_cancel therefore starts its group at 0x7f090159.
   */
  public static final int btnCheck = 0x7f090157;

  public static final int btnOk = 0x7f090158;

  public static final int btn_cancel = 0x7f090159;

  public static final int btn_commit = 0x7f09015a;

  public static final int btn_contact_us = 0x7f09015b;

  public static final int btn_country = 0x7f09015c;

  public static final int btn_invite = 0x7f09015d;

  public static final int btn_lan = 0x7f09015e;

  public static final int btn_revenue = 0x7f09015f;

  public static final int btn_setting = 0x7f090160;

  public static final int btn_team = 0x7f090161;

  public static final int btn_tip_helper_retry = 0x7f090162;

  /**
   * button follows the btn names because 'u' is above 't' at the third character. button is also a
   * prefix of buttonPanel, which takes the next value, 0x7f090164.
   */
  public static final int button = 0x7f090163;

  public static final int buttonPanel = 0x7f090164;

  public static final int cache_measures = 0x7f090165;

  public static final int cameraView = 0x7f090166;

  public static final int cancel_action = 0x7f090167;

  public static final int cancel_button = 0x7f090168;

  public static final int capture_layout = 0x7f090169;

  public static final int card_num = 0x7f09016a;

  public static final int card_title = 0x7f09016b;

  public static final int card_view = 0x7f09016c;

  public static final int card_vp = 0x7f09016d;

  public static final int cart_context = 0x7f09016e;

  public static final int cb_original = 0x7f09016f;

  /**
   * center, then centerCrop and centerInside, then center_horizontal and center_vertical
   * (0x7f090170 to 0x7f090174). Capital letters sort below '_', so the camel-case names come
   * first.
   */
  public static final int center = 0x7f090170;

  public static final int centerCrop = 0x7f090171;

  public static final int centerInside = 0x7f090172;

  public static final int center_horizontal = 0x7f090173;

  public static final int center_vertical = 0x7f090174;

  public static final int chain = 0x7f090175;

  public static final int chains = 0x7f090176;

  /**
   * check, checkbox and checked take 0x7f090177 to 0x7f090179. checkbox precedes checked because
   * 'b' is below 'e'.
   */
  public static final int check = 0x7f090177;

  public static final int checkbox = 0x7f090178;

  public static final int checked = 0x7f090179;

  /**
   * chip is followed by chip1, chip2 and chip3 and only then by chip_group at 0x7f09017e, because
   * the digit codes (0x31 to 0x33) are below '_' (0x5F).
   */
  public static final int chip = 0x7f09017a;

  public static final int chip1 = 0x7f09017b;

  public static final int chip2 = 0x7f09017c;

  public static final int chip3 = 0x7f09017d;

  public static final int chip_group = 0x7f09017e;

  public static final int chronometer = 0x7f09017f;

  public static final int cl_level = 0x7f090180;

  public static final int clear_text = 0x7f090181;

  public static final int clip_horizontal = 0x7f090182;

  public static final int clip_vertical = 0x7f090183;

  public static final int close = 0x7f090184;

  public static final int collapseActionView = 0x7f090185;

  public static final int collapsing = 0x7f090186;

  /**
   * column at 0x7f090187 is a prefix of column_reverse at 0x7f090188. The same pattern places row
   * and row_reverse, and wrap and wrap_reverse, on separate consecutive ids.
   */
  public static final int column = 0x7f090187;

  public static final int column_reverse = 0x7f090188;

  public static final int com_facebook_body_frame = 0x7f090189;

  public static final int com_facebook_button_xout = 0x7f09018a;

  public static final int com_facebook_device_auth_instructions = 0x7f09018b;

  public static final int com_facebook_fragment_container = 0x7f09018c;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f09018d;

  public static final int com_facebook_smart_instructions_0 = 0x7f09018e;

  public static final int com_facebook_smart_instructions_or = 0x7f09018f;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090190;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090191;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090192;

  /**
   * confirm_button precedes confirmation_code because, after confirm, '_' (0x5F) is below 'a'
   * (0x61).
   */
  public static final int confirm_button = 0x7f090193;

  public static final int confirmation_code = 0x7f090194;

  /**
   * container precedes content because the first four characters match and at the fifth 'a' (0x61)
   * is below 'e' (0x65). content is a prefix of contentPanel, which follows at 0x7f090197.
   */
  public static final int container = 0x7f090195;

  public static final int content = 0x7f090196;

  public static final int contentPanel = 0x7f090197;

  public static final int controls_shadow = 0x7f090198;

  public static final int controls_wrapper = 0x7f090199;

  public static final int coordinator = 0x7f09019a;

  public static final int cos = 0x7f09019b;

  /**
   * count_label and count_label_val form another base-and-suffix pair on consecutive ids,
   * 0x7f09019c and 0x7f09019d.
   */
  public static final int count_label = 0x7f09019c;

  public static final int count_label_val = 0x7f09019d;

  public static final int custom = 0x7f09019e;

  public static final int customPanel = 0x7f09019f;

  public static final int customactivityoncrash_error_activity_image = 0x7f0901a0;

  public static final int customactivityoncrash_error_activity_more_info_button = 0x7f0901a1;

  public static final int customactivityoncrash_error_activity_restart_button = 0x7f0901a2;

  public static final int cut = 0x7f0901a3;

  public static final int dark = 0x7f0901a4;

  public static final int date_picker_actions = 0x7f0901a5;

  /**
   * decelerate is a prefix of decelerateAndComplete, so they take 0x7f0901a6 and 0x7f0901a7.
   */
  public static final int decelerate = 0x7f0901a6;

  public static final int decelerateAndComplete = 0x7f0901a7;

  public static final int decor_content_parent = 0x7f0901a8;

  public static final int default_activity_button = 0x7f0901a9;

  public static final int deltaRelative = 0x7f0901aa;

  public static final int dependency_ordering = 0x7f0901ab;

  public static final int design_bottom_sheet = 0x7f0901ac;

  public static final int design_menu_item_action_area = 0x7f0901ad;

  public static final int design_menu_item_action_area_stub = 0x7f0901ae;

  public static final int design_menu_item_text = 0x7f0901af;

  public static final int design_navigation_view = 0x7f0901b0;

  public static final int detail_award_label = 0x7f0901b1;

  public static final int detail_award_val = 0x7f0901b2;

  public static final int detail_cashback_label = 0x7f0901b3;

  public static final int detail_cashback_val = 0x7f0901b4;

  public static final int dialog_btn = 0x7f0901b5;

  /**
   * dialog_btn precedes dialog_button because after dialog_b the next characters are 't' (0x74)
   * and 'u' (0x75).
   */
  public static final int dialog_button = 0x7f0901b6;

  public static final int dialog_close = 0x7f0901b7;

  public static final int dialog_content = 0x7f0901b8;

  public static final int dialog_no_more = 0x7f0901b9;

  /**
   * dialog_order_1 to dialog_order_3 (0x7f0901ba to 0x7f0901bc) come before dialog_order_btn at
   * 0x7f0901bd because digits sort below letters. The content_ and line_ sets follow after that.
   */
  public static final int dialog_order_1 = 0x7f0901ba;

  public static final int dialog_order_2 = 0x7f0901bb;

  public static final int dialog_order_3 = 0x7f0901bc;

  public static final int dialog_order_btn = 0x7f0901bd;

  public static final int dialog_order_content_1 = 0x7f0901be;

  public static final int dialog_order_content_2 = 0x7f0901bf;

  public static final int dialog_order_content_3 = 0x7f0901c0;

  public static final int dialog_order_line_1 = 0x7f0901c1;

  public static final int dialog_order_line_2 = 0x7f0901c2;

  public static final int dialog_order_line_3 = 0x7f0901c3;

  public static final int dialog_rv = 0x7f0901c4;

  public static final int dialog_title = 0x7f0901c5;

  /**
   * dimensions precedes direct because at the third character 'm' (0x6D) is below 'r' (0x72).
   */
  public static final int dimensions = 0x7f0901c6;

  public static final int direct = 0x7f0901c7;

  public static final int disableHome = 0x7f0901c8;

  public static final int disablePostScroll = 0x7f0901c9;

  public static final int disableScroll = 0x7f0901ca;

  public static final int display_always = 0x7f0901cb;

  /**
   * First of 24 dl_ names, from 0x7f0901cc to 0x7f0901e3, since 0x1e3 − 0x1cc + 1 = 24.
   */
  public static final int dl_agreement_close_img = 0x7f0901cc;

  public static final int dl_agreement_web_ll = 0x7f0901cd;

  public static final int dl_apply_cancel_tv = 0x7f0901ce;

  public static final int dl_apply_code_ll = 0x7f0901cf;

  public static final int dl_apply_code_tv = 0x7f0901d0;

  public static final int dl_apply_context_tv = 0x7f0901d1;

  public static final int dl_apply_copy_tv = 0x7f0901d2;

  public static final int dl_apply_sure_tv = 0x7f0901d3;

  public static final int dl_input_order_id_cancel_tv = 0x7f0901d4;

  public static final int dl_input_order_id_edt = 0x7f0901d5;

  public static final int dl_input_order_id_sure_tv = 0x7f0901d6;

  public static final int dl_input_order_id_title_tv = 0x7f0901d7;

  public static final int dl_logout_cancel_tv = 0x7f0901d8;

  public static final int dl_logout_sure_tv = 0x7f0901d9;

  public static final int dl_remind_sure_tv = 0x7f0901da;

  public static final int dl_select_close_img = 0x7f0901db;

  public static final int dl_select_rcv = 0x7f0901dc;

  public static final int dl_select_title_tv = 0x7f0901dd;

  public static final int dl_share_close_img = 0x7f0901de;

  public static final int dl_share_face_book_img = 0x7f0901df;

  public static final int dl_share_more_img = 0x7f0901e0;

  public static final int dl_share_url_img = 0x7f0901e1;

  public static final int dl_share_wechat_img = 0x7f0901e2;

  public static final int dl_share_whatsapp_img = 0x7f0901e3;

  /**
   * dragDown to dragUp (0x7f0901e4 to 0x7f0901e9) are ordered by the capital after drag: D, E, L,
   * R, S, U.
   */
  public static final int dragDown = 0x7f0901e4;

  public static final int dragEnd = 0x7f0901e5;

  public static final int dragLeft = 0x7f0901e6;

  public static final int dragRight = 0x7f0901e7;

  public static final int dragStart = 0x7f0901e8;

  public static final int dragUp = 0x7f0901e9;

  public static final int dropdown_menu = 0x7f0901ea;

  /**
   * easeIn is a prefix of easeInOut, so it comes first. Both precede easeOut because 'I' (0x49) is
   * below 'O' (0x4F), giving 0x7f0901eb, 0x7f0901ec and 0x7f0901ed.
   */
  public static final int easeIn = 0x7f0901eb;

  public static final int easeInOut = 0x7f0901ec;

  public static final int easeOut = 0x7f0901ed;

  public static final int edit = 0x7f0901ee;

  public static final int edit_query = 0x7f0901ef;

  /**
   * end is a prefix of end_padder, and both precede enterAlways because at the third character 'd'
   * (0x64) is below 't' (0x74).
   */
  public static final int end = 0x7f0901f0;

  public static final int end_padder = 0x7f0901f1;

  public static final int enterAlways = 0x7f0901f2;

  public static final int enterAlwaysCollapsed = 0x7f0901f3;

  public static final int exitUntilCollapsed = 0x7f0901f4;

  public static final int expand_activities_button = 0x7f0901f5;

  public static final int expanded_menu = 0x7f0901f6;

  public static final int fade = 0x7f0901f7;

  /**
   * fill, fill_horizontal and fill_vertical come before filled (0x7f0901fb) because '_' (0x5F) is
   * below 'e' (0x65).
   */
  public static final int fill = 0x7f0901f8;

  public static final int fill_horizontal = 0x7f0901f9;

  public static final int fill_vertical = 0x7f0901fa;

  public static final int filled = 0x7f0901fb;

  public static final int first_image = 0x7f0901fc;

  public static final int fitToContents = 0x7f0901fd;

  public static final int fixed = 0x7f0901fe;

  /**
   * Another carry: flex_end is 0x7f0901ff (entry 511) and flex_start is 0x7f090200 (entry 512).
   * The value still rises by exactly one.
   */
  public static final int flex_end = 0x7f0901ff;

  public static final int flex_start = 0x7f090200;

  public static final int flip = 0x7f090201;

  public static final int floating = 0x7f090202;

  public static final int folder_list = 0x7f090203;

  public static final int forever = 0x7f090204;

  public static final int fragment_container = 0x7f090205;

  /**
   * The frg_ names take 0x7f090206 to 0x7f090209. frg_on_trial_ precedes frg_trial_ because 'o' is
   * below 't'. front follows at 0x7f09020a because 'g' is below 'o'.
   */
  public static final int frg_on_trial_rv = 0x7f090206;

  public static final int frg_on_trial_srf = 0x7f090207;

  public static final int frg_trial_order_list_rv = 0x7f090208;

  public static final int frg_trial_order_list_srf = 0x7f090209;

  public static final int front = 0x7f09020a;

  public static final int ghost_view = 0x7f09020b;

  public static final int ghost_view_holder = 0x7f09020c;

  /**
   * gl_a precedes every name that starts with gl followed by a letter, because '_' (0x5F) is below
   * all lowercase letters.
   */
  public static final int gl_a = 0x7f09020d;

  public static final int glide_custom_view_target_tag = 0x7f09020e;

  public static final int gone = 0x7f09020f;

  public static final int graph = 0x7f090210;

  public static final int graph_wrap = 0x7f090211;

  public static final int group_divider = 0x7f090212;

  public static final int grouping = 0x7f090213;

  public static final int groups = 0x7f090214;

  /**
   * guide_iv, guide_order and guide_title come before the guideline_ names because at the sixth
   * character '_' (0x5F) is below 'l' (0x6C).
   */
  public static final int guide_iv = 0x7f090215;

  public static final int guide_order = 0x7f090216;

  public static final int guide_title = 0x7f090217;

  public static final int guideline_end = 0x7f090218;

  public static final int guideline_start = 0x7f090219;

  public static final int header_container = 0x7f09021a;

  public static final int header_image = 0x7f09021b;

  public static final int hideable = 0x7f09021c;

  public static final int holder = 0x7f09021d;

  public static final int holder_top = 0x7f09021e;

  /**
   * home and homeAsUp (0x7f09021f, 0x7f090220) precede honorRequest because 'm' is below 'n' at
   * the third character.
   */
  public static final int home = 0x7f09021f;

  public static final int homeAsUp = 0x7f090220;

  public static final int honorRequest = 0x7f090221;

  public static final int horizontal = 0x7f090222;

  /**
   * The ib_ names (0x7f090223 to 0x7f090225) come before the ic_ names because 'b' is below 'c'.
   * The ic_ names in turn precede icon (0x7f090229) because '_' is below 'o'.
   */
  public static final int ib_delete = 0x7f090223;

  public static final int ib_setting = 0x7f090224;

  public static final int ib_wallet = 0x7f090225;

  public static final int ic_email = 0x7f090226;

  public static final int ic_wechat = 0x7f090227;

  public static final int ic_whatapp = 0x7f090228;

  /**
   * icon is a prefix of icon_group and icon_only, which take the next two values. icon_group
   * precedes icon_only because 'g' is below 'o'.
   */
  public static final int icon = 0x7f090229;

  public static final int icon_group = 0x7f09022a;

  public static final int icon_only = 0x7f09022b;

  public static final int id_recycler = 0x7f09022c;

  public static final int ifRoom = 0x7f09022d;

  public static final int ignore = 0x7f09022e;

  public static final int ignoreRequest = 0x7f09022f;

  /**
   * image begins nine image names ending at 0x7f090238. img follows at 0x7f090239 because 'g'
   * (0x67) is above 'a' (0x61) at the third character.
   */
  public static final int image = 0x7f090230;

  public static final int image_flash = 0x7f090231;

  public static final int image_preview = 0x7f090232;

  public static final int image_switch = 0x7f090233;

  public static final int image_view_crop = 0x7f090234;

  public static final int image_view_logo = 0x7f090235;

  public static final int image_view_state_aspect_ratio = 0x7f090236;

  public static final int image_view_state_rotate = 0x7f090237;

  public static final int image_view_state_scale = 0x7f090238;

  public static final int img = 0x7f090239;

  public static final int indicator = 0x7f09023a;

  public static final int info = 0x7f09023b;

  public static final int inline = 0x7f09023c;

  public static final int invisible = 0x7f09023d;

  /**
   * The invite_ names run from 0x7f09023e to 0x7f090245 in the order code, copy, current, rule,
   * success, success, tips, total. invite_copy precedes invite_current because 'o' is below 'u'.
   */
  public static final int invite_code_label = 0x7f09023e;

  public static final int invite_copy = 0x7f09023f;

  public static final int invite_current_label = 0x7f090240;

  public static final int invite_rule_val = 0x7f090241;

  public static final int invite_success_label = 0x7f090242;

  public static final int invite_success_val = 0x7f090243;

  public static final int invite_tips_val = 0x7f090244;

  public static final int invite_total_amount = 0x7f090245;

  public static final int italic = 0x7f090246;

  /**
   * First of 43 item_ names, from 0x7f090247 to 0x7f090271, since 0x271 − 0x247 + 1 = 43.
   */
  public static final int item_action = 0x7f090247;

  public static final int item_amount = 0x7f090248;

  public static final int item_context = 0x7f090249;

  public static final int item_count = 0x7f09024a;

  public static final int item_country_icon = 0x7f09024b;

  public static final int item_country_name = 0x7f09024c;

  public static final int item_fee = 0x7f09024d;

  public static final int item_good_cl = 0x7f09024e;

  public static final int item_good_img = 0x7f09024f;

  public static final int item_good_num_tv = 0x7f090250;

  public static final int item_good_price_tv = 0x7f090251;

  public static final int item_good_sold_time_tv = 0x7f090252;

  public static final int item_good_source_img = 0x7f090253;

  public static final int item_good_title_tv = 0x7f090254;

  public static final int item_good_used_tv = 0x7f090255;

  public static final int item_iv = 0x7f090256;

  /**
   * The eight item_my_wallet_ names take 0x7f090257 to 0x7f09025e. income_ll, income_tip_tv and
   * income_tv run in that order because 'l' is below 't', and 'i' is below 'v'.
   */
  public static final int item_my_wallet_context_ll = 0x7f090257;

  public static final int item_my_wallet_income_ll = 0x7f090258;

  public static final int item_my_wallet_income_tip_tv = 0x7f090259;

  public static final int item_my_wallet_income_tv = 0x7f09025a;

  public static final int item_my_wallet_time_tv = 0x7f09025b;

  public static final int item_my_wallet_title_ll = 0x7f09025c;

  public static final int item_my_wallet_title_tv = 0x7f09025d;

  public static final int item_my_wallet_type_tv = 0x7f09025e;

  public static final int item_name = 0x7f09025f;

  public static final int item_order_cash_back_tv = 0x7f090260;

  public static final int item_order_doing_tv = 0x7f090261;

  public static final int item_order_layout = 0x7f090262;

  public static final int item_order_sold_time_tv = 0x7f090263;

  public static final int item_order_status_tv = 0x7f090264;

  public static final int item_pending = 0x7f090265;

  public static final int item_received_cash_time_tv = 0x7f090266;

  public static final int item_received_income_tv = 0x7f090267;

  public static final int item_received_status_tv = 0x7f090268;

  public static final int item_received_title_tv = 0x7f090269;

  public static final int item_select_img = 0x7f09026a;

  public static final int item_select_rl = 0x7f09026b;

  public static final int item_select_tv = 0x7f09026c;

  public static final int item_selected = 0x7f09026d;

  public static final int item_settle = 0x7f09026e;

  public static final int item_sold_out_tv = 0x7f09026f;

  public static final int item_time = 0x7f090270;

  /**
   * Last item_ name. item_time comes just before it because, after item_t, 'i' is below 'o'.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f090271;

  /**
   * ivArrow to ivPlay (0x7f090272 to 0x7f090275) precede iv_dot because every capital sorts below
   * '_'.
   */
  public static final int ivArrow = 0x7f090272;

  public static final int ivImage = 0x7f090273;

  public static final int ivPicture = 0x7f090274;

  public static final int ivPlay = 0x7f090275;

  public static final int iv_dot = 0x7f090276;

  public static final int iv_level = 0x7f090277;

  public static final int iv_photo = 0x7f090278;

  public static final int iv_play = 0x7f090279;

  public static final int iv_tab_icon = 0x7f09027a;

  public static final int iv_video = 0x7f09027b;

  public static final int jumpToEnd = 0x7f09027c;

  public static final int jumpToStart = 0x7f09027d;

  /**
   * label_a and label_b precede labeled (0x7f090280) because '_' (0x5F) is below 'e' (0x65) at the
   * sixth character.
   */
  public static final int label_a = 0x7f09027e;

  public static final int label_b = 0x7f09027f;

  public static final int labeled = 0x7f090280;

  public static final int large = 0x7f090281;

  public static final int largeLabel = 0x7f090282;

  public static final int layout = 0x7f090283;

  public static final int layout_aspect_ratio = 0x7f090284;

  public static final int layout_rotate_wheel = 0x7f090285;

  public static final int layout_scale_wheel = 0x7f090286;

  public static final int left = 0x7f090287;

  public static final int left_back = 0x7f090288;

  public static final int level_fee = 0x7f090289;

  public static final int light = 0x7f09028a;

  /**
   * line, line1, line2 and line3 come before linear (0x7f09028f) because digit codes are below
   * 'a'. line3 is at 0x7f09028e.
   */
  public static final int line = 0x7f09028b;

  public static final int line1 = 0x7f09028c;

  public static final int line2 = 0x7f09028d;

  public static final int line3 = 0x7f09028e;

  public static final int linear = 0x7f09028f;

  public static final int listMode = 0x7f090290;

  public static final int list_item = 0x7f090291;

  /**
   * ll_btns and ll_tap (0x7f090292, 0x7f090293) precede load_more_progress_bar because '_' is
   * below 'o' at the second character.
   */
  public static final int ll_btns = 0x7f090292;

  public static final int ll_tap = 0x7f090293;

  public static final int load_more_progress_bar = 0x7f090294;

  public static final int load_more_text = 0x7f090295;

  public static final int loading = 0x7f090296;

  public static final int loading_view = 0x7f090297;

  public static final int logout = 0x7f090298;

  public static final int longImg = 0x7f090299;

  public static final int mainframe_error_container_id = 0x7f09029a;

  public static final int mainframe_error_viewsub_id = 0x7f09029b;

  public static final int masked = 0x7f09029c;

  public static final int media_actions = 0x7f09029d;

  public static final int menu_crop = 0x7f09029e;

  public static final int menu_loader = 0x7f09029f;

  public static final int message = 0x7f0902a0;

  public static final int middle = 0x7f0902a1;

  public static final int mini = 0x7f0902a2;

  public static final int mixed = 0x7f0902a3;

  public static final int month_grid = 0x7f0902a4;

  public static final int month_label = 0x7f0902a5;

  public static final int month_navigation_bar = 0x7f0902a6;

  public static final int month_navigation_fragment_toggle = 0x7f0902a7;

  public static final int month_navigation_next = 0x7f0902a8;

  public static final int month_navigation_previous = 0x7f0902a9;

  public static final int month_revenue_val = 0x7f0902aa;

  public static final int month_title = 0x7f0902ab;

  public static final int motion_base = 0x7f0902ac;

  /**
   * mouth_val at 0x7f0902ad follows motion_base at 0x7f0902ac because, after mo, 't' (0x74) is
   * below 'u' (0x75).
   */
  public static final int mouth_val = 0x7f0902ad;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0902ae;

  public static final int mtrl_calendar_days_of_week = 0x7f0902af;

  public static final int mtrl_calendar_frame = 0x7f0902b0;

  public static final int mtrl_calendar_main_pane = 0x7f0902b1;

  public static final int mtrl_calendar_months = 0x7f0902b2;

  public static final int mtrl_calendar_selection_frame = 0x7f0902b3;

  public static final int mtrl_calendar_text_input_frame = 0x7f0902b4;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0902b5;

  public static final int mtrl_card_checked_layer_id = 0x7f0902b6;

  public static final int mtrl_child_content_container = 0x7f0902b7;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0902b8;

  public static final int mtrl_motion_snapshot_view = 0x7f0902b9;

  public static final int mtrl_picker_fullscreen = 0x7f0902ba;

  public static final int mtrl_picker_header = 0x7f0902bb;

  public static final int mtrl_picker_header_selection_text = 0x7f0902bc;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0902bd;

  public static final int mtrl_picker_header_toggle = 0x7f0902be;

  public static final int mtrl_picker_text_input_date = 0x7f0902bf;

  public static final int mtrl_picker_text_input_range_end = 0x7f0902c0;

  public static final int mtrl_picker_text_input_range_start = 0x7f0902c1;

  public static final int mtrl_picker_title_text = 0x7f0902c2;

  public static final int multiply = 0x7f0902c3;

  public static final int musicSeekBar = 0x7f0902c4;

  /**
   * nav_top precedes navigation (0x7f0902c6) because '_' (0x5F) is below 'i' (0x69) at the fourth
   * character.
   */
  public static final int nav_top = 0x7f0902c5;

  public static final int navigation = 0x7f0902c6;

  public static final int navigation_header_container = 0x7f0902c7;

  public static final int navigation_home = 0x7f0902c8;

  public static final int navigation_invite = 0x7f0902c9;

  public static final int navigation_mine = 0x7f0902ca;

  /**
   * never and never_display are consecutive. noScroll (0x7f0902cd) comes before none because 'S'
   * (0x53) is below 'n' (0x6E).
   */
  public static final int never = 0x7f0902cb;

  public static final int never_display = 0x7f0902cc;

  public static final int noScroll = 0x7f0902cd;

  /**
   * Lowercase counterpart of NONE at 0x7f090015. The values differ even though the names read the
   * same apart from case.
   */
  public static final int none = 0x7f0902ce;

  public static final int normal = 0x7f0902cf;

  public static final int notification_background = 0x7f0902d0;

  public static final int notification_main_column = 0x7f0902d1;

  public static final int notification_main_column_container = 0x7f0902d2;

  public static final int nowrap = 0x7f0902d3;

  /**
   * off precedes on because at the second character 'f' (0x66) is below 'n' (0x6E).
   */
  public static final int off = 0x7f0902d4;

  public static final int on = 0x7f0902d5;

  public static final int open_graph = 0x7f0902d6;

  public static final int outline = 0x7f0902d7;

  public static final int packed = 0x7f0902d8;

  public static final int page = 0x7f0902d9;

  public static final int parallax = 0x7f0902da;

  /**
   * parent, then parentPanel and parentRelative, then parent_matrix (0x7f0902db to 0x7f0902de).
   * The capitals 'P' and 'R' sort below '_'.
   */
  public static final int parent = 0x7f0902db;

  public static final int parentPanel = 0x7f0902dc;

  public static final int parentRelative = 0x7f0902dd;

  public static final int parent_matrix = 0x7f0902de;

  public static final int password_toggle = 0x7f0902df;

  public static final int path = 0x7f0902e0;

  public static final int pathRelative = 0x7f0902e1;

  public static final int pay_type_context_ll = 0x7f0902e2;

  public static final int peekHeight = 0x7f0902e3;

  public static final int percent = 0x7f0902e4;

  public static final int phone_country_code = 0x7f0902e5;

  public static final int phone_country_flag = 0x7f0902e6;

  /**
   * pictureLeftBack (0x7f0902e7) precedes every picture_ name because 'L' (0x4C) is below '_'
   * (0x5F).
   */
  public static final int pictureLeftBack = 0x7f0902e7;

  public static final int picture_id_preview = 0x7f0902e8;

  public static final int picture_recycler = 0x7f0902e9;

  public static final int picture_right = 0x7f0902ea;

  public static final int picture_send = 0x7f0902eb;

  public static final int picture_title = 0x7f0902ec;

  public static final int picture_tvMediaNum = 0x7f0902ed;

  public static final int picture_tv_cancel = 0x7f0902ee;

  public static final int picture_tv_ok = 0x7f0902ef;

  public static final int picture_tv_photo = 0x7f0902f0;

  public static final int picture_tv_video = 0x7f0902f1;

  public static final int pin = 0x7f0902f2;

  public static final int position = 0x7f0902f3;

  public static final int postLayout = 0x7f0902f4;

  public static final int preview_image = 0x7f0902f5;

  public static final int preview_pager = 0x7f0902f6;

  /**
   * progress is a prefix of the six progress_ names that follow, which take 0x7f0902f8 to
   * 0x7f0902fd.
   */
  public static final int progress = 0x7f0902f7;

  public static final int progress_bar = 0x7f0902f8;

  public static final int progress_circular = 0x7f0902f9;

  public static final int progress_horizontal = 0x7f0902fa;

  public static final int progress_message = 0x7f0902fb;

  public static final int progress_number = 0x7f0902fc;

  public static final int progress_percent = 0x7f0902fd;

  public static final int radio = 0x7f0902fe;

  public static final int ratio = 0x7f0902ff;

  /**
   * rb_email, rb_id and rb_phone take 0x7f090300 to 0x7f090302, ordered by the letters 'e', 'i'
   * and 'p'.
   */
  public static final int rb_email = 0x7f090300;

  public static final int rb_id = 0x7f090301;

  public static final int rb_phone = 0x7f090302;

  public static final int rectangles = 0x7f090303;

  public static final int recycler = 0x7f090304;

  public static final int revenue_recently_label = 0x7f090305;

  public static final int revenue_team_label = 0x7f090306;

  public static final int reverseSawtooth = 0x7f090307;

  public static final int right = 0x7f090308;

  public static final int right_icon = 0x7f090309;

  public static final int right_side = 0x7f09030a;

  /**
   * rlAlbum and rlSeekBar precede rl_bottom (0x7f09030d) because the capitals are below '_'.
   */
  public static final int rlAlbum = 0x7f09030b;

  public static final int rlSeekBar = 0x7f09030c;

  public static final int rl_bottom = 0x7f09030d;

  public static final int rootView = 0x7f09030e;

  public static final int rootViewBg = 0x7f09030f;

  public static final int rotate_scroll_wheel = 0x7f090310;

  public static final int rounded = 0x7f090311;

  public static final int row = 0x7f090312;

  public static final int row_index_key = 0x7f090313;

  public static final int row_reverse = 0x7f090314;

  public static final int rtv_msg_tip = 0x7f090315;

  public static final int rv_gallery = 0x7f090316;

  public static final int save_non_transition_alpha = 0x7f090317;

  public static final int save_overlay_view = 0x7f090318;

  public static final int sawtooth = 0x7f090319;

  /**
   * Lowercase counterpart of Scale at 0x7f090023. scale_scroll_wheel follows at 0x7f09031b because
   * scale is its prefix.
   */
  public static final int scale = 0x7f09031a;

  public static final int scale_scroll_wheel = 0x7f09031b;

  public static final int screen = 0x7f09031c;

  public static final int scroll = 0x7f09031d;

  public static final int scrollIndicatorDown = 0x7f09031e;

  public static final int scrollIndicatorUp = 0x7f09031f;

  public static final int scrollView = 0x7f090320;

  public static final int scrollable = 0x7f090321;

  /**
   * First of ten search_ names, from 0x7f090322 to 0x7f09032b, ordered by the word after search_.
   */
  public static final int search_badge = 0x7f090322;

  public static final int search_bar = 0x7f090323;

  public static final int search_button = 0x7f090324;

  public static final int search_close_btn = 0x7f090325;

  public static final int search_edit_frame = 0x7f090326;

  public static final int search_go_btn = 0x7f090327;

  public static final int search_mag_icon = 0x7f090328;

  public static final int search_plate = 0x7f090329;

  public static final int search_src_text = 0x7f09032a;

  public static final int search_voice_btn = 0x7f09032b;

  public static final int select_bar_layout = 0x7f09032c;

  public static final int select_dialog_listview = 0x7f09032d;

  public static final int selected = 0x7f09032e;

  public static final int shortcut = 0x7f09032f;

  public static final int showCustom = 0x7f090330;

  public static final int showHome = 0x7f090331;

  public static final int showTitle = 0x7f090332;

  public static final int sign_in_facebook = 0x7f090333;

  public static final int sign_in_facebook_name_tv = 0x7f090334;

  public static final int sign_in_google = 0x7f090335;

  public static final int sign_in_google_name_tv = 0x7f090336;

  public static final int sin = 0x7f090337;

  public static final int skipCollapsed = 0x7f090338;

  public static final int skv_loading = 0x7f090339;

  public static final int slide = 0x7f09033a;

  public static final int small = 0x7f09033b;

  public static final int smallLabel = 0x7f09033c;

  public static final int snackbar_action = 0x7f09033d;

  public static final int snackbar_text = 0x7f09033e;

  public static final int snap = 0x7f09033f;

  public static final int snapMargins = 0x7f090340;

  /**
   * space_around, space_between and space_evenly come before spacer (0x7f090344) because '_' is
   * below 'r'.
   */
  public static final int space_around = 0x7f090341;

  public static final int space_between = 0x7f090342;

  public static final int space_evenly = 0x7f090343;

  public static final int spacer = 0x7f090344;

  public static final int spline = 0x7f090345;

  public static final int split_action_bar = 0x7f090346;

  public static final int spread = 0x7f090347;

  public static final int spread_inside = 0x7f090348;

  public static final int square = 0x7f090349;

  /**
   * src_atop, src_in and src_over take 0x7f09034a to 0x7f09034c, ordered by 'a', 'i' and 'o'.
   */
  public static final int src_atop = 0x7f09034a;

  public static final int src_in = 0x7f09034b;

  public static final int src_over = 0x7f09034c;

  public static final int srl_classics_arrow = 0x7f09034d;

  public static final int srl_classics_progress = 0x7f09034e;

  public static final int srl_classics_title = 0x7f09034f;

  public static final int srl_tag = 0x7f090350;

  public static final int standard = 0x7f090351;

  /**
   * start and its two camel-case extensions (0x7f090352 to 0x7f090354) precede state_aspect_ratio
   * because at the fourth character 'r' (0x72) is below 't' (0x74).
   */
  public static final int start = 0x7f090352;

  public static final int startHorizontal = 0x7f090353;

  public static final int startVertical = 0x7f090354;

  public static final int state_aspect_ratio = 0x7f090355;

  public static final int state_rotate = 0x7f090356;

  public static final int state_scale = 0x7f090357;

  public static final int staticLayout = 0x7f090358;

  public static final int staticPostLayout = 0x7f090359;

  public static final int status_bar_latest_event_content = 0x7f09035a;

  public static final int stop = 0x7f09035b;

  public static final int stretch = 0x7f09035c;

  public static final int submenuarrow = 0x7f09035d;

  public static final int submit_area = 0x7f09035e;

  public static final int surfaceView = 0x7f09035f;

  public static final int swipe = 0x7f090360;

  public static final int tabMode = 0x7f090361;

  public static final int tab_layout = 0x7f090362;

  /**
   * The eight tag_ names fill 0x7f090363 to 0x7f09036a. The four tag_accessibility_ names come
   * first because 'a' is the lowest letter after tag_.
   */
  public static final int tag_accessibility_actions = 0x7f090363;

  public static final int tag_accessibility_clickable_spans = 0x7f090364;

  public static final int tag_accessibility_heading = 0x7f090365;

  public static final int tag_accessibility_pane_title = 0x7f090366;

  public static final int tag_screen_reader_focusable = 0x7f090367;

  public static final int tag_transition_group = 0x7f090368;

  public static final int tag_unhandled_key_event_manager = 0x7f090369;

  public static final int tag_unhandled_key_listeners = 0x7f09036a;

  /**
   * temp01 precedes test_case_spec because at the third character 'm' (0x6D) is below 's' (0x73).
   */
  public static final int temp01 = 0x7f09036b;

  public static final int test_case_spec = 0x7f09036c;

  public static final int test_checkbox_android_button_tint = 0x7f09036d;

  public static final int test_checkbox_app_button_tint = 0x7f09036e;

  public static final int test_radiobutton_android_button_tint = 0x7f09036f;

  public static final int test_radiobutton_app_button_tint = 0x7f090370;

  /**
   * text, text2, then the camel-case textEnd to textStart, then text_ names, then textinput_
   * names, then textureView (0x7f090371 to 0x7f090382). Digits sort below capitals, capitals below
   * '_', and '_' below lowercase letters.
   */
  public static final int text = 0x7f090371;

  public static final int text2 = 0x7f090372;

  public static final int textEnd = 0x7f090373;

  public static final int textSpacerNoButtons = 0x7f090374;

  public static final int textSpacerNoTitle = 0x7f090375;

  public static final int textStart = 0x7f090376;

  /**
   * text_input_end_icon precedes every textinput_ name because at the fifth character '_' (0x5F)
   * is below 'i' (0x69).
   */
  public static final int text_input_end_icon = 0x7f090377;

  public static final int text_input_start_icon = 0x7f090378;

  public static final int text_view_crop = 0x7f090379;

  public static final int text_view_rotate = 0x7f09037a;

  public static final int text_view_scale = 0x7f09037b;

  public static final int textinput_counter = 0x7f09037c;

  public static final int textinput_error = 0x7f09037d;

  public static final int textinput_helper_text = 0x7f09037e;

  public static final int textinput_placeholder = 0x7f09037f;

  public static final int textinput_prefix_text = 0x7f090380;

  public static final int textinput_suffix_text = 0x7f090381;

  public static final int textureView = 0x7f090382;

  public static final int time = 0x7f090383;

  public static final int tip_helper_attached_view = 0x7f090384;

  /**
   * title, titleDividerNoCustom and titleViewBg come before title_template (0x7f090388) because
   * 'D' and 'V' are below '_'.
   */
  public static final int title = 0x7f090385;

  public static final int titleDividerNoCustom = 0x7f090386;

  public static final int titleViewBg = 0x7f090387;

  public static final int title_template = 0x7f090388;

  public static final int toastTv = 0x7f090389;

  public static final int toggle = 0x7f09038a;

  public static final int toolbar = 0x7f09038b;

  public static final int toolbar_back = 0x7f09038c;

  public static final int toolbar_right = 0x7f09038d;

  public static final int toolbar_title = 0x7f09038e;

  public static final int toolbar_title_mirror = 0x7f09038f;

  /**
   * Lowercase counterpart of TOP at 0x7f090024. It is followed by topPanel and then top_line,
   * because 'P' (0x50) is below '_' (0x5F).
   */
  public static final int top = 0x7f090390;

  public static final int topPanel = 0x7f090391;

  public static final int top_line = 0x7f090392;

  public static final int touch_outside = 0x7f090393;

  public static final int transitionToEnd = 0x7f090394;

  public static final int transitionToStart = 0x7f090395;

  public static final int transition_current_scene = 0x7f090396;

  public static final int transition_layout_save = 0x7f090397;

  public static final int transition_position = 0x7f090398;

  public static final int transition_scene_layoutid_cache = 0x7f090399;

  public static final int transition_transform = 0x7f09039a;

  public static final int triangle = 0x7f09039b;

  /**
   * tv at 0x7f09039c is a prefix of everything up to tv_whatapp. The seven camel-case tv names
   * take 0x7f09039d to 0x7f0903a3 ahead of the tv_ names.
   */
  public static final int tv = 0x7f09039c;

  public static final int tvCamera = 0x7f09039d;

  public static final int tvCancel = 0x7f09039e;

  public static final int tvCheck = 0x7f09039f;

  public static final int tvContent = 0x7f0903a0;

  public static final int tvMediaNum = 0x7f0903a1;

  public static final int tvOk = 0x7f0903a2;

  public static final int tvTitle = 0x7f0903a3;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop (0x7f0903a4 to 0x7f0903a6) precede tv_confirm because
   * capitals sort below lowercase letters after the shared tv_.
   */
  public static final int tv_PlayPause = 0x7f0903a4;

  public static final int tv_Quit = 0x7f0903a5;

  public static final int tv_Stop = 0x7f0903a6;

  public static final int tv_confirm = 0x7f0903a7;

  public static final int tv_content = 0x7f0903a8;

  public static final int tv_duration = 0x7f0903a9;

  public static final int tv_email = 0x7f0903aa;

  public static final int tv_empty = 0x7f0903ab;

  public static final int tv_folder_name = 0x7f0903ac;

  public static final int tv_gif = 0x7f0903ad;

  public static final int tv_how = 0x7f0903ae;

  public static final int tv_invite = 0x7f0903af;

  public static final int tv_isGif = 0x7f0903b0;

  public static final int tv_level_title = 0x7f0903b1;

  public static final int tv_long_chart = 0x7f0903b2;

  public static final int tv_musicStatus = 0x7f0903b3;

  public static final int tv_musicTime = 0x7f0903b4;

  public static final int tv_musicTotal = 0x7f0903b5;

  public static final int tv_ok = 0x7f0903b6;

  public static final int tv_selected = 0x7f0903b7;

  public static final int tv_sign = 0x7f0903b8;

  public static final int tv_tab_title = 0x7f0903b9;

  public static final int tv_tip_desc = 0x7f0903ba;

  public static final int tv_tip_helper_message = 0x7f0903bb;

  public static final int tv_wechat = 0x7f0903bc;

  public static final int tv_whatapp = 0x7f0903bd;

  public static final int ucrop = 0x7f0903be;

  public static final int ucrop_frame = 0x7f0903bf;

  public static final int ucrop_photobox = 0x7f0903c0;

  /**
   * unchecked, uniform, unknown and unlabeled take 0x7f0903c1 to 0x7f0903c4, ordered by the third
   * characters 'c', 'i', 'k' and 'l'.
   */
  public static final int unchecked = 0x7f0903c1;

  public static final int uniform = 0x7f0903c2;

  public static final int unknown = 0x7f0903c3;

  public static final int unlabeled = 0x7f0903c4;

  public static final int up = 0x7f0903c5;

  public static final int update_now = 0x7f0903c6;

  public static final int useLogo = 0x7f0903c7;

  /**
   * The v_ names run through three subgroups: v_gdt_ (0x7f0903c8 to 0x7f0903cb), v_od_ (0x7f0903cc
   * to 0x7f0903d7) and v_process_ (0x7f0903d8 to 0x7f0903db), then v_third_party_.
   */
  public static final int v_gdt_context_tv = 0x7f0903c8;

  public static final int v_gdt_icon_img = 0x7f0903c9;

  public static final int v_gdt_title_ll = 0x7f0903ca;

  public static final int v_gdt_title_tv = 0x7f0903cb;

  public static final int v_od_process_context_img = 0x7f0903cc;

  public static final int v_od_process_context_ll = 0x7f0903cd;

  public static final int v_od_process_context_tv = 0x7f0903ce;

  public static final int v_od_process_context_tv_1 = 0x7f0903cf;

  public static final int v_od_process_context_tv_2 = 0x7f0903d0;

  public static final int v_od_process_context_tv_3 = 0x7f0903d1;

  public static final int v_od_process_enter_tv = 0x7f0903d2;

  public static final int v_od_process_freight_btn_tv = 0x7f0903d3;

  public static final int v_od_process_freight_dode_tv = 0x7f0903d4;

  public static final int v_od_process_num = 0x7f0903d5;

  public static final int v_od_process_rcv = 0x7f0903d6;

  public static final int v_od_process_title_tv = 0x7f0903d7;

  public static final int v_process_context_tv = 0x7f0903d8;

  public static final int v_process_line = 0x7f0903d9;

  public static final int v_process_num = 0x7f0903da;

  public static final int v_process_title_tv = 0x7f0903db;

  public static final int v_third_party_face_book_img = 0x7f0903dc;

  public static final int v_third_party_google_img = 0x7f0903dd;

  public static final int v_third_party_ins_img = 0x7f0903de;

  /**
   * val_a and val_b (0x7f0903df, 0x7f0903e0) precede vertical because 'a' is below 'e' at the
   * second character.
   */
  public static final int val_a = 0x7f0903df;

  public static final int val_b = 0x7f0903e0;

  public static final int vertical = 0x7f0903e1;

  public static final int video = 0x7f0903e2;

  public static final int video_line = 0x7f0903e3;

  public static final int video_play_preview = 0x7f0903e4;

  public static final int video_view = 0x7f0903e5;

  public static final int viewBorder = 0x7f0903e6;

  /**
   * view_a to view_g take 0x7f0903e7 to 0x7f0903ee, apart from view_count_tag, which falls among
   * them. view_index_tag follows at 0x7f0903ef.
   */
  public static final int view_a = 0x7f0903e7;

  public static final int view_b = 0x7f0903e8;

  public static final int view_c = 0x7f0903e9;

  /**
   * view_count_tag lands between view_c and view_d. view_c is its prefix, so view_count_tag
   * follows view_c, and 'o' is below 'd'... no: view_count_tag and view_d differ at their sixth
   * character, 'c' against 'd', so view_count_tag comes first.
   */
  public static final int view_count_tag = 0x7f0903ea;

  public static final int view_d = 0x7f0903eb;

  public static final int view_e = 0x7f0903ec;

  public static final int view_f = 0x7f0903ed;

  public static final int view_g = 0x7f0903ee;

  public static final int view_index_tag = 0x7f0903ef;

  public static final int view_num_indicator_tv = 0x7f0903f0;

  public static final int view_offset_helper = 0x7f0903f1;

  public static final int view_overlay = 0x7f0903f2;

  public static final int view_tag = 0x7f0903f3;

  public static final int view_top = 0x7f0903f4;

  public static final int visible = 0x7f0903f5;

  public static final int vp = 0x7f0903f6;

  /**
   * The vw_back_ names (0x7f0903f7 to 0x7f0903f9) precede the vw_explain_ names, which precede the
   * vw_trial_ names, because 'b', 'e' and 't' are in ascending order.
   */
  public static final int vw_back_process_context_tv_1 = 0x7f0903f7;

  public static final int vw_back_process_context_tv_2 = 0x7f0903f8;

  public static final int vw_back_process_context_tv_3 = 0x7f0903f9;

  public static final int vw_explain_process_context_tv_1 = 0x7f0903fa;

  public static final int vw_explain_process_context_tv_2 = 0x7f0903fb;

  public static final int vw_explain_process_context_tv_3 = 0x7f0903fc;

  public static final int vw_explain_process_context_tv_4 = 0x7f0903fd;

  public static final int vw_explain_process_context_tv_5 = 0x7f0903fe;

  public static final int vw_explain_process_context_tv_6 = 0x7f0903ff;

  /**
   * Carry across a hex digit: vw_explain_process_context_tv_6 is 0x7f0903ff and _7 is 0x7f090400.
   * The seven explain names fill 0x7f0903fa to 0x7f090400.
   */
  public static final int vw_explain_process_context_tv_7 = 0x7f090400;

  public static final int vw_trial_process_context_tv_1 = 0x7f090401;

  public static final int vw_trial_process_context_tv_2 = 0x7f090402;

  public static final int vw_trial_process_context_tv_3 = 0x7f090403;

  /**
   * web_parent_layout_id precedes week_revenue_val because at the third character 'b' (0x62) is
   * below 'e' (0x65). wide follows at 0x7f090406.
   */
  public static final int web_parent_layout_id = 0x7f090404;

  public static final int week_revenue_val = 0x7f090405;

  public static final int wide = 0x7f090406;

  public static final int withText = 0x7f090407;

  public static final int withinBounds = 0x7f090408;

  /**
   * wrap, wrap_content and wrap_reverse come before the wrapper_ names (from 0x7f09040c) because
   * '_' (0x5F) is below 'p' (0x70).
   */
  public static final int wrap = 0x7f090409;

  public static final int wrap_content = 0x7f09040a;

  public static final int wrap_reverse = 0x7f09040b;

  public static final int wrapper_controls = 0x7f09040c;

  public static final int wrapper_reset_rotate = 0x7f09040d;

  public static final int wrapper_rotate_by_angle = 0x7f09040e;

  public static final int wrapper_states = 0x7f09040f;

  /**
   * yesterday_label, yesterday_revenue_val and yesterday_val take 0x7f090410 to 0x7f090412.
   * revenue precedes val because 'r' is below 'v'.
   */
  public static final int yesterday_label = 0x7f090410;

  public static final int yesterday_revenue_val = 0x7f090411;

  public static final int yesterday_val = 0x7f090412;

  /**
   * Highest value, 0x7f090413, which is 2131297299 in decimal and still positive because the top
   * byte 0x7f leaves the sign bit clear. Because the values have no gaps, the test id >= ALT && id
   * <= zero_corner_chip accepts exactly the values declared here.
   */
  public static final int zero_corner_chip = 0x7f090413;

  /**
   * The only constructor is private and the class is final, so no instance or subclass can be
   * created outside this class. The fields are reached through the class name alone.
   */
  private R$id() {}
}

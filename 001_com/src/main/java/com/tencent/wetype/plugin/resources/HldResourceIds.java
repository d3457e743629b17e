/*
 * Declares 1554 named int constants in one holder class, with values running from 2131296257 to
 * 2131297858. No value repeats, and 48 values inside that span belong to no name. The names appear
 * in character-code order and the values rise with them down the list, so names that start with an
 * uppercase letter come first and numbered families follow string order rather than numeric order.
 * There is no logic and no mutable state: callers read the fields statically, and nothing here
 * depends on the order of any calls.
 */
package com.tencent.wetype.plugin.resources;

/**
 * Being final, with a single private constructor, the class can neither be subclassed nor
 * instantiated, so it serves only as a namespace read as HldResourceIds.NAME. It has no instance
 * fields or methods to keep in step.
 */
public final class HldResourceIds {
  /**
   * Because this private constructor is the only one declared, the compiler adds no public default
   * constructor, and new HldResourceIds() fails to compile outside this class. Nothing inside the
   * class calls it.
   */
  private HldResourceIds() {}

  /**
   * This is the lowest value in the class, and it comes first because uppercase letters sort
   * before lowercase ones in character order. The highest value, on zero_menu_line, is 1601 above
   * it, which is the largest difference between any two names here.
   */
  public static final int BOTTOM_END = 2131296257;

  /**
   * The next value after this one is 2131296261, on HW_HAPTIC_TYPE_GRADE_STRENGTH1, so 2131296259
   * and 2131296260 belong to no name in this class. A reverse lookup from value to name here finds
   * nothing for them.
   */
  public static final int BOTTOM_START = 2131296258;

  /**
   * STRENGTH1 to STRENGTH5 take the contiguous values 2131296261 to 2131296265, so for n from 1 to
   * 5 the value is 2131296260 + n; for example, n = 3 gives 2131296263. This shortcut works only
   * because single-digit suffixes keep string order and numeric order the same.
   */
  public static final int HW_HAPTIC_TYPE_GRADE_STRENGTH1 = 2131296261;

  public static final int HW_HAPTIC_TYPE_GRADE_STRENGTH2 = 2131296262;

  /**
   * Each field is static final with a literal initializer, which makes it a constant variable.
   * javac therefore copies the number into every class that reads it, so changing a value here
   * does not reach callers that were compiled earlier until they are rebuilt.
   */
  public static final int HW_HAPTIC_TYPE_GRADE_STRENGTH3 = 2131296263;

  /**
   * All the values in this class are distinct, so any set of these names can appear together as
   * case labels in one switch. If two names ever shared a value, a switch using both would fail to
   * compile with a duplicate case label.
   */
  public static final int HW_HAPTIC_TYPE_GRADE_STRENGTH4 = 2131296264;

  /**
   * STRENGTH5 ends the run at 2131296265, and NO_DEBUG follows at 2131296267, skipping 2131296266.
   * Code that uses the 2131296260 + n formula past n = 5 therefore lands on an unnamed value at n
   * = 6 and on NO_DEBUG at n = 7.
   */
  public static final int HW_HAPTIC_TYPE_GRADE_STRENGTH5 = 2131296265;

  /**
   * NO_DEBUG sits between two skipped values, 2131296266 below and 2131296268 above, so no other
   * name shares its contiguous run. It precedes SHOW_ALL because N sorts before S.
   */
  public static final int NO_DEBUG = 2131296267;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS occupy 2131296269 to 2131296271 in the character order
   * of their suffixes: A, then PA, then PR.
   */
  public static final int SHOW_ALL = 2131296269;

  public static final int SHOW_PATH = 2131296270;

  public static final int SHOW_PROGRESS = 2131296271;

  /**
   * TOP_END, at 2131296273, skips 2131296272 after SHOW_PROGRESS. It precedes TOP_START because E
   * sorts before S, the same rule that puts BOTTOM_END before BOTTOM_START.
   */
  public static final int TOP_END = 2131296273;

  /**
   * TOP_START is the last name that starts with an uppercase letter. accelerate follows at
   * 2131296275 with no gap, so the change from uppercase to lowercase names skips no values, and
   * the contiguous run that began at TOP_END continues to aligned at 2131296362, 90 values in all.
   */
  public static final int TOP_START = 2131296274;

  public static final int accelerate = 2131296275;

  /**
   * accessibility_action_clickable_span comes before accessibility_actions, at 2131296277, because
   * after the shared accessibility_action the underscore (code 95) sorts before the letter s (code
   * 115).
   */
  public static final int accessibility_action_clickable_span = 2131296276;

  public static final int accessibility_actions = 2131296277;

  /**
   * accessibility_custom_action_0 to _31 are 32 names on the contiguous values 2131296278 to
   * 2131296309, but they are ordered as strings: _0, _1, _10 to _19, _2, _20 and so on. So the
   * value for index n is not 2131296278 + n; for n = 2 that formula gives 2131296280, which is
   * _10.
   */
  public static final int accessibility_custom_action_0 = 2131296278;

  public static final int accessibility_custom_action_1 = 2131296279;

  /**
   * _10 sits at 2131296280, directly after _1 at 2131296279, because 1 is a prefix of 10 and the
   * shorter string sorts first. Code that maps an action index to these values therefore needs an
   * explicit table or switch, not arithmetic.
   */
  public static final int accessibility_custom_action_10 = 2131296280;

  public static final int accessibility_custom_action_11 = 2131296281;

  public static final int accessibility_custom_action_12 = 2131296282;

  public static final int accessibility_custom_action_13 = 2131296283;

  public static final int accessibility_custom_action_14 = 2131296284;

  public static final int accessibility_custom_action_15 = 2131296285;

  public static final int accessibility_custom_action_16 = 2131296286;

  public static final int accessibility_custom_action_17 = 2131296287;

  public static final int accessibility_custom_action_18 = 2131296288;

  public static final int accessibility_custom_action_19 = 2131296289;

  /**
   * _2 lands at 2131296290, after the ten names _10 to _19, so the step from index 1 to index 2 is
   * 11 values, not 1.
   */
  public static final int accessibility_custom_action_2 = 2131296290;

  public static final int accessibility_custom_action_20 = 2131296291;

  public static final int accessibility_custom_action_21 = 2131296292;

  public static final int accessibility_custom_action_22 = 2131296293;

  public static final int accessibility_custom_action_23 = 2131296294;

  public static final int accessibility_custom_action_24 = 2131296295;

  public static final int accessibility_custom_action_25 = 2131296296;

  public static final int accessibility_custom_action_26 = 2131296297;

  public static final int accessibility_custom_action_27 = 2131296298;

  public static final int accessibility_custom_action_28 = 2131296299;

  public static final int accessibility_custom_action_29 = 2131296300;

  public static final int accessibility_custom_action_3 = 2131296301;

  /**
   * _30 and _31 take 2131296302 and 2131296303 and are the only two-digit suffixes that start with
   * 3. _4 follows at 2131296304, and the single-digit indices 4 to 9 close the family.
   */
  public static final int accessibility_custom_action_30 = 2131296302;

  public static final int accessibility_custom_action_31 = 2131296303;

  public static final int accessibility_custom_action_4 = 2131296304;

  public static final int accessibility_custom_action_5 = 2131296305;

  public static final int accessibility_custom_action_6 = 2131296306;

  public static final int accessibility_custom_action_7 = 2131296307;

  public static final int accessibility_custom_action_8 = 2131296308;

  /**
   * _9, at 2131296309, holds the highest value in the family even though 9 is not its highest
   * index; the largest index, 31, sits lower at 2131296303.
   */
  public static final int accessibility_custom_action_9 = 2131296309;

  /**
   * accessibility_hint continues straight on at 2131296310. Every accessibility_custom_action_
   * name sorts before accessibility_h names because c precedes h, so the whole family lies between
   * accessibility_actions and this name.
   */
  public static final int accessibility_hint = 2131296310;

  public static final int accessibility_label = 2131296311;

  public static final int accessibility_links = 2131296312;

  public static final int accessibility_role = 2131296313;

  public static final int accessibility_state = 2131296314;

  public static final int accessibility_value = 2131296315;

  public static final int action0 = 2131296316;

  /**
   * actionDown, actionDownUp and actionUp come before action_bar, at 2131296320, because the
   * uppercase letters D (68) and U (85) sort before the underscore (95).
   */
  public static final int actionDown = 2131296317;

  /**
   * actionDownUp follows actionDown because actionDown is its prefix. The same prefix rule puts
   * action_bar before action_bar_activity_content and the other longer action_bar_ names.
   */
  public static final int actionDownUp = 2131296318;

  public static final int actionUp = 2131296319;

  /**
   * action_bar takes 2131296320 and its seven longer forms take 2131296321 to 2131296327, so
   * together they fill eight consecutive values.
   */
  public static final int action_bar = 2131296320;

  public static final int action_bar_activity_content = 2131296321;

  public static final int action_bar_container = 2131296322;

  public static final int action_bar_root = 2131296323;

  public static final int action_bar_single_title = 2131296324;

  public static final int action_bar_spinner = 2131296325;

  public static final int action_bar_subtitle = 2131296326;

  public static final int action_bar_title = 2131296327;

  public static final int action_container = 2131296328;

  public static final int action_context_bar = 2131296329;

  public static final int action_divider = 2131296330;

  public static final int action_image = 2131296331;

  public static final int action_menu_divider = 2131296332;

  public static final int action_menu_presenter = 2131296333;

  public static final int action_menu_view_root = 2131296334;

  public static final int action_mode_bar = 2131296335;

  public static final int action_mode_bar_stub = 2131296336;

  public static final int action_mode_close_button = 2131296337;

  public static final int action_option_btn = 2131296338;

  public static final int action_option_icon = 2131296339;

  public static final int action_option_icon_left = 2131296340;

  public static final int action_option_icon_right = 2131296341;

  public static final int action_option_text = 2131296342;

  public static final int action_pc = 2131296343;

  public static final int action_search_icon = 2131296344;

  public static final int action_text = 2131296345;

  public static final int actionbar_center_layout = 2131296346;

  public static final int actionbar_up_indicator = 2131296347;

  public static final int actionbar_up_indicator_btn = 2131296348;

  public static final int actions = 2131296349;

  /**
   * activation_step1 and activation_step2 are adjacent at 2131296350 and 2131296351. With
   * single-digit suffixes, string order and numeric order agree here.
   */
  public static final int activation_step1 = 2131296350;

  public static final int activation_step2 = 2131296351;

  public static final int activity_chooser_view_content = 2131296352;

  public static final int add = 2131296353;

  public static final int adjust_mask_background = 2131296354;

  public static final int adjust_mask_container = 2131296355;

  public static final int adjust_view_root = 2131296356;

  public static final int ai_word_container = 2131296357;

  public static final int airdrop_content = 2131296358;

  public static final int airdrop_top_bar = 2131296359;

  /**
   * alertTitle, at 2131296360, comes before alert_content_ll, at 2131296361, because the uppercase
   * T (84) sorts before the underscore.
   */
  public static final int alertTitle = 2131296360;

  public static final int alert_content_ll = 2131296361;

  /**
   * aligned, at 2131296362, ends the 90-value run that began at TOP_END. allStates follows at
   * 2131296364, so 2131296363 belongs to no name.
   */
  public static final int aligned = 2131296362;

  /**
   * allStates starts a contiguous run of 55 values that ends at baseline, 2131296418.
   */
  public static final int allStates = 2131296364;

  public static final int alternative_candidate_item_source_type_tv = 2131296365;

  public static final int alternative_item_root = 2131296366;

  public static final int alternative_py_item_root = 2131296367;

  public static final int alternative_tab_divider = 2131296368;

  public static final int always = 2131296369;

  public static final int anchor_send_area = 2131296370;

  public static final int androidx_window_activity_scope = 2131296371;

  public static final int animateToEnd = 2131296372;

  public static final int animateToStart = 2131296373;

  public static final int animation_duration_tv = 2131296374;

  public static final int antiClockwise = 2131296375;

  public static final int anticipate = 2131296376;

  public static final int app_logo = 2131296377;

  public static final int app_newest_tip = 2131296378;

  public static final int app_update_below_tv = 2131296379;

  public static final int app_update_button = 2131296380;

  public static final int app_update_center_view = 2131296381;

  public static final int app_update_container = 2131296382;

  public static final int app_update_content = 2131296383;

  public static final int app_update_progress = 2131296384;

  public static final int app_update_title = 2131296385;

  public static final int app_update_up_container_ll = 2131296386;

  public static final int app_update_up_tv = 2131296387;

  public static final int app_version = 2131296388;

  public static final int arc = 2131296389;

  public static final int asConfigured = 2131296390;

  public static final int associate_container_rv = 2131296391;

  public static final int async = 2131296392;

  public static final int auto = 2131296393;

  public static final int autoComplete = 2131296394;

  public static final int autoCompleteToEnd = 2131296395;

  public static final int autoCompleteToStart = 2131296396;

  public static final int autofill_inline_suggestion_end_icon = 2131296397;

  public static final int autofill_inline_suggestion_start_icon = 2131296398;

  public static final int autofill_inline_suggestion_subtitle = 2131296399;

  public static final int autofill_inline_suggestion_title = 2131296400;

  public static final int automatic = 2131296401;

  public static final int back_btn = 2131296402;

  public static final int back_btn_iv = 2131296403;

  public static final int back_close_container_fl = 2131296404;

  public static final int back_close_iv = 2131296405;

  public static final int back_container_ll = 2131296406;

  public static final int back_container_rl = 2131296407;

  public static final int badge_peer_guide_nearby = 2131296408;

  public static final int badge_peer_guide_wifi = 2131296409;

  public static final int badge_permission_location = 2131296410;

  public static final int badge_permission_nearby = 2131296411;

  public static final int badge_permission_storage = 2131296412;

  public static final int badge_permission_wifi = 2131296413;

  public static final int bar_ll = 2131296414;

  public static final int barrier = 2131296415;

  public static final int base_bottom_sheet_view_cancel = 2131296416;

  public static final int base_bottom_sheet_view_confirm = 2131296417;

  /**
   * baseline closes that 55-value run. beginning follows at 2131296420, leaving 2131296419
   * unnamed.
   */
  public static final int baseline = 2131296418;

  public static final int beginning = 2131296420;

  public static final int below_bg_fl = 2131296421;

  public static final int below_view = 2131296422;

  public static final int bestChoice = 2131296423;

  public static final int blocking = 2131296424;

  /**
   * bottom comes before bottom_container_ll and the other bottom_ names because a name that is a
   * prefix of another sorts first. The bottom_ family fills 2131296425 to 2131296443 without a
   * break.
   */
  public static final int bottom = 2131296425;

  public static final int bottom_container_ll = 2131296426;

  public static final int bottom_debug_tv = 2131296427;

  public static final int bottom_iv = 2131296428;

  public static final int bottom_layout = 2131296429;

  public static final int bottom_rv = 2131296430;

  public static final int bottom_sheet_cancel = 2131296431;

  public static final int bottom_sheet_desc = 2131296432;

  public static final int bottom_sheet_footer = 2131296433;

  public static final int bottom_sheet_footer_menu = 2131296434;

  public static final int bottom_sheet_ll = 2131296435;

  public static final int bottom_sheet_lottie = 2131296436;

  public static final int bottom_sheet_lottie_container = 2131296437;

  public static final int bottom_sheet_menu_reccycleview = 2131296438;

  public static final int bottom_sheet_second_reccycleview = 2131296439;

  public static final int bottom_sheet_title = 2131296440;

  public static final int bottom_sheet_zero_menu_container = 2131296441;

  public static final int bottom_sheet_zero_menu_recycleview = 2131296442;

  public static final int bottom_sheet_zero_menu_stub = 2131296443;

  /**
   * bounce, at 2131296444, is followed by btn_action at 2131296448, leaving three values,
   * 2131296445 to 2131296447, unnamed. No gap in the class is wider, and only two others are as
   * wide: after disableHome and after end_padder.
   */
  public static final int bounce = 2131296444;

  /**
   * btn_action opens a 25-value run that ends at button_up_tv, 2131296472. The btn_ names sort
   * before the button_ names because, after the shared bt, n sorts before u.
   */
  public static final int btn_action = 2131296448;

  public static final int btn_airdrop_back = 2131296449;

  public static final int btn_airdrop_link_action = 2131296450;

  public static final int btn_airdrop_transfer_others = 2131296451;

  public static final int btn_apply_local_patch = 2131296452;

  public static final int btn_clean_patch = 2131296453;

  public static final int btn_close = 2131296454;

  public static final int btn_container = 2131296455;

  public static final int btn_exit = 2131296456;

  public static final int btn_exit_confirm_keep = 2131296457;

  public static final int btn_exit_confirm_stop = 2131296458;

  public static final int btn_peer_guide_action = 2131296459;

  public static final int btn_plus_gate_open = 2131296460;

  public static final int btn_positive = 2131296461;

  public static final int btn_request_config = 2131296462;

  /**
   * btn_reserved_1 and btn_reserved_2 are adjacent at 2131296463 and 2131296464. They sort before
   * btn_restart_app because rese comes before rest.
   */
  public static final int btn_reserved_1 = 2131296463;

  public static final int btn_reserved_2 = 2131296464;

  public static final int btn_restart_app = 2131296465;

  public static final int btn_send_files = 2131296466;

  public static final int btn_send_photos = 2131296467;

  public static final int buttonPanel = 2131296468;

  public static final int button_ikb = 2131296469;

  public static final int button_spacer = 2131296470;

  public static final int button_tv = 2131296471;

  /**
   * button_up_tv closes the 25-value run. callMeasure follows at 2131296474, leaving 2131296473
   * unnamed.
   */
  public static final int button_up_tv = 2131296472;

  public static final int callMeasure = 2131296474;

  public static final int cancel_action = 2131296475;

  public static final int cancel_bt = 2131296476;

  public static final int cancel_button = 2131296477;

  public static final int cancel_icon = 2131296478;

  public static final int cancel_rv = 2131296479;

  public static final int cancel_space = 2131296480;

  public static final int cancel_text = 2131296481;

  /**
   * The candidate_ family runs from here, at 2131296482, to candidate_type_tab_container at
   * 2131296514, 33 contiguous values. candidate_container comes before candidate_container_rv by
   * the prefix rule.
   */
  public static final int candidate_container = 2131296482;

  public static final int candidate_container_rv = 2131296483;

  public static final int candidate_correct_count = 2131296484;

  public static final int candidate_correct_item_barrier = 2131296485;

  public static final int candidate_correct_tips_close = 2131296486;

  public static final int candidate_correct_tips_container = 2131296487;

  public static final int candidate_correct_tips_item = 2131296488;

  public static final int candidate_correct_tips_logo = 2131296489;

  public static final int candidate_correct_tips_view = 2131296490;

  public static final int candidate_correct_tips_viewstub = 2131296491;

  public static final int candidate_custom_phrase_add_viewstub = 2131296492;

  public static final int candidate_item_container_ll = 2131296493;

  public static final int candidate_item_container_rl = 2131296494;

  public static final int candidate_item_content = 2131296495;

  public static final int candidate_item_order_iv = 2131296496;

  public static final int candidate_item_recommend_type_iv = 2131296497;

  public static final int candidate_item_root = 2131296498;

  public static final int candidate_item_source_type_iv = 2131296499;

  public static final int candidate_item_source_type_tv = 2131296500;

  public static final int candidate_item_text = 2131296501;

  public static final int candidate_item_tv = 2131296502;

  public static final int candidate_item_type = 2131296503;

  public static final int candidate_item_type_iv = 2131296504;

  public static final int candidate_normal_container_rl = 2131296505;

  public static final int candidate_pack_up_container_rl = 2131296506;

  public static final int candidate_recommend_view = 2131296507;

  public static final int candidate_source_debug_tv = 2131296508;

  public static final int candidate_source_tv = 2131296509;

  public static final int candidate_tips_toast = 2131296510;

  public static final int candidate_tips_toast_view = 2131296511;

  public static final int candidate_tips_toast_viewstub = 2131296512;

  public static final int candidate_top_view = 2131296513;

  public static final int candidate_type_tab_container = 2131296514;

  public static final int card_no_device = 2131296515;

  public static final int card_peer_guide_permission = 2131296516;

  public static final int carryVelocity = 2131296517;

  public static final int catalyst_redbox_title = 2131296518;

  /**
   * center sorts first as the shortest name in its group. The camel-case forms centerBottom to
   * centerTopCrop follow at 2131296520 to 2131296525, and center_guide comes last at 2131296526,
   * because uppercase letters sort before the underscore.
   */
  public static final int center = 2131296519;

  public static final int centerBottom = 2131296520;

  public static final int centerBottomCrop = 2131296521;

  public static final int centerCrop = 2131296522;

  public static final int centerInside = 2131296523;

  public static final int centerTop = 2131296524;

  public static final int centerTopCrop = 2131296525;

  /**
   * center_guide, at 2131296526, ends a 53-value run that began at callMeasure. chain follows at
   * 2131296529, leaving 2131296527 and 2131296528 unnamed.
   */
  public static final int center_guide = 2131296526;

  /**
   * chain and chain2 hold the only two values, 2131296529 and 2131296530, between two gaps, so
   * their run is just two long. chart then follows at 2131296532, after 2131296531 is skipped.
   */
  public static final int chain = 2131296529;

  public static final int chain2 = 2131296530;

  public static final int chart = 2131296532;

  public static final int check_auto_verify = 2131296533;

  public static final int check_disable_config = 2131296534;

  public static final int check_power = 2131296535;

  public static final int check_test_env = 2131296536;

  public static final int checkbox = 2131296537;

  public static final int checkbox_group = 2131296538;

  public static final int checkbox_item = 2131296539;

  public static final int checked = 2131296540;

  public static final int choose_rec = 2131296541;

  public static final int chronometer = 2131296542;

  public static final int circle_center = 2131296543;

  public static final int cl_content = 2131296544;

  public static final int clear_text = 2131296545;

  public static final int click = 2131296546;

  public static final int clickLeft = 2131296547;

  public static final int clickRight = 2131296548;

  /**
   * client_performance_tv, at 2131296549, ends the 18-value run that began at chart.
   * clipboard_action_add_container follows at 2131296552, skipping 2131296550 and 2131296551.
   */
  public static final int client_performance_tv = 2131296549;

  /**
   * clipboard_action_add_container opens a contiguous run of 161 values that ends at
   * deltaRelative, 2131296712. Only two runs in the class are longer.
   */
  public static final int clipboard_action_add_container = 2131296552;

  public static final int clipboard_action_add_icon = 2131296553;

  public static final int clipboard_action_add_text = 2131296554;

  public static final int clipboard_action_bomb_container = 2131296555;

  public static final int clipboard_action_bomb_icon = 2131296556;

  public static final int clipboard_action_bomb_text = 2131296557;

  public static final int clipboard_action_container = 2131296558;

  public static final int clipboard_action_delete = 2131296559;

  public static final int clipboard_action_delete_confirm = 2131296560;

  public static final int clipboard_action_delete_confirm_icon = 2131296561;

  public static final int clipboard_action_delete_confirm_text = 2131296562;

  public static final int clipboard_action_delete_icon = 2131296563;

  public static final int clipboard_container_icon = 2131296564;

  public static final int clipboard_content_scrollview = 2131296565;

  public static final int clipboard_content_tv = 2131296566;

  public static final int clipboard_description_bg = 2131296567;

  public static final int clipboard_description_view_vs = 2131296568;

  public static final int clipboard_empty_bg = 2131296569;

  public static final int clipboard_empty_logo_iv = 2131296570;

  public static final int clipboard_empty_logo_ll = 2131296571;

  public static final int clipboard_empty_title = 2131296572;

  public static final int clipboard_enable_success_bg = 2131296573;

  public static final int clipboard_enable_success_view_vs = 2131296574;

  public static final int clipboard_item_container = 2131296575;

  public static final int clipboard_item_container_fold_bottom_part1 = 2131296576;

  public static final int clipboard_item_container_fold_bottom_part2 = 2131296577;

  public static final int clipboard_item_line1 = 2131296578;

  public static final int clipboard_key_information_rv = 2131296579;

  public static final int clipboard_more_btn = 2131296580;

  public static final int clipboard_scroll_view = 2131296581;

  public static final int clipboard_setting_switch = 2131296582;

  /**
   * The four clipboard_setting_time_ names take 2131296583 to 2131296586 in the order 1_day,
   * 3_months, 5_minutes, 7_days. That order follows the leading digit of each suffix, not the
   * length of time the words give.
   */
  public static final int clipboard_setting_time_1_day = 2131296583;

  public static final int clipboard_setting_time_3_months = 2131296584;

  public static final int clipboard_setting_time_5_minutes = 2131296585;

  public static final int clipboard_setting_time_7_days = 2131296586;

  public static final int clockwise = 2131296587;

  public static final int close_candidate_iv = 2131296588;

  public static final int close_mode_button = 2131296589;

  public static final int closest = 2131296590;

  public static final int collapseActionView = 2131296591;

  public static final int command_issue_duration_tv = 2131296592;

  public static final int compatible = 2131296593;

  public static final int compress = 2131296594;

  public static final int confirm_button = 2131296595;

  public static final int confirm_dialog_checkbox = 2131296596;

  public static final int confirm_dialog_content_desc_tv = 2131296597;

  public static final int confirm_dialog_text_et = 2131296598;

  public static final int confirm_icon = 2131296599;

  public static final int confirm_text = 2131296600;

  public static final int constraint = 2131296601;

  public static final int container = 2131296602;

  public static final int container_bottom = 2131296603;

  public static final int container_bottom_out = 2131296604;

  public static final int container_empty_view = 2131296605;

  public static final int container_sv = 2131296606;

  public static final int container_view = 2131296607;

  public static final int content = 2131296608;

  public static final int contentPanel = 2131296609;

  public static final int content_container_fl = 2131296610;

  public static final int content_container_rl = 2131296611;

  public static final int content_desc = 2131296612;

  public static final int content_desc_text = 2131296613;

  public static final int content_scroll = 2131296614;

  public static final int contiguous = 2131296615;

  public static final int continuousVelocity = 2131296616;

  public static final int coordinator = 2131296617;

  public static final int copy_right = 2131296618;

  public static final int copy_right_agreement = 2131296619;

  public static final int copy_right_en = 2131296620;

  public static final int correct_front_bg = 2131296621;

  public static final int correct_state_view = 2131296622;

  public static final int correction_detail_sv = 2131296623;

  public static final int correction_detail_tv = 2131296624;

  public static final int cos = 2131296625;

  public static final int counterclockwise = 2131296626;

  public static final int cradle = 2131296627;

  public static final int currentState = 2131296628;

  public static final int cursor_iv = 2131296629;

  public static final int custom = 2131296630;

  public static final int custom2_btn = 2131296631;

  public static final int custom2_btn_iv = 2131296632;

  public static final int customPanel = 2131296633;

  public static final int custom_btn = 2131296634;

  public static final int custom_btn_iv = 2131296635;

  public static final int custom_layout_container = 2131296636;

  public static final int custom_menu_container = 2131296637;

  public static final int custom_menu_container_outside = 2131296638;

  /**
   * The custom_phrase_ family runs from here, at 2131296639, to custom_phrase_viewstub at
   * 2131296673, 35 contiguous values, all inside the 161-value run.
   */
  public static final int custom_phrase_action_container = 2131296639;

  public static final int custom_phrase_action_delete = 2131296640;

  public static final int custom_phrase_action_delete_confirm = 2131296641;

  public static final int custom_phrase_action_delete_confirm_icon = 2131296642;

  public static final int custom_phrase_action_delete_confirm_text = 2131296643;

  public static final int custom_phrase_action_delete_icon = 2131296644;

  public static final int custom_phrase_action_edit = 2131296645;

  public static final int custom_phrase_action_edit_icon = 2131296646;

  public static final int custom_phrase_action_top = 2131296647;

  public static final int custom_phrase_action_top_icon = 2131296648;

  public static final int custom_phrase_add_container = 2131296649;

  public static final int custom_phrase_container_ll = 2131296650;

  public static final int custom_phrase_content_container = 2131296651;

  public static final int custom_phrase_content_scrollview = 2131296652;

  public static final int custom_phrase_content_tv = 2131296653;

  public static final int custom_phrase_edit_container = 2131296654;

  public static final int custom_phrase_edit_ll = 2131296655;

  public static final int custom_phrase_empty_bg = 2131296656;

  public static final int custom_phrase_empty_btn = 2131296657;

  public static final int custom_phrase_empty_btn_text = 2131296658;

  public static final int custom_phrase_empty_logo_iv = 2131296659;

  public static final int custom_phrase_empty_logo_ll = 2131296660;

  public static final int custom_phrase_empty_title = 2131296661;

  public static final int custom_phrase_footer_tip = 2131296662;

  public static final int custom_phrase_icon_iv = 2131296663;

  public static final int custom_phrase_input_code_tv = 2131296664;

  public static final int custom_phrase_item_line1 = 2131296665;

  public static final int custom_phrase_more_btn = 2131296666;

  public static final int custom_phrase_scroll_view = 2131296667;

  public static final int custom_phrase_slipt_container = 2131296668;

  public static final int custom_phrase_slipt_line_left = 2131296669;

  public static final int custom_phrase_slipt_line_right = 2131296670;

  public static final int custom_phrase_split_tip = 2131296671;

  public static final int custom_phrase_title_tv = 2131296672;

  public static final int custom_phrase_viewstub = 2131296673;

  /**
   * The custom_tool_ names, 2131296674 to 2131296681, all come before the custom_toolbar_ names,
   * 2131296682 to 2131296700, because after the shared custom_tool the underscore (95) sorts
   * before the letter b (98).
   */
  public static final int custom_tool_below_bg_fl = 2131296674;

  public static final int custom_tool_content_container_fl = 2131296675;

  public static final int custom_tool_line1 = 2131296676;

  public static final int custom_tool_line2 = 2131296677;

  public static final int custom_tool_setting_base_grid_view_bg = 2131296678;

  public static final int custom_tool_setting_base_grid_view_container = 2131296679;

  public static final int custom_tool_setting_base_grid_view_inner_container = 2131296680;

  public static final int custom_tool_setting_base_grid_view_out_container = 2131296681;

  public static final int custom_toolbar_edit_mode_complete_image_container_view = 2131296682;

  public static final int custom_toolbar_edit_mode_complete_image_view = 2131296683;

  public static final int custom_toolbar_edit_mode_complete_view = 2131296684;

  public static final int custom_toolbar_hide_keyboard_fixed_view = 2131296685;

  /**
   * custom_toolbar_index_0_iv to _2_iv sit at 2131296686 to 2131296688, so index n maps to
   * 2131296686 + n for n from 0 to 2. Only these three single-digit indices are declared, so
   * string order and numeric order agree.
   */
  public static final int custom_toolbar_index_0_iv = 2131296686;

  public static final int custom_toolbar_index_1_iv = 2131296687;

  public static final int custom_toolbar_index_2_iv = 2131296688;

  public static final int custom_toolbar_index_container_ll = 2131296689;

  public static final int custom_toolbar_item_container_for_recent_use_item = 2131296690;

  public static final int custom_toolbar_item_container_view = 2131296691;

  public static final int custom_toolbar_item_description_view = 2131296692;

  public static final int custom_toolbar_item_image_view = 2131296693;

  public static final int custom_toolbar_item_image_view_for_recent_use_item = 2131296694;

  public static final int custom_toolbar_item_inter_container_view = 2131296695;

  public static final int custom_toolbar_item_out_container_view = 2131296696;

  public static final int custom_toolbar_item_reduce_container_view = 2131296697;

  public static final int custom_toolbar_item_reduce_image_view = 2131296698;

  public static final int custom_toolbar_item_tip_point_view = 2131296699;

  public static final int custom_toolbar_recyclerview = 2131296700;

  public static final int cut = 2131296701;

  public static final int date_picker_actions = 2131296702;

  public static final int debug_rv = 2131296703;

  public static final int decelerate = 2131296704;

  public static final int decelerateAndComplete = 2131296705;

  public static final int decor_content_parent = 2131296706;

  public static final int default_activity_button = 2131296707;

  public static final int default_container_ll = 2131296708;

  public static final int default_reset_icon = 2131296709;

  public static final int default_reset_text = 2131296710;

  public static final int default_rv = 2131296711;

  /**
   * deltaRelative closes the 161-value run at 2131296712. desc follows at 2131296714, skipping
   * 2131296713.
   */
  public static final int deltaRelative = 2131296712;

  public static final int desc = 2131296714;

  public static final int desc_logo = 2131296715;

  public static final int desc_pc = 2131296716;

  public static final int desc_title_iv = 2131296717;

  public static final int desc_title_ll = 2131296718;

  public static final int desc_title_tv = 2131296719;

  public static final int desc_tv = 2131296720;

  public static final int design_bottom_sheet = 2131296721;

  public static final int design_menu_item_action_area = 2131296722;

  public static final int design_menu_item_action_area_stub = 2131296723;

  public static final int design_menu_item_text = 2131296724;

  public static final int design_navigation_view = 2131296725;

  public static final int detail_tv = 2131296726;

  public static final int deviderline = 2131296727;

  public static final int dialog_button = 2131296728;

  public static final int dict_update_center_view = 2131296729;

  public static final int dict_update_fail = 2131296730;

  public static final int dict_update_fail_tv = 2131296731;

  public static final int dict_update_progress = 2131296732;

  public static final int dict_update_progress_below_tv = 2131296733;

  public static final int dict_update_progress_upper_tv = 2131296734;

  /**
   * dict_update_up_container_ll, at 2131296735, ends a 22-value run. disableHome follows at
   * 2131296738, skipping 2131296736 and 2131296737.
   */
  public static final int dict_update_up_container_ll = 2131296735;

  /**
   * disableHome has gaps on both sides: 2131296736 and 2131296737 below, and 2131296739 to
   * 2131296741 above. It is one of three names whose run holds no other name; NO_DEBUG and
   * group_divider are the others.
   */
  public static final int disableHome = 2131296738;

  /**
   * disabled starts a 61-value run at 2131296742 that ends at end_padder, 2131296802.
   */
  public static final int disabled = 2131296742;

  public static final int disjoint = 2131296743;

  public static final int divider = 2131296744;

  public static final int dot_iv = 2131296745;

  /**
   * downtoup, at 2131296746, comes before dragAnticlockwise, at 2131296747, because o sorts before
   * r. The eight drag names then fill 2131296747 to 2131296754, ordered by the uppercase letter
   * after drag.
   */
  public static final int downtoup = 2131296746;

  public static final int dragAnticlockwise = 2131296747;

  public static final int dragClockwise = 2131296748;

  public static final int dragDown = 2131296749;

  public static final int dragEnd = 2131296750;

  public static final int dragLeft = 2131296751;

  public static final int dragRight = 2131296752;

  public static final int dragStart = 2131296753;

  public static final int dragUp = 2131296754;

  public static final int draw_duration_tv = 2131296755;

  public static final int dropdown_menu = 2131296756;

  public static final int easeIn = 2131296757;

  public static final int easeInOut = 2131296758;

  public static final int easeOut = 2131296759;

  public static final int east = 2131296760;

  public static final int edge = 2131296761;

  public static final int edge_line = 2131296762;

  public static final int edit_container_ll = 2131296763;

  public static final int edit_dummy_app_version = 2131296764;

  public static final int edit_dummy_user_id = 2131296765;

  public static final int edit_query = 2131296766;

  public static final int edittext = 2131296767;

  public static final int edittext_container = 2131296768;

  public static final int elastic = 2131296769;

  public static final int embed = 2131296770;

  public static final int emoji_item_container_rl = 2131296771;

  public static final int emoji_keys_item_iv = 2131296772;

  public static final int emoji_quick_check = 2131296773;

  public static final int emoji_quick_check_normal = 2131296774;

  public static final int emoji_show_container = 2131296775;

  public static final int emoji_tip = 2131296776;

  public static final int emoji_title = 2131296777;

  public static final int emoji_type_root = 2131296778;

  public static final int empty_clipboard_view_vs = 2131296779;

  public static final int empty_custom_phrase_view_vs = 2131296780;

  public static final int empty_place_holder = 2131296781;

  /**
   * The en_font_ family fills 2131296782 to 2131296796, 15 values. It comes before
   * enable_service_text, at 2131296797, because after en the underscore sorts before the letter a.
   */
  public static final int en_font_bg_view = 2131296782;

  public static final int en_font_close_container = 2131296783;

  public static final int en_font_close_view = 2131296784;

  public static final int en_font_container_view = 2131296785;

  public static final int en_font_logo_container = 2131296786;

  public static final int en_font_logo_container_for_animation = 2131296787;

  public static final int en_font_logo_view = 2131296788;

  public static final int en_font_logo_view_for_animation = 2131296789;

  public static final int en_font_recyclerview = 2131296790;

  public static final int en_font_recyclerview_item_container = 2131296791;

  public static final int en_font_recyclerview_item_text = 2131296792;

  public static final int en_font_recyclerview_item_text_default = 2131296793;

  public static final int en_font_separator_container = 2131296794;

  public static final int en_font_separator_divider = 2131296795;

  public static final int en_font_separator_mask = 2131296796;

  public static final int enable_service_text = 2131296797;

  public static final int enabled = 2131296798;

  public static final int end = 2131296799;

  public static final int endInside = 2131296800;

  public static final int endToStart = 2131296801;

  /**
   * end_padder, at 2131296802, is followed by expand_activities_button at 2131296806, which leaves
   * the three values 2131296803 to 2131296805 unnamed.
   */
  public static final int end_padder = 2131296802;

  public static final int expand_activities_button = 2131296806;

  public static final int expanded_menu = 2131296807;

  public static final int extra_info = 2131296808;

  public static final int fade = 2131296809;

  public static final int feedback_container = 2131296810;

  public static final int feedback_scale_img_container = 2131296811;

  public static final int feedback_scale_img_root = 2131296812;

  public static final int feedback_submit = 2131296813;

  public static final int feedback_unread = 2131296814;

  /**
   * fill, fillCenter, fillEnd and fillStart come before filled because uppercase C, E and S sort
   * before the lowercase e. So filled follows the camel-case forms even though it is shorter than
   * they are.
   */
  public static final int fill = 2131296815;

  public static final int fillCenter = 2131296816;

  public static final int fillEnd = 2131296817;

  /**
   * fillStart, at 2131296818, ends a 13-value run that began at expand_activities_button. filled
   * follows at 2131296821, skipping 2131296819 and 2131296820.
   */
  public static final int fillStart = 2131296818;

  public static final int filled = 2131296821;

  public static final int finish_bt = 2131296822;

  public static final int fitBottomStart = 2131296823;

  public static final int fitCenter = 2131296824;

  public static final int fitEnd = 2131296825;

  /**
   * fitStart, at 2131296826, and fitXY, at 2131296828, bracket the single skipped value
   * 2131296827. fitXY follows fitStart because X sorts after S.
   */
  public static final int fitStart = 2131296826;

  public static final int fitXY = 2131296828;

  public static final int fixed = 2131296829;

  public static final int fl_device_container = 2131296830;

  public static final int fl_pill_container = 2131296831;

  public static final int flip = 2131296832;

  public static final int floating = 2131296833;

  public static final int floating_keyboard_expand_view = 2131296834;

  public static final int focusCrop = 2131296835;

  public static final int footer_container = 2131296836;

  public static final int footer_title = 2131296837;

  public static final int forever = 2131296838;

  public static final int fps_text = 2131296839;

  public static final int fps_view = 2131296840;

  public static final int fragment_container_view_tag = 2131296841;

  public static final int frost = 2131296842;

  public static final int fullscreen_header = 2131296843;

  public static final int gear_selector = 2131296844;

  public static final int ghost_view = 2131296845;

  public static final int ghost_view_holder = 2131296846;

  public static final int glide_custom_view_target_tag = 2131296847;

  public static final int gone = 2131296848;

  public static final int gpu_duration_tv = 2131296849;

  /**
   * gradient_mask, at 2131296850, is followed by group_divider at 2131296853, skipping two values.
   * group_divider is then followed by guide_board at 2131296856, skipping two more.
   */
  public static final int gradient_mask = 2131296850;

  /**
   * group_divider sits alone between those two gaps, so no other name here shares its contiguous
   * run.
   */
  public static final int group_divider = 2131296853;

  public static final int guide_board = 2131296856;

  public static final int guide_board_tv = 2131296857;

  public static final int guide_board_vv = 2131296858;

  public static final int gv_connecting = 2131296859;

  public static final int handwrite_keyboard_view = 2131296860;

  public static final int handwrite_view = 2131296861;

  public static final int hardware = 2131296862;

  public static final int hardware_keyboard_alternative_container_view = 2131296863;

  public static final int hardware_keyboard_candidate_container_view = 2131296864;

  public static final int hardware_keyboard_candidate_recyclerview = 2131296865;

  public static final int hardware_keyboard_candidate_right_container = 2131296866;

  public static final int hardware_keyboard_pending_container_view = 2131296867;

  public static final int header_container_cl = 2131296868;

  public static final int header_pinned = 2131296869;

  public static final int header_title = 2131296870;

  /**
   * hide_keyboard_view, at 2131296871, ends a 16-value run. hld_guide_gif follows at 2131296873,
   * skipping 2131296872.
   */
  public static final int hide_keyboard_view = 2131296871;

  /**
   * hld_guide_gif opens the longest contiguous run in the class: 316 values, through new_tip at
   * 2131297188, with no value skipped in between.
   */
  public static final int hld_guide_gif = 2131296873;

  public static final int home = 2131296874;

  public static final int homeAsUp = 2131296875;

  public static final int honorRequest = 2131296876;

  /**
   * horizontal comes before horizontal_line_iv and horizontal_only by the prefix rule, and these
   * three take 2131296877 to 2131296879.
   */
  public static final int horizontal = 2131296877;

  public static final int horizontal_line_iv = 2131296878;

  public static final int horizontal_only = 2131296879;

  public static final int huawei_linear_vibrate = 2131296880;

  public static final int hw_symbol_key_list = 2131296881;

  public static final int icon = 2131296882;

  public static final int icon_badge = 2131296883;

  public static final int icon_bg = 2131296884;

  public static final int icon_container_rv = 2131296885;

  public static final int icon_group = 2131296886;

  public static final int icon_iv = 2131296887;

  public static final int icon_show = 2131296888;

  public static final int ifRoom = 2131296889;

  public static final int ignore = 2131296890;

  public static final int ignoreRequest = 2131296891;

  public static final int image = 2131296892;

  public static final int image_status_icon = 2131296893;

  public static final int image_title_detail_icon = 2131296894;

  public static final int ime_banner = 2131296895;

  public static final int ime_banner_button = 2131296896;

  public static final int ime_banner_desc = 2131296897;

  public static final int ime_banner_title = 2131296898;

  public static final int ime_bottom_sheet_cancel = 2131296899;

  public static final int ime_bottom_sheet_confirm = 2131296900;

  public static final int ime_bottom_sheet_know = 2131296901;

  public static final int ime_candidate_item_root = 2131296902;

  public static final int ime_candidate_tip_show_need_scroll = 2131296903;

  public static final int ime_click_emoji = 2131296904;

  public static final int ime_click_keyboard_choose = 2131296905;

  public static final int ime_click_listener = 2131296906;

  public static final int ime_click_timestamp = 2131296907;

  public static final int ime_eink_tips_inner_container = 2131296908;

  public static final int ime_long_click_listener = 2131296909;

  public static final int ime_need_perform_click = 2131296910;

  public static final int ime_pc_view = 2131296911;

  public static final int ime_privacy_logo = 2131296912;

  public static final int ime_rank_container = 2131296913;

  public static final int ime_rank_title = 2131296914;

  public static final int ime_settings_item_list = 2131296915;

  public static final int ime_track_click_content = 2131296916;

  public static final int ime_track_click_type = 2131296917;

  public static final int immediateStop = 2131296918;

  public static final int included = 2131296919;

  public static final int indeterminate = 2131296920;

  public static final int info = 2131296921;

  public static final int input_below_view = 2131296922;

  public static final int input_center_container = 2131296923;

  public static final int input_center_view = 2131296924;

  public static final int input_code_container_rl = 2131296925;

  public static final int input_code_desc = 2131296926;

  public static final int input_code_tip = 2131296927;

  public static final int input_dialog_bottom_view = 2131296928;

  public static final int input_dialog_button_view = 2131296929;

  public static final int input_dialog_cancel_btn = 2131296930;

  public static final int input_dialog_content = 2131296931;

  public static final int input_dialog_divider_1 = 2131296932;

  public static final int input_dialog_divider_2 = 2131296933;

  public static final int input_dialog_edittext = 2131296934;

  public static final int input_dialog_list_container = 2131296935;

  public static final int input_dialog_ok_btn = 2131296936;

  public static final int input_dialog_reset_btn = 2131296937;

  public static final int input_dialog_title = 2131296938;

  public static final int input_handling_duration_tv = 2131296939;

  public static final int input_left_view = 2131296940;

  public static final int input_left_view2 = 2131296941;

  public static final int input_lower_view = 2131296942;

  public static final int input_up_view = 2131296943;

  public static final int input_upper_view = 2131296944;

  public static final int inside_root = 2131296945;

  public static final int invisible = 2131296946;

  public static final int inward = 2131296947;

  public static final int italic = 2131296948;

  public static final int item_touch_helper_previous_elevation = 2131296949;

  public static final int iv_device = 2131296950;

  public static final int iv_direction = 2131296951;

  public static final int iv_display_setting_header = 2131296952;

  public static final int iv_footer_transfer_arrow = 2131296953;

  public static final int iv_indicator = 2131296954;

  public static final int iv_logo = 2131296955;

  public static final int iv_logo_minify = 2131296956;

  public static final int iv_max_size = 2131296957;

  public static final int iv_min_size = 2131296958;

  public static final int iv_peer_guide_fingertip = 2131296959;

  public static final int iv_peer_guide_wifi = 2131296960;

  public static final int iv_pill_end_icon = 2131296961;

  public static final int iv_platform = 2131296962;

  public static final int iv_proc_indicator = 2131296963;

  public static final int iv_scan_rect = 2131296964;

  public static final int iv_voice_loading = 2131296965;

  public static final int iv_voice_permission = 2131296966;

  public static final int iv_voice_status = 2131296967;

  public static final int iv_voice_status_image = 2131296968;

  public static final int jumpToEnd = 2131296969;

  public static final int jumpToStart = 2131296970;

  public static final int key_information_container_fl = 2131296971;

  public static final int key_information_content_tv = 2131296972;

  public static final int key_information_root_fl = 2131296973;

  /**
   * keyboard_adjust_left_rl and keyboard_adjust_left_simple_ll, at 2131296974 and 2131296975, come
   * before the two right forms, at 2131296976 and 2131296977. This is because l sorts before r,
   * and within each pair because r sorts before s.
   */
  public static final int keyboard_adjust_left_rl = 2131296974;

  public static final int keyboard_adjust_left_simple_ll = 2131296975;

  public static final int keyboard_adjust_right_rl = 2131296976;

  public static final int keyboard_adjust_right_simple_ll = 2131296977;

  public static final int keyboard_choose_container = 2131296978;

  public static final int keyboard_container_rl = 2131296979;

  public static final int keyboard_reset_container = 2131296980;

  public static final int keyboard_reset_viewstub = 2131296981;

  public static final int keyboard_shortcuts = 2131296982;

  public static final int keyboard_title_tv = 2131296983;

  public static final int labeled = 2131296984;

  public static final int labelled_by = 2131296985;

  public static final int last_guide_line = 2131296986;

  public static final int layout = 2131296987;

  public static final int layout_bottom = 2131296988;

  public static final int layout_check_power = 2131296989;

  public static final int layout_connect_hint = 2131296990;

  public static final int layout_dump = 2131296991;

  public static final int layout_entry_group = 2131296992;

  public static final int layout_entry_more = 2131296993;

  public static final int layout_entry_power_group = 2131296994;

  public static final int layout_entry_proc_group = 2131296995;

  public static final int layout_expand = 2131296996;

  /**
   * layout_expand_entry_1 to _4 sit at 2131296997 to 2131297000; the step from 2131296999 to
   * 2131297000 is an ordinary +1. The digit suffixes sort before _header and _thread because
   * digits come before letters.
   */
  public static final int layout_expand_entry_1 = 2131296997;

  public static final int layout_expand_entry_2 = 2131296998;

  public static final int layout_expand_entry_3 = 2131296999;

  public static final int layout_expand_entry_4 = 2131297000;

  public static final int layout_expand_entry_header = 2131297001;

  public static final int layout_expand_entry_thread = 2131297002;

  public static final int layout_footer_tip_row = 2131297003;

  public static final int layout_left = 2131297004;

  public static final int layout_logo = 2131297005;

  public static final int layout_measure_duration_tv = 2131297006;

  public static final int layout_peer_guide_illustration = 2131297007;

  public static final int layout_plus_gate = 2131297008;

  public static final int layout_proc = 2131297009;

  public static final int layout_right = 2131297010;

  public static final int layout_timeline = 2131297011;

  public static final int layout_timeline_expand = 2131297012;

  public static final int layout_title = 2131297013;

  public static final int layout_top = 2131297014;

  /**
   * Among the left names, leftToRight, at 2131297020, comes before leftTop, at 2131297021. After
   * the shared leftTo, the uppercase R (82) sorts before the lowercase p (112), even though
   * leftTop is the shorter name.
   */
  public static final int left = 2131297015;

  public static final int leftBottom = 2131297016;

  public static final int leftBottomCrop = 2131297017;

  public static final int leftCenter = 2131297018;

  public static final int leftCenterCrop = 2131297019;

  public static final int leftToRight = 2131297020;

  public static final int leftTop = 2131297021;

  public static final int leftTopCrop = 2131297022;

  public static final int left_debug_tv = 2131297023;

  public static final int left_iv = 2131297024;

  public static final int left_more_iv = 2131297025;

  public static final int left_move_adjust_iv = 2131297026;

  public static final int left_move_adjust_rl = 2131297027;

  public static final int left_move_adjust_tv = 2131297028;

  public static final int left_panel = 2131297029;

  public static final int left_reset_adjust_iv = 2131297030;

  public static final int left_reset_adjust_rl = 2131297031;

  public static final int left_reset_adjust_tv = 2131297032;

  public static final int left_rv = 2131297033;

  public static final int left_size_adjust_iv = 2131297034;

  public static final int left_size_adjust_rl = 2131297035;

  public static final int left_size_adjust_tv = 2131297036;

  public static final int legacy = 2131297037;

  public static final int level_frozen = 2131297038;

  public static final int level_high = 2131297039;

  public static final int level_middle = 2131297040;

  public static final int level_normal = 2131297041;

  /**
   * line1, line2 and line3 take 2131297042 to 2131297044. With single digits, string order matches
   * numeric order, so lineN is 2131297041 + N.
   */
  public static final int line1 = 2131297042;

  public static final int line2 = 2131297043;

  public static final int line3 = 2131297044;

  public static final int linear = 2131297045;

  public static final int linear_vibrate = 2131297046;

  public static final int listMode = 2131297047;

  public static final int list_item = 2131297048;

  public static final int listen_model_notify_btn = 2131297049;

  public static final int listen_model_notify_imageview = 2131297050;

  public static final int listen_model_notify_text = 2131297051;

  public static final int ll_candidate_view = 2131297052;

  public static final int ll_candidate_word = 2131297053;

  public static final int ll_network_setting_desc = 2131297054;

  public static final int ll_privacy_setting_content_container = 2131297055;

  public static final int ll_stroke_item = 2131297056;

  public static final int loading_linked_devices = 2131297057;

  public static final int loading_overlay = 2131297058;

  public static final int locale = 2131297059;

  public static final int logo_container_rl = 2131297060;

  public static final int logo_iv = 2131297061;

  public static final int logo_ll = 2131297062;

  public static final int logo_red_point = 2131297063;

  public static final int lottie_complete = 2131297064;

  public static final int lottie_layer_name = 2131297065;

  public static final int ltr = 2131297066;

  public static final int m3_side_sheet = 2131297067;

  public static final int markwon_drawables_scheduler = 2131297068;

  public static final int markwon_drawables_scheduler_last_text_hashcode = 2131297069;

  public static final int marquee = 2131297070;

  public static final int mask = 2131297071;

  public static final int masked = 2131297072;

  public static final int match_constraint = 2131297073;

  public static final int match_parent = 2131297074;

  /**
   * The material_ names fill 2131297075 to 2131297094, 20 contiguous values. matrix follows at
   * 2131297095 because, after the shared mat, e sorts before r.
   */
  public static final int material_clock_display = 2131297075;

  public static final int material_clock_display_and_toggle = 2131297076;

  public static final int material_clock_face = 2131297077;

  public static final int material_clock_hand = 2131297078;

  public static final int material_clock_level = 2131297079;

  public static final int material_clock_period_am_button = 2131297080;

  public static final int material_clock_period_pm_button = 2131297081;

  public static final int material_clock_period_toggle = 2131297082;

  public static final int material_hour_text_input = 2131297083;

  public static final int material_hour_tv = 2131297084;

  public static final int material_label = 2131297085;

  public static final int material_minute_text_input = 2131297086;

  public static final int material_minute_tv = 2131297087;

  public static final int material_textinput_timepicker = 2131297088;

  public static final int material_timepicker_cancel_button = 2131297089;

  public static final int material_timepicker_container = 2131297090;

  public static final int material_timepicker_mode_button = 2131297091;

  public static final int material_timepicker_ok_button = 2131297092;

  public static final int material_timepicker_view = 2131297093;

  public static final int material_value_index = 2131297094;

  public static final int matrix = 2131297095;

  public static final int media_actions = 2131297096;

  public static final int menu_desc = 2131297097;

  public static final int menu_icon = 2131297098;

  public static final int menu_item_tv = 2131297099;

  public static final int menu_layout = 2131297100;

  public static final int menu_line = 2131297101;

  public static final int menu_search = 2131297102;

  public static final int menu_sheet_bottom_container = 2131297103;

  public static final int menu_sheet_center_container = 2131297104;

  public static final int menu_sheet_right_container = 2131297105;

  public static final int menu_title = 2131297106;

  /**
   * message, at 2131297107, comes before meun_icon, at 2131297108, because after me the letter s
   * sorts before u.
   */
  public static final int message = 2131297107;

  public static final int meun_icon = 2131297108;

  public static final int middle = 2131297109;

  public static final int middle_guide_line = 2131297110;

  public static final int mini = 2131297111;

  public static final int miniprogram_thumb_desc = 2131297112;

  public static final int miniprogram_thumb_iv = 2131297113;

  public static final int miniprogram_thumb_subtitle = 2131297114;

  public static final int miniprogram_thunmb_title = 2131297115;

  public static final int mm_alert_bottom_view = 2131297116;

  public static final int mm_alert_btn_first = 2131297117;

  public static final int mm_alert_btn_second = 2131297118;

  public static final int mm_alert_btn_third = 2131297119;

  public static final int mm_alert_button_view = 2131297120;

  public static final int mm_alert_cancel_btn = 2131297121;

  public static final int mm_alert_content_view = 2131297122;

  public static final int mm_alert_custom_area = 2131297123;

  public static final int mm_alert_msg = 2131297124;

  public static final int mm_alert_msg_area = 2131297125;

  public static final int mm_alert_msg_icon = 2131297126;

  public static final int mm_alert_msg_subdesc = 2131297127;

  public static final int mm_alert_msg_subtitle = 2131297128;

  public static final int mm_alert_ok_btn = 2131297129;

  public static final int mm_alert_title = 2131297130;

  public static final int mm_alert_title_area = 2131297131;

  public static final int mm_alert_title_desc = 2131297132;

  public static final int mm_content_fl = 2131297133;

  public static final int mm_progress_dialog_icon = 2131297134;

  public static final int mm_progress_dialog_msg = 2131297135;

  public static final int mm_trans_layer = 2131297136;

  public static final int mode_success_button = 2131297137;

  public static final int mode_success_button_desc = 2131297138;

  public static final int mode_success_button_icon = 2131297139;

  public static final int mode_success_button_title = 2131297140;

  public static final int mode_success_container_from_update_dict = 2131297141;

  public static final int mode_update_dict_button = 2131297142;

  public static final int mode_update_dict_button_desc = 2131297143;

  public static final int mode_update_dict_button_title = 2131297144;

  public static final int month_grid = 2131297145;

  public static final int month_navigation_bar = 2131297146;

  public static final int month_navigation_fragment_toggle = 2131297147;

  public static final int month_navigation_next = 2131297148;

  public static final int month_navigation_previous = 2131297149;

  public static final int month_title = 2131297150;

  public static final int motion_base = 2131297151;

  public static final int msg = 2131297152;

  /**
   * The mtrl_ names, as they stand, fill 2131297153 to 2131297175, 23 contiguous values, between
   * msg and multiply.
   */
  public static final int mtrl_anchor_parent = 2131297153;

  public static final int mtrl_calendar_day_selector_frame = 2131297154;

  public static final int mtrl_calendar_days_of_week = 2131297155;

  public static final int mtrl_calendar_frame = 2131297156;

  public static final int mtrl_calendar_main_pane = 2131297157;

  public static final int mtrl_calendar_months = 2131297158;

  public static final int mtrl_calendar_selection_frame = 2131297159;

  public static final int mtrl_calendar_text_input_frame = 2131297160;

  public static final int mtrl_calendar_year_selector_frame = 2131297161;

  public static final int mtrl_card_checked_layer_id = 2131297162;

  public static final int mtrl_child_content_container = 2131297163;

  public static final int mtrl_internal_children_alpha_tag = 2131297164;

  public static final int mtrl_motion_snapshot_view = 2131297165;

  public static final int mtrl_picker_fullscreen = 2131297166;

  public static final int mtrl_picker_header = 2131297167;

  public static final int mtrl_picker_header_selection_text = 2131297168;

  public static final int mtrl_picker_header_title_and_selection = 2131297169;

  public static final int mtrl_picker_header_toggle = 2131297170;

  public static final int mtrl_picker_text_input_date = 2131297171;

  public static final int mtrl_picker_text_input_range_end = 2131297172;

  public static final int mtrl_picker_text_input_range_start = 2131297173;

  public static final int mtrl_picker_title_text = 2131297174;

  public static final int mtrl_view_tag_bottom_padding = 2131297175;

  public static final int multiply = 2131297176;

  /**
   * The six navigation_bar_item_ names take 2131297177 to 2131297182. navigation_header_container
   * follows at 2131297183 because b sorts before h.
   */
  public static final int navigation_bar_item_active_indicator_view = 2131297177;

  public static final int navigation_bar_item_icon_container = 2131297178;

  public static final int navigation_bar_item_icon_view = 2131297179;

  public static final int navigation_bar_item_labels_group = 2131297180;

  public static final int navigation_bar_item_large_label_view = 2131297181;

  public static final int navigation_bar_item_small_label_view = 2131297182;

  public static final int navigation_header_container = 2131297183;

  public static final int network_error_view = 2131297184;

  public static final int never = 2131297185;

  public static final int neverCompleteToEnd = 2131297186;

  public static final int neverCompleteToStart = 2131297187;

  /**
   * new_tip closes the 316-value run at 2131297188. noState follows at 2131297190, skipping
   * 2131297189.
   */
  public static final int new_tip = 2131297188;

  public static final int noState = 2131297190;

  public static final int no_select_send_tip = 2131297191;

  public static final int none = 2131297192;

  public static final int normal = 2131297193;

  public static final int normal_vibrate = 2131297194;

  public static final int north = 2131297195;

  public static final int notification_background = 2131297196;

  public static final int notification_main_column = 2131297197;

  public static final int notification_main_column_container = 2131297198;

  public static final int off = 2131297199;

  public static final int official_website = 2131297200;

  public static final int ok_btn = 2131297201;

  /**
   * on, at 2131297202, ends a 13-value run that began at noState. operation_container follows at
   * 2131297204, skipping 2131297203.
   */
  public static final int on = 2131297202;

  public static final int operation_container = 2131297204;

  public static final int outline = 2131297205;

  public static final int outward = 2131297206;

  public static final int overshoot = 2131297207;

  public static final int pack_up_iv = 2131297208;

  public static final int pack_up_ll = 2131297209;

  public static final int packed = 2131297210;

  public static final int padding = 2131297211;

  public static final int panel_container = 2131297212;

  public static final int parallax = 2131297213;

  public static final int parent = 2131297214;

  public static final int parentPanel = 2131297215;

  public static final int parentRelative = 2131297216;

  public static final int parent_matrix = 2131297217;

  public static final int password_toggle = 2131297218;

  public static final int path = 2131297219;

  public static final int pathRelative = 2131297220;

  /**
   * pb_progress, at 2131297221, ends an 18-value run. pending_input_suffix_tv follows at
   * 2131297223, skipping 2131297222.
   */
  public static final int pb_progress = 2131297221;

  public static final int pending_input_suffix_tv = 2131297223;

  public static final int percent = 2131297224;

  public static final int performance = 2131297225;

  public static final int permission_dialog_container = 2131297226;

  public static final int permission_dialog_content = 2131297227;

  public static final int permission_root = 2131297228;

  public static final int pill_view = 2131297229;

  public static final int pin = 2131297230;

  public static final int pinyin_item_tv = 2131297231;

  public static final int plus_gate_scrim = 2131297232;

  public static final int plus_left = 2131297233;

  public static final int plus_mode_bg = 2131297234;

  public static final int pointer_enter = 2131297235;

  public static final int pointer_leave = 2131297236;

  public static final int pointer_move = 2131297237;

  public static final int position = 2131297238;

  public static final int postLayout = 2131297239;

  public static final int pressed = 2131297240;

  public static final int preview = 2131297241;

  public static final int privacy_content_tv = 2131297242;

  public static final int progress_bar = 2131297243;

  public static final int progress_bar_background = 2131297244;

  public static final int progress_bar_front = 2131297245;

  public static final int progress_circular = 2131297246;

  public static final int progress_horizontal = 2131297247;

  public static final int progress_icon = 2131297248;

  public static final int progress_point = 2131297249;

  public static final int qr_scan_mask = 2131297250;

  public static final int qr_sheet_btn_retry = 2131297251;

  public static final int qr_sheet_btn_retry_expired = 2131297252;

  public static final int qr_sheet_btn_scan = 2131297253;

  public static final int qr_sheet_error_container = 2131297254;

  public static final int qr_sheet_expired_overlay = 2131297255;

  public static final int qr_sheet_iv_code = 2131297256;

  public static final int qr_sheet_loading = 2131297257;

  public static final int qr_sheet_placeholder_bg = 2131297258;

  public static final int qr_sheet_qr_area = 2131297259;

  public static final int qr_sheet_tv_error_title = 2131297260;

  public static final int radio = 2131297261;

  /**
   * radio_group, at 2131297262, ends a 40-value run. react_test_id follows at 2131297264, skipping
   * 2131297263.
   */
  public static final int radio_group = 2131297262;

  /**
   * react_test_id opens the second-longest contiguous run in the class, 181 values through screen
   * at 2131297444.
   */
  public static final int react_test_id = 2131297264;

  /**
   * The recommend_ family runs from here, at 2131297265, to recommend_upper_part_container_ll at
   * 2131297309, 45 contiguous values, and rectangles follows at 2131297310.
   */
  public static final int recommend_below_part_container_ll = 2131297265;

  public static final int recommend_close_iv = 2131297266;

  public static final int recommend_container = 2131297267;

  public static final int recommend_container_ll = 2131297268;

  public static final int recommend_container_rl = 2131297269;

  public static final int recommend_content_tv = 2131297270;

  public static final int recommend_dictionary_iv = 2131297271;

  public static final int recommend_enter_tv = 2131297272;

  public static final int recommend_front_bg = 2131297273;

  public static final int recommend_info_author_tv = 2131297274;

  public static final int recommend_info_book_desc_rv = 2131297275;

  public static final int recommend_info_book_rate_iv = 2131297276;

  public static final int recommend_info_book_rate_tv = 2131297277;

  public static final int recommend_info_container_ll = 2131297278;

  public static final int recommend_info_container_rv = 2131297279;

  public static final int recommend_info_desc_ll = 2131297280;

  public static final int recommend_info_desc_tv = 2131297281;

  public static final int recommend_info_gzh_source_iv = 2131297282;

  public static final int recommend_info_gzh_source_ll = 2131297283;

  public static final int recommend_info_market_tv = 2131297284;

  public static final int recommend_info_movie_desc_rv = 2131297285;

  public static final int recommend_info_movie_rate_tv = 2131297286;

  public static final int recommend_info_movie_star_tv = 2131297287;

  public static final int recommend_info_name_tv = 2131297288;

  public static final int recommend_info_price_icon_iv = 2131297289;

  public static final int recommend_info_price_ll = 2131297290;

  public static final int recommend_info_price_move_ll = 2131297291;

  public static final int recommend_info_price_move_percent_tv = 2131297292;

  public static final int recommend_info_price_move_tv = 2131297293;

  public static final int recommend_info_price_tv = 2131297294;

  public static final int recommend_info_subtitle_tv = 2131297295;

  public static final int recommend_info_tag_tv = 2131297296;

  public static final int recommend_info_title_tv = 2131297297;

  public static final int recommend_logo_iv = 2131297298;

  public static final int recommend_num_fl = 2131297299;

  public static final int recommend_num_tv = 2131297300;

  public static final int recommend_open_container = 2131297301;

  public static final int recommend_open_tv = 2131297302;

  public static final int recommend_send_container = 2131297303;

  public static final int recommend_send_tv = 2131297304;

  public static final int recommend_stock_source_tips = 2131297305;

  public static final int recommend_tag_key_cover = 2131297306;

  public static final int recommend_tag_key_mini_program_cover = 2131297307;

  public static final int recommend_thumb_iv = 2131297308;

  public static final int recommend_upper_part_container_ll = 2131297309;

  public static final int rectangles = 2131297310;

  public static final int red_dot = 2131297311;

  public static final int registration_number = 2131297312;

  public static final int registration_number_container = 2131297313;

  public static final int registration_number_image = 2131297314;

  public static final int repeat_delay_amplitude_seek_bar = 2131297315;

  public static final int repeat_delay_time_seek_bar = 2131297316;

  public static final int repeat_inter_time_seek_bar = 2131297317;

  public static final int request_ai_action_button = 2131297318;

  public static final int request_ai_content_view = 2131297319;

  public static final int request_ai_edit_view_tool_box_item_container = 2131297320;

  public static final int request_ai_edit_view_tool_box_item_icon = 2131297321;

  public static final int request_ai_edit_view_tool_box_item_icon_bg = 2131297322;

  public static final int request_ai_edit_view_tool_box_item_text_view = 2131297323;

  public static final int restart = 2131297324;

  public static final int reverse = 2131297325;

  public static final int reverseSawtooth = 2131297326;

  /**
   * As with the left names, rightToLeft, at 2131297332, comes before rightTop, at 2131297333,
   * because after the shared rightTo the uppercase L sorts before the lowercase p.
   */
  public static final int right = 2131297327;

  public static final int rightBottom = 2131297328;

  public static final int rightBottomCrop = 2131297329;

  public static final int rightCenter = 2131297330;

  public static final int rightCenterCrop = 2131297331;

  public static final int rightToLeft = 2131297332;

  public static final int rightTop = 2131297333;

  public static final int rightTopCrop = 2131297334;

  public static final int right_arrow = 2131297335;

  public static final int right_arrow_iv = 2131297336;

  public static final int right_container = 2131297337;

  public static final int right_container_ll = 2131297338;

  public static final int right_container_long_separator_view = 2131297339;

  public static final int right_container_short_separator_view = 2131297340;

  public static final int right_debug_tv = 2131297341;

  public static final int right_icon = 2131297342;

  public static final int right_iv = 2131297343;

  public static final int right_more_iv = 2131297344;

  public static final int right_move_adjust_iv = 2131297345;

  public static final int right_move_adjust_rl = 2131297346;

  public static final int right_move_adjust_tv = 2131297347;

  public static final int right_panel = 2131297348;

  public static final int right_reset_adjust_iv = 2131297349;

  public static final int right_reset_adjust_rl = 2131297350;

  public static final int right_reset_adjust_tv = 2131297351;

  public static final int right_rv = 2131297352;

  public static final int right_side = 2131297353;

  public static final int right_size_adjust_iv = 2131297354;

  public static final int right_size_adjust_rl = 2131297355;

  public static final int right_size_adjust_tv = 2131297356;

  public static final int rn_frame_file = 2131297357;

  public static final int rn_frame_method = 2131297358;

  public static final int rn_modal_root_container_id = 2131297359;

  public static final int rn_redbox_dismiss_button = 2131297360;

  public static final int rn_redbox_line_separator = 2131297361;

  public static final int rn_redbox_loading_indicator = 2131297362;

  public static final int rn_redbox_reload_button = 2131297363;

  public static final int rn_redbox_report_button = 2131297364;

  public static final int rn_redbox_report_label = 2131297365;

  public static final int rn_redbox_stack = 2131297366;

  public static final int root = 2131297367;

  public static final int root_container = 2131297368;

  public static final int rounded = 2131297369;

  /**
   * row_index_key, at 2131297370, comes before the four row_permission_ names, at 2131297371 to
   * 2131297374, and row_send_entry comes last at 2131297375. rtl follows because o sorts before t.
   */
  public static final int row_index_key = 2131297370;

  public static final int row_permission_location = 2131297371;

  public static final int row_permission_nearby = 2131297372;

  public static final int row_permission_storage = 2131297373;

  public static final int row_permission_wifi = 2131297374;

  public static final int row_send_entry = 2131297375;

  public static final int rtl = 2131297376;

  public static final int rv_battery_stats = 2131297377;

  public static final int rv_linked_devices = 2131297378;

  public static final int rv_list = 2131297379;

  public static final int rv_received_files = 2131297380;

  public static final int rvb_banner_image_view_id = 2131297381;

  /**
   * The s10_, s11_, s4_, s5_ and s6_ prefixes follow string order. So s11_emoji_type_container, at
   * 2131297425, sits below s4_symbol_key_container, at 2131297426; the number in each prefix does
   * not order the values.
   */
  public static final int s10_custom_emoji = 2131297382;

  public static final int s10_item_custom_toolbar = 2131297383;

  public static final int s10_item_debug = 2131297384;

  public static final int s10_item_fan = 2131297385;

  public static final int s10_item_file_transfer = 2131297386;

  public static final int s10_item_floating_keyboard = 2131297387;

  public static final int s10_item_fuzzy_pinyin = 2131297388;

  public static final int s10_item_height_adjust = 2131297389;

  public static final int s10_item_keyboard_setting = 2131297390;

  public static final int s10_item_more_setting = 2131297391;

  public static final int s10_item_pc = 2131297392;

  public static final int s10_item_single_hand = 2131297393;

  public static final int s10_item_upgrade = 2131297394;

  public static final int s10_item_voice_setting = 2131297395;

  public static final int s10_item_volume_vibrate = 2131297396;

  public static final int s10_keyboard_management = 2131297397;

  /**
   * The s10_plus_ names fill 2131297398 to 2131297412, 15 values, and they follow
   * s10_keyboard_management because k sorts before p. Together the s10_ names span 2131297382 to
   * 2131297422, 41 values.
   */
  public static final int s10_plus_clip_board = 2131297398;

  public static final int s10_plus_correction = 2131297399;

  public static final int s10_plus_custom_phrase = 2131297400;

  public static final int s10_plus_emoji = 2131297401;

  public static final int s10_plus_font = 2131297402;

  public static final int s10_plus_handwrite_find_word = 2131297403;

  public static final int s10_plus_help_and_feedback = 2131297404;

  public static final int s10_plus_inspiration = 2131297405;

  public static final int s10_plus_open = 2131297406;

  public static final int s10_plus_quick_send = 2131297407;

  public static final int s10_plus_request_ai = 2131297408;

  public static final int s10_plus_smart_spelling = 2131297409;

  public static final int s10_plus_text_polish = 2131297410;

  public static final int s10_plus_translating_while_writing = 2131297411;

  public static final int s10_plus_voice_input = 2131297412;

  public static final int s10_setting_container = 2131297413;

  public static final int s10_setting_custom_toolbar_item_icon = 2131297414;

  public static final int s10_setting_custom_toolbar_item_icon_bg = 2131297415;

  public static final int s10_setting_custom_toolbar_item_text = 2131297416;

  public static final int s10_setting_item_corner_vs = 2131297417;

  public static final int s10_setting_item_icon = 2131297418;

  public static final int s10_setting_item_icon_bg = 2131297419;

  public static final int s10_setting_item_text = 2131297420;

  public static final int s10_setting_item_unread = 2131297421;

  public static final int s10_text_to_image = 2131297422;

  public static final int s11_emoji_content_container = 2131297423;

  public static final int s11_emoji_title_board = 2131297424;

  public static final int s11_emoji_type_container = 2131297425;

  /**
   * s4_symbol_key_container, at 2131297426, comes straight after the last s11_ name, because the
   * character 4 sorts after 1 however many digits follow the 1.
   */
  public static final int s4_symbol_key_container = 2131297426;

  public static final int s5_symbol_content_container = 2131297427;

  public static final int s5_symbol_type_container = 2131297428;

  public static final int s6_alternative_container = 2131297429;

  public static final int s6_alternative_pinyin_container = 2131297430;

  public static final int s6_alternative_word_container = 2131297431;

  public static final int s6_grid_key_text = 2131297432;

  public static final int s6_grid_key_type = 2131297433;

  public static final int s6_grid_order = 2131297434;

  public static final int save_non_transition_alpha = 2131297435;

  public static final int save_overlay_view = 2131297436;

  public static final int save_rv = 2131297437;

  public static final int save_tip = 2131297438;

  public static final int sawtooth = 2131297439;

  public static final int scale = 2131297440;

  public static final int scan_root = 2131297441;

  public static final int scanner = 2131297442;

  public static final int scene_view = 2131297443;

  /**
   * screen, at 2131297444, closes the 181-value run. scrollIndicatorDown follows at 2131297446,
   * skipping 2131297445.
   */
  public static final int screen = 2131297444;

  public static final int scrollIndicatorDown = 2131297446;

  public static final int scrollIndicatorUp = 2131297447;

  public static final int scrollView = 2131297448;

  public static final int scroll_container_rv = 2131297449;

  public static final int scroll_tip = 2131297450;

  public static final int scrollable = 2131297451;

  public static final int scrollview = 2131297452;

  public static final int sdcard_toast_text = 2131297453;

  public static final int search_badge = 2131297454;

  public static final int search_bar = 2131297455;

  public static final int search_bar_text_view = 2131297456;

  public static final int search_button = 2131297457;

  public static final int search_close_btn = 2131297458;

  public static final int search_edit_frame = 2131297459;

  public static final int search_go_btn = 2131297460;

  public static final int search_mag_icon = 2131297461;

  public static final int search_plate = 2131297462;

  public static final int search_src_text = 2131297463;

  /**
   * The search_view_ names fill 2131297464 to 2131297476, 13 values. search_voice_btn follows at
   * 2131297477 because, after search_v, i sorts before o.
   */
  public static final int search_view_background = 2131297464;

  public static final int search_view_clear_button = 2131297465;

  public static final int search_view_content_container = 2131297466;

  public static final int search_view_divider = 2131297467;

  public static final int search_view_dummy_toolbar = 2131297468;

  public static final int search_view_edit_text = 2131297469;

  public static final int search_view_header_container = 2131297470;

  public static final int search_view_root = 2131297471;

  public static final int search_view_scrim = 2131297472;

  public static final int search_view_search_prefix = 2131297473;

  public static final int search_view_status_bar_spacer = 2131297474;

  public static final int search_view_toolbar = 2131297475;

  public static final int search_view_toolbar_container = 2131297476;

  public static final int search_voice_btn = 2131297477;

  public static final int section_linked_devices = 2131297478;

  public static final int select_dialog_listview = 2131297479;

  public static final int select_icon = 2131297480;

  public static final int selected = 2131297481;

  public static final int selection_type = 2131297482;

  public static final int settingItem_accessoryContainer = 2131297483;

  public static final int settingItem_accessoryContainer_barrier = 2131297484;

  public static final int settingItem_accessory_arrow = 2131297485;

  public static final int settingItem_accessory_button = 2131297486;

  public static final int settingItem_accessory_check_mark = 2131297487;

  public static final int settingItem_accessory_checkbox = 2131297488;

  public static final int settingItem_accessory_move = 2131297489;

  public static final int settingItem_contentContainer = 2131297490;

  public static final int settingItem_desc = 2131297491;

  public static final int settingItem_edittext = 2131297492;

  public static final int settingItem_leftContainer = 2131297493;

  public static final int settingItem_leftIcon = 2131297494;

  public static final int settingItem_leftIcon_1 = 2131297495;

  public static final int settingItem_leftIcon_2 = 2131297496;

  public static final int settingItem_leftIcon_3 = 2131297497;

  public static final int settingItem_left_barrier = 2131297498;

  public static final int settingItem_state_desc = 2131297499;

  public static final int settingItem_title = 2131297500;

  public static final int settingItem_title_1 = 2131297501;

  public static final int settingItem_title_2 = 2131297502;

  public static final int settingItem_title_3 = 2131297503;

  public static final int setting_back_fl = 2131297504;

  public static final int setting_back_iv = 2131297505;

  public static final int setting_base_grid_view_bg = 2131297506;

  public static final int setting_base_grid_view_container = 2131297507;

  public static final int setting_button_item_contentContainer = 2131297508;

  public static final int setting_check = 2131297509;

  public static final int setting_container_rl = 2131297510;

  public static final int setting_desc = 2131297511;

  public static final int setting_footer_title = 2131297512;

  public static final int setting_group_view = 2131297513;

  public static final int setting_guide_line = 2131297514;

  public static final int setting_icon = 2131297515;

  public static final int setting_index_0_iv = 2131297516;

  public static final int setting_index_1_iv = 2131297517;

  public static final int setting_index_2_iv = 2131297518;

  public static final int setting_index_container_ll = 2131297519;

  public static final int setting_item_container = 2131297520;

  public static final int setting_logo_iv = 2131297521;

  public static final int setting_new_point = 2131297522;

  public static final int setting_red_point = 2131297523;

  public static final int setting_section_title = 2131297524;

  public static final int setting_title = 2131297525;

  public static final int setting_title_tv = 2131297526;

  public static final int setting_toolbar_recyclerview = 2131297527;

  public static final int shape_iv = 2131297528;

  public static final int shape_iv_divider = 2131297529;

  public static final int sharedValueSet = 2131297530;

  public static final int sharedValueUnset = 2131297531;

  public static final int sheet_container = 2131297532;

  public static final int shortcut = 2131297533;

  public static final int showCustom = 2131297534;

  public static final int showHome = 2131297535;

  public static final int showTitle = 2131297536;

  public static final int simple_edittext = 2131297537;

  /**
   * sin, at 2131297538, ends a 93-value run that began at scrollIndicatorDown. skipped follows at
   * 2131297540, leaving 2131297539 unnamed.
   */
  public static final int sin = 2131297538;

  public static final int skipped = 2131297540;

  public static final int slide = 2131297541;

  public static final int snackbar_action = 2131297542;

  /**
   * snackbar_text, at 2131297543, ends a 4-value run. software follows at 2131297546, skipping
   * 2131297544 and 2131297545.
   */
  public static final int snackbar_text = 2131297543;

  public static final int software = 2131297546;

  public static final int sound_tv = 2131297547;

  public static final int south = 2131297548;

  public static final int spacer = 2131297549;

  public static final int special_effects_controller_view_tag = 2131297550;

  public static final int spline = 2131297551;

  public static final int split_action_bar = 2131297552;

  public static final int spread = 2131297553;

  public static final int spread_inside = 2131297554;

  public static final int spring = 2131297555;

  public static final int square = 2131297556;

  public static final int src_atop = 2131297557;

  public static final int src_in = 2131297558;

  public static final int src_over = 2131297559;

  public static final int standalone_mode_info = 2131297560;

  public static final int standalone_mode_info_1 = 2131297561;

  public static final int standalone_mode_info_2 = 2131297562;

  public static final int standalone_mode_info_3 = 2131297563;

  public static final int standalone_mode_logo_iv = 2131297564;

  public static final int standard = 2131297565;

  /**
   * start sorts first, then startHorizontal, startInside, startToEnd and startVertical, ordered by
   * the uppercase letter after start. These take 2131297566 to 2131297570.
   */
  public static final int start = 2131297566;

  public static final int startHorizontal = 2131297567;

  public static final int startInside = 2131297568;

  public static final int startToEnd = 2131297569;

  public static final int startVertical = 2131297570;

  public static final int start_mode_button = 2131297571;

  public static final int start_mode_button_desc = 2131297572;

  public static final int start_mode_button_title = 2131297573;

  public static final int state_container = 2131297574;

  public static final int state_content = 2131297575;

  public static final int state_img = 2131297576;

  public static final int state_tips = 2131297577;

  public static final int staticLayout = 2131297578;

  public static final int staticPostLayout = 2131297579;

  public static final int status_bar_latest_event_content = 2131297580;

  public static final int sticker_no_support_wechat_outside_icon = 2131297581;

  public static final int sticker_no_support_wechat_outside_text = 2131297582;

  public static final int stop = 2131297583;

  public static final int stretch = 2131297584;

  public static final int strike_container_rl = 2131297585;

  public static final int strike_inner_container_hs = 2131297586;

  public static final int strike_tv = 2131297587;

  /**
   * stroke_divider_1 to _6 occupy 2131297588 to 2131297593, so divider n is 2131297587 + n for n
   * from 1 to 6. stroke_expand_divider follows at 2131297594 because d sorts before e.
   */
  public static final int stroke_divider_1 = 2131297588;

  public static final int stroke_divider_2 = 2131297589;

  public static final int stroke_divider_3 = 2131297590;

  public static final int stroke_divider_4 = 2131297591;

  public static final int stroke_divider_5 = 2131297592;

  public static final int stroke_divider_6 = 2131297593;

  public static final int stroke_expand_divider = 2131297594;

  public static final int stroke_filter_container = 2131297595;

  public static final int submenuarrow = 2131297596;

  public static final int submit_area = 2131297597;

  public static final int sum_frozen = 2131297598;

  public static final int sum_high = 2131297599;

  public static final int sum_middle = 2131297600;

  public static final int sum_normal = 2131297601;

  /**
   * summary, at 2131297602, ends a 57-value run. swap_buffers_duration_tv follows at 2131297604,
   * skipping 2131297603.
   */
  public static final int summary = 2131297602;

  public static final int swap_buffers_duration_tv = 2131297604;

  public static final int switcher_container = 2131297605;

  public static final int symbol_item_container_rl = 2131297606;

  public static final int symbol_keys_item = 2131297607;

  public static final int symbol_keys_item_tv = 2131297608;

  public static final int symbol_root = 2131297609;

  public static final int symbol_type_imageview = 2131297610;

  public static final int symbol_type_root = 2131297611;

  public static final int symbol_type_textview = 2131297612;

  public static final int sync_duration_tv = 2131297613;

  /**
   * t15_clipboard_list and t15_custom_phrase_list come before the t9_ names because 1 sorts before
   * 9, the same string rule seen with the s10_ and s4_ prefixes.
   */
  public static final int t15_clipboard_list = 2131297614;

  public static final int t15_custom_phrase_list = 2131297615;

  public static final int t9_alternative_pinyin_container = 2131297616;

  public static final int t9_alternative_word_container = 2131297617;

  public static final int t9_alternative_words_container = 2131297618;

  public static final int t9_stroke_filter_container = 2131297619;

  public static final int t9_symbol_key_list = 2131297620;

  public static final int tabMode = 2131297621;

  public static final int tab_1_bg = 2131297622;

  public static final int tab_2_bg = 2131297623;

  public static final int tab_container = 2131297624;

  public static final int tab_container_parent = 2131297625;

  public static final int tab_item_iv = 2131297626;

  public static final int tab_item_tv = 2131297627;

  /**
   * The tag_ names fill 2131297628 to 2131297641, 14 values, and the four tag_accessibility_ names
   * take the lowest of them because a sorts first.
   */
  public static final int tag_accessibility_actions = 2131297628;

  public static final int tag_accessibility_clickable_spans = 2131297629;

  public static final int tag_accessibility_heading = 2131297630;

  public static final int tag_accessibility_pane_title = 2131297631;

  public static final int tag_key_weimg_res = 2131297632;

  public static final int tag_on_apply_window_listener = 2131297633;

  public static final int tag_on_receive_content_listener = 2131297634;

  public static final int tag_on_receive_content_mime_types = 2131297635;

  public static final int tag_screen_reader_focusable = 2131297636;

  public static final int tag_state_description = 2131297637;

  public static final int tag_transition_group = 2131297638;

  public static final int tag_unhandled_key_event_manager = 2131297639;

  public static final int tag_unhandled_key_listeners = 2131297640;

  public static final int tag_window_insets_animation_callback = 2131297641;

  /**
   * text sorts first, then text2 (digit 2), then textSpacerNoButtons (uppercase S), then the text_
   * names. text2, at 2131297643, is followed by textSpacerNoButtons at 2131297645, skipping
   * 2131297644.
   */
  public static final int text = 2131297642;

  public static final int text2 = 2131297643;

  public static final int textSpacerNoButtons = 2131297645;

  /**
   * textSpacerNoTitle, at 2131297646, ends a run only two values long. text_input_end_icon follows
   * at 2131297649, skipping 2131297647 and 2131297648.
   */
  public static final int textSpacerNoTitle = 2131297646;

  public static final int text_input_end_icon = 2131297649;

  public static final int text_input_error_icon = 2131297650;

  public static final int text_input_start_icon = 2131297651;

  public static final int text_ly = 2131297652;

  public static final int text_polish_tip = 2131297653;

  public static final int text_view_callback = 2131297654;

  public static final int textinput_counter = 2131297655;

  public static final int textinput_error = 2131297656;

  public static final int textinput_helper_text = 2131297657;

  public static final int textinput_placeholder = 2131297658;

  public static final int textinput_prefix_text = 2131297659;

  public static final int textinput_suffix_text = 2131297660;

  public static final int time = 2131297661;

  public static final int timeline_y = 2131297662;

  public static final int tip_root = 2131297663;

  public static final int tip_toast_iv = 2131297664;

  public static final int tip_toast_type_1_ll = 2131297665;

  public static final int tip_toast_type_1_tv = 2131297666;

  public static final int tip_toast_type_2_ll = 2131297667;

  public static final int tips_tv = 2131297668;

  public static final int tipsbar_item = 2131297669;

  public static final int tipsbar_left_icon = 2131297670;

  public static final int tipsbar_right_icon = 2131297671;

  public static final int tipsbar_text = 2131297672;

  public static final int title = 2131297673;

  public static final int titleDividerNoCustom = 2131297674;

  public static final int title_container_ll = 2131297675;

  public static final int title_image = 2131297676;

  public static final int title_image_detail_area = 2131297677;

  public static final int title_image_ll = 2131297678;

  public static final int title_left_iv = 2131297679;

  public static final int title_ll = 2131297680;

  public static final int title_right_guideline = 2131297681;

  public static final int title_template = 2131297682;

  public static final int title_text = 2131297683;

  public static final int title_tv = 2131297684;

  public static final int toast_img = 2131297685;

  public static final int toast_text = 2131297686;

  /**
   * toast_view_text, at 2131297687, ends a 39-value run. toolbar follows at 2131297689, skipping
   * 2131297688.
   */
  public static final int toast_view_text = 2131297687;

  public static final int toolbar = 2131297689;

  public static final int top = 2131297690;

  public static final int topPanel = 2131297691;

  public static final int top_container_rl = 2131297692;

  public static final int top_guide_line = 2131297693;

  public static final int top_rv = 2131297694;

  public static final int top_tab_container = 2131297695;

  public static final int total_duration_tv = 2131297696;

  public static final int touch_loc = 2131297697;

  /**
   * touch_outside, at 2131297698, ends a 10-value run. transition_current_scene follows at
   * 2131297701 after 2131297699 and 2131297700 are skipped; these are the last unnamed values
   * below the top of the range.
   */
  public static final int touch_outside = 2131297698;

  /**
   * transition_current_scene opens the final run, 158 contiguous values through zero_menu_line at
   * 2131297858. From here to the end, each name's value is exactly one more than the name above
   * it.
   */
  public static final int transition_current_scene = 2131297701;

  public static final int transition_layout_save = 2131297702;

  public static final int transition_position = 2131297703;

  public static final int transition_scene_layoutid_cache = 2131297704;

  public static final int transition_transform = 2131297705;

  public static final int translating_entrance = 2131297706;

  public static final int triangle = 2131297707;

  /**
   * tv_Tip, at 2131297708, comes before tv_action, at 2131297709, because the uppercase T sorts
   * before every lowercase letter.
   */
  public static final int tv_Tip = 2131297708;

  public static final int tv_action = 2131297709;

  public static final int tv_airdrop_title = 2131297710;

  /**
   * tv_candidate_2 to _5 take 2131297711 to 2131297714, and no tv_candidate_1 is declared. So
   * suffix n maps to 2131297709 + n only for n from 2 to 5.
   */
  public static final int tv_candidate_2 = 2131297711;

  public static final int tv_candidate_3 = 2131297712;

  public static final int tv_candidate_4 = 2131297713;

  public static final int tv_candidate_5 = 2131297714;

  public static final int tv_connect_hint = 2131297715;

  public static final int tv_content = 2131297716;

  public static final int tv_curr_pid = 2131297717;

  public static final int tv_desc = 2131297718;

  public static final int tv_device_name = 2131297719;

  public static final int tv_device_title = 2131297720;

  public static final int tv_disagree = 2131297721;

  public static final int tv_exit_confirm_keep = 2131297722;

  public static final int tv_exit_confirm_title = 2131297723;

  public static final int tv_file_name = 2131297724;

  public static final int tv_first_candidate = 2131297725;

  public static final int tv_footer_transfer_tip = 2131297726;

  public static final int tv_guide = 2131297727;

  public static final int tv_header_left = 2131297728;

  public static final int tv_header_right = 2131297729;

  public static final int tv_input_tips = 2131297730;

  public static final int tv_key = 2131297731;

  public static final int tv_load = 2131297732;

  public static final int tv_load_minify = 2131297733;

  public static final int tv_minify = 2131297734;

  public static final int tv_more = 2131297735;

  public static final int tv_name = 2131297736;

  public static final int tv_network_setting_line1 = 2131297737;

  public static final int tv_network_setting_line2 = 2131297738;

  public static final int tv_peer_guide_action = 2131297739;

  public static final int tv_peer_guide_title = 2131297740;

  public static final int tv_pending_input = 2131297741;

  /**
   * The nine tv_permission_ names fill 2131297742 to 2131297750. guide_title sits between desc and
   * location because d, g and l sort in that order.
   */
  public static final int tv_permission_cancel = 2131297742;

  public static final int tv_permission_desc = 2131297743;

  public static final int tv_permission_guide_title = 2131297744;

  public static final int tv_permission_location = 2131297745;

  public static final int tv_permission_nearby = 2131297746;

  public static final int tv_permission_open = 2131297747;

  public static final int tv_permission_storage = 2131297748;

  public static final int tv_permission_title = 2131297749;

  public static final int tv_permission_wifi = 2131297750;

  public static final int tv_pid = 2131297751;

  public static final int tv_pill_text = 2131297752;

  public static final int tv_power = 2131297753;

  public static final int tv_proc = 2131297754;

  public static final int tv_received_file_meta = 2131297755;

  public static final int tv_received_file_name = 2131297756;

  public static final int tv_received_files_empty = 2131297757;

  public static final int tv_record_permission_cancel = 2131297758;

  public static final int tv_record_permission_desc = 2131297759;

  public static final int tv_record_permission_open = 2131297760;

  public static final int tv_record_permission_title = 2131297761;

  public static final int tv_report = 2131297762;

  public static final int tv_size_speed = 2131297763;

  public static final int tv_status = 2131297764;

  /**
   * tv_stroke_1 to _5 sit at 2131297765 to 2131297769, and tv_stroke_expand follows at 2131297770,
   * so the expand entry is the next value after the last numbered one.
   */
  public static final int tv_stroke_1 = 2131297765;

  public static final int tv_stroke_2 = 2131297766;

  public static final int tv_stroke_3 = 2131297767;

  public static final int tv_stroke_4 = 2131297768;

  public static final int tv_stroke_5 = 2131297769;

  public static final int tv_stroke_expand = 2131297770;

  public static final int tv_temp_minify = 2131297771;

  public static final int tv_tid = 2131297772;

  public static final int tv_time = 2131297773;

  public static final int tv_title = 2131297774;

  /**
   * tv_title_sub_1 and _2 take 2131297775 and 2131297776, right after tv_title at 2131297774, by
   * the prefix rule.
   */
  public static final int tv_title_sub_1 = 2131297775;

  public static final int tv_title_sub_2 = 2131297776;

  public static final int tv_transfer_phone_percent = 2131297777;

  public static final int tv_unit = 2131297778;

  public static final int tv_value = 2131297779;

  public static final int tv_voice_input_tips = 2131297780;

  public static final int tv_voice_input_tips_secondary = 2131297781;

  public static final int tv_voice_permission_desc = 2131297782;

  public static final int tv_voice_permission_title = 2131297783;

  /**
   * The txt_ names fill 2131297784 to 2131297799, 16 values. Each base name, such as txt_app_id,
   * comes just before its _result form by the prefix rule.
   */
  public static final int txt_app_id = 2131297784;

  public static final int txt_app_id_result = 2131297785;

  public static final int txt_app_info = 2131297786;

  public static final int txt_app_key = 2131297787;

  public static final int txt_app_key_result = 2131297788;

  public static final int txt_app_version = 2131297789;

  public static final int txt_app_version_result = 2131297790;

  public static final int txt_auto_verify_result = 2131297791;

  public static final int txt_dex_patch = 2131297792;

  public static final int txt_dex_patch_result = 2131297793;

  public static final int txt_lib_patch = 2131297794;

  public static final int txt_lib_patch_result = 2131297795;

  public static final int txt_log_info = 2131297796;

  public static final int txt_patch_info = 2131297797;

  public static final int txt_res_patch = 2131297798;

  public static final int txt_res_patch_result = 2131297799;

  public static final int unchecked = 2131297800;

  public static final int unified_state_container = 2131297801;

  public static final int uniform = 2131297802;

  public static final int unknown_delay_duration_tv = 2131297803;

  public static final int unlabeled = 2131297804;

  /**
   * up, at 2131297805, comes first. It is followed by five upgrade_ names, then upper_view at
   * 2131297811 and uptodown at 2131297812, since after up the letters g, p and t sort in that
   * order.
   */
  public static final int up = 2131297805;

  public static final int upgrade_content = 2131297806;

  public static final int upgrade_dialog_close_btn = 2131297807;

  public static final int upgrade_image = 2131297808;

  public static final int upgrade_process = 2131297809;

  public static final int upgrade_title = 2131297810;

  public static final int upper_view = 2131297811;

  public static final int uptodown = 2131297812;

  public static final int useLogo = 2131297813;

  /**
   * The three v_ names, 2131297814 to 2131297816, come before vertical, at 2131297817, because
   * after v the underscore sorts before the letter e.
   */
  public static final int v_record_permission_divider = 2131297814;

  public static final int v_space_placeholder = 2131297815;

  public static final int v_weight_holder = 2131297816;

  public static final int vertical = 2131297817;

  public static final int vertical_line_iv = 2131297818;

  public static final int vertical_only = 2131297819;

  public static final int vibrate_volume_container = 2131297820;

  public static final int vibrate_volume_submit = 2131297821;

  public static final int view_divider = 2131297822;

  /**
   * view_divider_2, at 2131297823, directly follows view_divider, at 2131297822; no view_divider_1
   * is declared, so the bare name and the _2 form are consecutive.
   */
  public static final int view_divider_2 = 2131297823;

  public static final int view_offset_helper = 2131297824;

  public static final int view_pill_dot = 2131297825;

  public static final int view_tag_instance_handle = 2131297826;

  public static final int view_tag_native_id = 2131297827;

  public static final int view_transition = 2131297828;

  /**
   * The four view_tree_ names take 2131297829 to 2131297832. visible follows at 2131297833
   * because, after vi, e sorts before s.
   */
  public static final int view_tree_lifecycle_owner = 2131297829;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297830;

  public static final int view_tree_saved_state_registry_owner = 2131297831;

  public static final int view_tree_view_model_store_owner = 2131297832;

  public static final int visible = 2131297833;

  public static final int visible_removing_fragment_view_tag = 2131297834;

  public static final int voice_input_view = 2131297835;

  public static final int voice_ripple_view = 2131297836;

  public static final int vs_voice_input = 2131297837;

  public static final int web_view = 2131297838;

  public static final int webview = 2131297839;

  public static final int west = 2131297840;

  public static final int withText = 2131297841;

  public static final int with_icon = 2131297842;

  public static final int withinBounds = 2131297843;

  public static final int wrap = 2131297844;

  /**
   * wrap_content and wrap_content_constrained are adjacent at 2131297845 and 2131297846, following
   * wrap at 2131297844 by the prefix rule.
   */
  public static final int wrap_content = 2131297845;

  public static final int wrap_content_constrained = 2131297846;

  public static final int wt_skin_adapter = 2131297847;

  public static final int wt_skin_apply_listener = 2131297848;

  public static final int wt_skin_change_listener_for_view = 2131297849;

  public static final int wt_skin_current = 2131297850;

  public static final int wt_skin_default_attr_provider = 2131297851;

  public static final int wt_skin_ignore_apply = 2131297852;

  public static final int wt_skin_intercept_dispatch = 2131297853;

  public static final int wt_skin_skip_for_maker = 2131297854;

  public static final int wt_skin_value = 2131297855;

  /**
   * x_left and x_right, at 2131297856 and 2131297857, differ by one, with l sorting before r.
   */
  public static final int x_left = 2131297856;

  public static final int x_right = 2131297857;

  /**
   * This is the highest value, 2131297858, which leaves 16185789 below Integer.MAX_VALUE. Any two
   * values here differ by at most 1601, so subtracting one from another cannot overflow. Adding
   * two does overflow: BOTTOM_END + BOTTOM_END is 4262592514, which wraps to -32374782 in int
   * arithmetic.
   */
  public static final int zero_menu_line = 2131297858;
}
